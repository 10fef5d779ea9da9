// Stand-in for Google Mobile Ads, which no registry here serves; the ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad; the blank one it serves is closed a moment after it opens. */
public class InterstitialAd {
    private final Context context;
    private AdListener adListener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** The blank ad is the same for every unit. */
    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.load(context, () -> loaded = true, () -> adListener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        adListener.onAdOpened();
        // The stub closes the ad itself on the next main-looper turn, whereas the real one stays
        // open until the user dismisses it.
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdClosed());
    }
}
