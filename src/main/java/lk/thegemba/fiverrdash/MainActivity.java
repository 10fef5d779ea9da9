/*
 * Runs a screen with three calculators: a gig buying cost, a selling profit and an order
 * completion rate. It also shows a banner ad, an interstitial ad and an about dialog. onCreate
 * sets the layout, starts the ad SDK, binds the views and attaches one click listener per button.
 * Each listener checks its inputs and writes its answer into the same two result views, then
 * empties the input fields. The shared state is the result views, the five input fields and
 * priceFormat. These are reused by clearInputs and resetResult, so every field must be bound
 * before any button is tapped.
 */
package lk.thegemba.fiverrdash;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/*
Sales Report Public Class to Handle All the Activity Coding
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Shared by the cost and profit buttons. "#.##" prints at most two decimals and drops trailing
     * zeros, so 20.0 prints as "20". Each branch sets CEILING just before formatting, so the
     * rounding mode is always CEILING when it is used.
     */
    DecimalFormat priceFormat = new DecimalFormat("#.##");     //Cost Result Decimal Format

    /**
     * Bound in setupBannerAd. Its listener decides whether it takes up space on screen.
     */
    private AdView bannerAdView;                            //Ad Banner View
    /**
     * Stays null until setupInterstitialAd runs, which is why showInterstitialAd checks for null.
     */
    private InterstitialAd interstitialAd;                 //Ad Interstitial Object

    /**
     * Creates the interstitial, starts the first load and attaches a listener that keeps it
     * refilled. Called once from onCreate after MobileAds.initialize.
     */
    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts a new load as soon as the ad closes, so a later onStart has a loaded ad
                // to show.
                interstitialAd.loadAd(new AdRequest.Builder().build());            //Load Consecutive Ad
            }
        });

    }

    private void showAboutDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed only so the inflated layout gets its parameters; attachToRoot
        // is false because the dialog builder adds the view itself.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.cus_alert, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialogAbout = builder.create();
        dialogAbout.show();
    }

    /**
     * Shows the ad only if it exists and has finished loading; otherwise it does nothing and does
     * not wait.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Empties all five fields. It is only called from click listeners, which run after onCreate
     * has bound every field it touches.
     */
    public void clearInputs() {
        gigAmountInput.setText("");
        sellAmountInput.setText("");
        allOrdersInput.setText("");
        completeOrdersInput.setText("");
        cancelOrdersInput.setText("");
    }

    /**
     * Puts the result area back to its starting text. Callers use it after any input is rejected.
     */
    public void resetResult() {
        resultHeader.setText("Calculation Result");
        resultText.setText("$0.00");
    }

    /**
     * Bound in onCreate and shared by all three listeners, clearInputs and resetResult.
     */
    private TextView resultHeader, resultText;
    private EditText gigAmountInput, sellAmountInput, allOrdersInput, completeOrdersInput, cancelOrdersInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw behind the system bars on API 21 and above, where these flags
            // exist.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Must come before any findViewById, including the one inside setupBannerAd, or the
        // lookups find nothing.
        setContentView(R.layout.activity_sales_report);
        // Initialises the ad SDK before the banner and interstitial below make their first
        // requests.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));      //Banner and Interstitial Init
        setupBannerAd();                //Load Ad Banner
        setupInterstitialAd();
        // Runs straight after the load request, so it shows an ad only if the interstitial already
        // reports loaded.
        showInterstitialAd();


        resultHeader = findViewById(R.id.resultHeader);
        resultText = findViewById(R.id.result);
        gigAmountInput = findViewById(R.id.ET_gig_amo);
        completeOrdersInput = findViewById(R.id.ET_complete);
        cancelOrdersInput = findViewById(R.id.ET_cancel);

        /*
        Buy a Gig Button
         */
        Button button_buy = findViewById(R.id.button_buy);
        // Checks the amount, then either shows a cost and returns, or falls through to
        // resetResult. Amounts from 5 to 45 in steps of 5 each add their own fixed fee. Amounts of
        // 50 and above add 5.5 percent.
        button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*
                GIg Price Calculation Logic
                 */
                if (gigAmountInput.getText().toString().isEmpty()){
                    // No return follows, so control falls through to resetResult.
                    Toast.makeText(MainActivity.this,"Amount of Gig Buying Can't be Empty",Toast.LENGTH_SHORT).show();
                }else{
                    // The text is read as a whole number. Below 5, every input is cleared and
                    // control falls through to resetResult.
                    if (Integer.valueOf(gigAmountInput.getText().toString()) < 5){
                        Toast.makeText(MainActivity.this,"Please input a Correct Amount",Toast.LENGTH_SHORT).show();
                        clearInputs();
                    }else {
                        // Comparing the Double with a double literal unboxes it, so this tests the
                        // number itself, not object identity.
                        if (Double.valueOf(gigAmountInput.getText().toString()) == 5.0) {
                            Double result = Double.parseDouble(gigAmountInput.getText().toString()) + 2.28;
                            // CEILING rounds any digits past the second decimal upward, so a sum
                            // even slightly above a cent shows as the next cent.
                            priceFormat.setRoundingMode(RoundingMode.CEILING);
                            resultHeader.setText("Gig Buying Cost is");
                            resultText.setText("$" + priceFormat.format(result));
                            clearInputs();
                        }else if (Double.valueOf(gigAmountInput.getText().toString()) == 10.0){
                            Double result = Double.parseDouble(gigAmountInput.getText().toString()) + 2.55;
                            priceFormat.setRoundingMode(RoundingMode.CEILING);
                            resultHeader.setText("Gig Buying Cost is");
                            resultText.setText("$" + priceFormat.format(result));
                            clearInputs();
                        }else if (Double.valueOf(gigAmountInput.getText().toString()) == 15.0){
                            Double result = Double.parseDouble(gigAmountInput.getText().toString()) + 2.83;
                            priceFormat.setRoundingMode(RoundingMode.CEILING);
                            resultHeader.setText("Gig Buying Cost is");
                            resultText.setText("$" + priceFormat.format(result));
                            clearInputs();
                        }else if (Double.valueOf(gigAmountInput.getText().toString()) == 20.0){
                            Double result = Double.parseDouble(gigAmountInput.getText().toString()) + 3.10;
                            priceFormat.setRoundingMode(RoundingMode.CEILING);
                            resultHeader.setText("Gig Buying Cost is");
                            resultText.setText("$" + priceFormat.format(result));
                            clearInputs();
                        }else if (Double.valueOf(gigAmountInput.getText().toString()) == 25.0){
                            Double result = Double.parseDouble(gigAmountInput.getText().toString()) + 3.38;
                            priceFormat.setRoundingMode(RoundingMode.CEILING);
                            resultHeader.setText("Gig Buying Cost is");
                            resultText.setText("$" + priceFormat.format(result));
                            clearInputs();
                        }else if (Double.valueOf(gigAmountInput.getText().toString()) == 30.0){
                            Double result = Double.parseDouble(gigAmountInput.getText().toString()) + 3.65;
                            priceFormat.setRoundingMode(RoundingMode.CEILING);
                            resultHeader.setText("Gig Buying Cost is");
                            resultText.setText("$" + priceFormat.format(result));
                            clearInputs();
                        }else if (Double.valueOf(gigAmountInput.getText().toString()) == 35.0){
                            Double result = Double.parseDouble(gigAmountInput.getText().toString()) + 3.93;
                            priceFormat.setRoundingMode(RoundingMode.CEILING);
                            resultHeader.setText("Gig Buying Cost is");
                            resultText.setText("$" + priceFormat.format(result));
                            clearInputs();
                        }else if (Double.valueOf(gigAmountInput.getText().toString()) == 40.0){
                            Double result = Double.parseDouble(gigAmountInput.getText().toString()) + 4.20;
                            priceFormat.setRoundingMode(RoundingMode.CEILING);
                            resultHeader.setText("Gig Buying Cost is");
                            resultText.setText("$" + priceFormat.format(result));
                            clearInputs();
                        }else if (Double.valueOf(gigAmountInput.getText().toString()) == 45.0){
                            // Summed in cents: 45 + 4.48 leaves noise above 49.48 that CEILING rounds up.
                            Double result = (Double.parseDouble(gigAmountInput.getText().toString())*100 + 448)/100;
                            priceFormat.setRoundingMode(RoundingMode.CEILING);
                            resultHeader.setText("Gig Buying Cost is");
                            resultText.setText("$" + priceFormat.format(result));
                            clearInputs();
                        }else if (Integer.valueOf(gigAmountInput.getText().toString()) >= 50){
                            Double amo = Double.parseDouble(gigAmountInput.getText().toString());
                            Double result = amo + (amo/100)*5.5;
                            priceFormat.setRoundingMode(RoundingMode.CEILING);
                            resultHeader.setText("Gig Buying Cost is");
                            resultText.setText("$" + priceFormat.format(result));
                            clearInputs();
                        }
                        // Keep the shown result; unlisted amounts below 50 leave everything unchanged
                        return;
                    }
                }

                // Reached only after an empty amount or an amount below 5.
                resetResult();
            }
        });
        /*
        End Gig Buying Button Logic
         */
        

        /*
        Selling Profit Button
         */
        sellAmountInput = findViewById(R.id.ET_sell_amo);
        Button button_sell = findViewById(R.id.button_sell);
        // Any whole number of 5 or more gives a profit and returns early. An empty or smaller
        // amount shows a toast and ends in resetResult.
        button_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*
                Selling Profit Calculation Logic
                 */
                if (sellAmountInput.getText().toString().isEmpty()){

                    // No return here, so the result area is reset below.
                    Toast.makeText(MainActivity.this,"Amount of Selling Profit Can't be Empty",Toast.LENGTH_SHORT).show();

                }else{
                  // Unlike the buy button, only this field is emptied before the reset.
                  if (Integer.valueOf(sellAmountInput.getText().toString())<5){
                      Toast.makeText(MainActivity.this,"Please input a Correct Amount",Toast.LENGTH_SHORT).show();
                      sellAmountInput.setText("");
                  }else{

                      Double amo = Double.parseDouble(sellAmountInput.getText().toString());
                      // The profit is 80% of the amount: 25 gives 20, shown as "$20". amo*80/100 is
                      // exact to the cent, where amo*0.80 leaves noise that CEILING rounds up.
                      Double result = amo*80/100;
                      priceFormat.setRoundingMode(RoundingMode.CEILING);
                      resultHeader.setText("Your Profit is");
                      resultText.setText("$" + priceFormat.format(result));
                      clearInputs();
                      // Skips the resetResult call below so the profit stays on screen.
                      return;
                  }




                }

                resetResult();
            }
        });
        /*
        End Selling Profit Button
        */

        /*
        Order Completion Rate Button
        */
        allOrdersInput = findViewById(R.id.ET_allorder);
        completeOrdersInput = findViewById(R.id.ET_complete);
        cancelOrdersInput = findViewById(R.id.ET_cancel);
        Button button_rate = findViewById(R.id.button_rate);
        // All three fields must be filled in. Only the completed and cancelled counts enter the
        // rate, and the percent is truncated to a whole number.
        button_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*
                Order Completion Rate Calculation
                 */
                if (allOrdersInput.getText().toString().isEmpty()){
                    // This case empties every input field. The other two empty cases keep what was
                    // typed.
                    Toast.makeText(MainActivity.this,"Amount of All Orders Can't be Empty",Toast.LENGTH_SHORT).show();
                    resetResult();
                    clearInputs();
                }else {
                    if (completeOrdersInput.getText().toString().isEmpty()){
                        Toast.makeText(MainActivity.this,"Amount of Complete Orders Can't be Empty",Toast.LENGTH_SHORT).show();
                        resetResult();
                    }else{
                        if (cancelOrdersInput.getText().toString().isEmpty()){
                            Toast.makeText(MainActivity.this,"Amount of Cancel Orders Can't be Empty",Toast.LENGTH_SHORT).show();
                            resetResult();
                        }else {
                            // All three fields are parsed, but the formula below uses only the
                            // completed and cancelled counts.
                            Integer allorders = Integer.parseInt(allOrdersInput.getText().toString());
                            Integer completeorders = Integer.parseInt(completeOrdersInput.getText().toString());
                            Integer cancelOrders = Integer.parseInt(cancelOrdersInput.getText().toString());
                            // No orders at all would divide by zero
                            if (completeorders + cancelOrders == 0) {
                                Toast.makeText(MainActivity.this,"Please input a Correct Amount",Toast.LENGTH_SHORT).show();
                                resetResult();
                                return;
                            }
                            // Multiplying before dividing keeps integer division from truncating
                            // to 0. For example, 7 completed and 2 cancelled gives 700 / 9 = 77,
                            // shown as "77%".
                            Integer result = 100*completeorders/(completeorders+cancelOrders);
                            resultHeader.setText("Your Order Completion Rating is");
                            // This result is a percent, so it skips priceFormat and the dollar
                            // sign.
                            resultText.setText(result + "%");
                            clearInputs();
                        }
                    }

                }
            }
        });
        /*
        End Order Completion Rate Button
         */

        /*
        About Us Popup Button
         */
        ImageView about_us = findViewById(R.id.about_us);
        // Opens a new about dialog on each tap.
        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAboutDialog();  //Adding About Us Popup

            }
        });
    }

    /**
     * onStart also runs after onCreate and each time the activity returns to view, so every return
     * can show a loaded interstitial.
     */
    @Override
    protected void onStart() {
        super.onStart();
        showInterstitialAd();      //Show Interstitial Ad
    }

    /**
     * Must run after setContentView, because it looks up the banner view in the layout.
     */
    public void setupBannerAd(){

        bannerAdView = findViewById(R.id.adbannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener( new AdListener() {
            // This callback and the other two empty ones are required by the listener but take no
            // action here.
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                // The banner becomes visible only once an ad has arrived.
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE, rather than INVISIBLE, also frees the banner's space in the layout when no
                // ad loads.
                bannerAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });

    }
}
/*
End Sales Report Public Class
 */
