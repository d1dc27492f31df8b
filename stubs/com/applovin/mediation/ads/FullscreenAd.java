// Part of the AppLovin MAX stand-in (not served here): a full-screen ad with no network. A load
// makes it ready and reports loaded; showing it reports displayed, then hidden. Callbacks come on
// the main thread.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd {
    final Handler handler = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    private boolean ready;

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(new MaxAd());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        MaxAd ad = new MaxAd();
        handler.post(() -> {
            listener.onAdDisplayed(ad);
            onShown(ad);
            listener.onAdHidden(ad);
        });
    }

    /** Between displayed and hidden. */
    void onShown(MaxAd ad) {
    }
}
