/*
 * Robolectric tests that drive MainActivity through its views: each test builds and resumes it
 * with start(), fills fields with type(), presses buttons with click(), then reads the result
 * header and value or the latest toast. The calculations are checked against worked amounts, and
 * the error paths against their toast texts and which inputs get cleared. The ads run through the
 * Mobile Ads classes, whose loads answer on a later main-looper turn, so start() idles the looper
 * before any assertion sees ad state.
 */
package lk.thegemba.fiverrdash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        // setup() takes the activity through create, start and resume, so views and listeners
        // exist before any test types into them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the tasks posted during setup, including the ad load answers, so banner visibility
        // and the interstitial's loaded flag are settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void assertResult(String header, String result) {
        assertEquals(header, text(R.id.resultHeader));
        assertEquals(result, text(R.id.result));
    }

    /**
     * Arguments come in amount/expected pairs, so an odd count would index past the end; the
     * amount doubles as the assertion message, so a failure names the input that broke.
     */
    private void assertResults(int input, int button, String... amountsAndResults) {
        for (int i = 0; i < amountsAndResults.length; i += 2) {
            type(input, amountsAndResults[i]);
            click(button);
            assertEquals(amountsAndResults[i], amountsAndResults[i + 1], text(R.id.result));
        }
    }

    /**
     * Every rejected input is expected to put the header and value back to their starting text, as
     * at launch.
     */
    private void assertToastAndReset(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertResult("Calculation Result", "$0.00");
    }

    @Test
    public void startShowsEmptyResultAndLoadsTheBanner() {
        start();
        assertResult("Calculation Result", "$0.00");
        // Robolectric reports a connected network by default, so the banner load succeeds here,
        // unlike in bannerIsGoneWhenItsAdFailsToLoad.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adbannerView).getVisibility());
    }

    @Test
    public void buyingAGigShowsItsCostAndClearsTheInputs() {
        start();
        type(R.id.ET_gig_amo, "5");
        type(R.id.ET_sell_amo, "9");
        click(R.id.button_buy);
        // 5 × 1.055 = 5.275, plus 2 is 7.275, shown rounded up to the cent as $7.28; the 9 in the
        // selling field plays no part in the result but is still cleared.
        assertResult("Gig Buying Cost is", "$7.28");
        assertEquals("", text(R.id.ET_gig_amo));
        assertEquals("", text(R.id.ET_sell_amo));
    }

    @Test
    public void gigCostTakesAFixedFeeBelow50AndFivePointFivePercentFrom50() {
        start();
        // Each expected value fits amount × 1.055 plus 2 below 50 and amount × 1.055 from 50 on:
        // 10 gives 10.55 + 2 = 12.55, and 50 gives 52.75; trailing zeros are dropped, as in $23.1.
        assertResults(R.id.ET_gig_amo, R.id.button_buy, "10", "$12.55", "15", "$17.83", "20", "$23.1",
                "25", "$28.38", "30", "$33.65", "35", "$38.93", "40", "$44.2", "50", "$52.75", "100", "$105.5");
    }

    @Test
    public void gigCostErrorPaths() {
        start();
        type(R.id.ET_gig_amo, "10");
        click(R.id.button_buy);
        // The first click computes and clears the field, so the second finds it empty and must
        // toast.
        click(R.id.button_buy);
        assertToastAndReset("Amount of Gig Buying Can't be Empty");

        // An amount of 4 is rejected with a toast, and both the gig field and the all-orders field
        // are expected to be emptied.
        type(R.id.ET_gig_amo, "4");
        type(R.id.ET_allorder, "9");
        click(R.id.button_buy);
        assertToastAndReset("Please input a Correct Amount");
        assertEquals("", text(R.id.ET_gig_amo));
        assertEquals("", text(R.id.ET_allorder));

        type(R.id.ET_gig_amo, "10");
        click(R.id.button_buy);
        // 7 is expected to leave the earlier $12.55 shown and the field untouched, with no reset
        // of the result as the 4 got.
        type(R.id.ET_gig_amo, "7");
        click(R.id.button_buy);
        assertResult("Gig Buying Cost is", "$12.55");
        assertEquals("7", text(R.id.ET_gig_amo));
    }

    @Test
    public void sellingShowsEightyPercentProfit() {
        start();
        type(R.id.ET_sell_amo, "25");
        click(R.id.button_sell);
        // 25 × 0.8 = 20, shown without decimals as $20.
        assertResult("Your Profit is", "$20");
        assertEquals("", text(R.id.ET_sell_amo));
    }

    @Test
    public void sellingErrorPathsClearOnlyTheSellingAmount() {
        start();
        type(R.id.ET_sell_amo, "25");
        click(R.id.button_sell);
        click(R.id.button_sell);
        assertToastAndReset("Amount of Selling Profit Can't be Empty");

        type(R.id.ET_sell_amo, "4");
        // The gig field holds 10 here only to prove a selling error leaves it alone.
        type(R.id.ET_gig_amo, "10");
        click(R.id.button_sell);
        assertToastAndReset("Please input a Correct Amount");
        assertEquals("", text(R.id.ET_sell_amo));
        assertEquals("10", text(R.id.ET_gig_amo));
    }

    @Test
    public void resultsAreRoundedUpToTheCentWithoutACentTooMuch() {
        start();
        // 6 × 0.8 = 4.8 and 7 × 0.8 = 5.6 must stay exact, while 45 × 1.055 + 2 = 49.475 and 51 ×
        // 1.055 = 53.805 round up to 49.48 and 53.81.
        assertResults(R.id.ET_sell_amo, R.id.button_sell, "6", "$4.8", "7", "$5.6");
        assertResults(R.id.ET_gig_amo, R.id.button_buy, "45", "$49.48", "51", "$53.81");
    }

    @Test
    public void rateShowsTheTruncatedCompletionPercent() {
        start();
        type(R.id.ET_allorder, "9");
        type(R.id.ET_complete, "7");
        type(R.id.ET_cancel, "2");
        click(R.id.button_rate);
        // 7 of 9 is 77.7…%, shown truncated rather than rounded, as 77%.
        assertResult("Your Order Completion Rating is", "77%");
        assertEquals("", text(R.id.ET_complete));
    }

    @Test
    public void rateErrorPathsClearInputsOnlyForAMissingTotal() {
        start();
        type(R.id.ET_complete, "7");
        click(R.id.button_rate);
        assertToastAndReset("Amount of All Orders Can't be Empty");
        assertEquals("", text(R.id.ET_complete));

        // The checks run total, then complete, then cancel; from here on the total stays filled,
        // as a missing complete count does not clear it.
        type(R.id.ET_allorder, "9");
        type(R.id.ET_cancel, "2");
        click(R.id.button_rate);
        assertToastAndReset("Amount of Complete Orders Can't be Empty");
        assertEquals("9", text(R.id.ET_allorder));

        type(R.id.ET_complete, "0");
        type(R.id.ET_cancel, "");
        click(R.id.button_rate);
        assertToastAndReset("Amount of Cancel Orders Can't be Empty");

        // With a total of 9 and both other counts 0 every field is filled, yet the amounts are
        // still rejected as incorrect.
        type(R.id.ET_cancel, "0");
        click(R.id.button_rate);
        assertToastAndReset("Please input a Correct Amount");
    }

    @Test
    public void aboutIconOpensTheAboutDialog() {
        start();
        click(R.id.about_us);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // AlertDialog places a custom view inside the appcompat custom container, so its first
        // child is expected to be the text view holding the about text.
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        assertEquals(activity.getString(R.string.about_text), ((TextView) custom.getChildAt(0)).getText().toString());
    }

    @Test
    public void bannerIsGoneWhenItsAdFailsToLoad() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the ad request reports a network error, after which the banner is
        // expected to be GONE.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.adbannerView).getVisibility());
    }

    @Test
    public void interstitialIsShownOnStartOnceLoadedAndTheNextLoadedWhenItCloses() {
        start();
        // Reads the activity's private field by name, so renaming that field breaks this test.
        InterstitialAd interstitialAd = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(interstitialAd.isLoaded());
        // Going back through onStart shows the loaded ad, and show() clears the loaded flag at
        // once.
        controller.pause().stop().start();
        assertFalse(interstitialAd.isLoaded());
        // Idling runs the posted close callback and the fresh load that follows it, so a new ad is
        // loaded again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(interstitialAd.isLoaded());
    }
}
