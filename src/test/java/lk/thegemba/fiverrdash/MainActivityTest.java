package lk.thegemba.fiverrdash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsEmptyResultAndLoadsTheBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Calculation Result", ((TextView) activity.findViewById(R.id.resultHeader)).getText().toString());
        assertEquals("$0.00", ((TextView) activity.findViewById(R.id.result)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adbannerView).getVisibility());
    }
}
