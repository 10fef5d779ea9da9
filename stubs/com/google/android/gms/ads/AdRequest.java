// Stand-in for Google Mobile Ads, which no registry here serves; the ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Answers a load a moment later on the main thread, as the service does, so the listener is
     * read only then: a blank ad once MobileAds is initialized and the device is online.
     */
    void load(Context context, Runnable loaded, Supplier<AdListener> listener) {
        // Every load here yields a blank ad decided only by initialization and connectivity,
        // unlike Google Mobile Ads, which requests an ad from its servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (MobileAds.applicationCode == null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_INTERNAL_ERROR);
            } else if (network == null || !network.isConnected()) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            } else {
                loaded.run();
                listener.get().onAdLoaded();
            }
        });
    }
}
