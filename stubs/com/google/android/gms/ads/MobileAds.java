// Stand-in for Google Mobile Ads, which no registry here serves; the ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** The app's AdMob id; ads load only once it is given. */
    static String applicationCode;

    /**
     * Only records the id, unlike Google Mobile Ads, which starts the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
        MobileAds.applicationCode = applicationCode;
    }
}
