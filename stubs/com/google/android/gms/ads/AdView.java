// Stand-in for Google Mobile Ads, which no registry here serves; the ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner; the blank ad it serves shows nothing. */
public class AdView extends FrameLayout {
    private AdListener adListener = new AdListener() {};

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Nothing is fetched or drawn in this stub, whereas the real banner downloads and renders
        // an ad.
        adRequest.load(getContext(), () -> {}, () -> adListener);
    }
}
