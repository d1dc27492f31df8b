/*
 * Logs interstitial load results under "Interstitial_AD". When a shown ad closes, it loads the
 * next one through the holder, so holder.interstitialAd must be set before any ad is dismissed.
 */
package app.billing.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class InterstitialAdListener implements MaxAdListener {
    private final InterstitialAdHolder holder;

    public InterstitialAdListener(InterstitialAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("Interstitial_AD", "Ad loaded");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failed load is only logged, which leaves the ad unready until something loads it
        // again.
        Log.d("Interstitial_AD", "Ad load failed");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    /**
     * The next ad starts loading once this one is closed.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        holder.interstitialAd.loadAd();
    }
}
