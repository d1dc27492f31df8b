/*
 * Logs banner load results under the "Banner_AD" tag, reading the holder's height for the success
 * line; the display and hide callbacks do nothing.
 */
package app.billing.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class BannerAdListener implements MaxAdViewAdListener {
    private final BannerAdHolder holder;

    public BannerAdListener(BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("Banner_AD", "Ad loaded, height " + holder.height);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failure is only logged, and this listener starts no new load.
        Log.d("Banner_AD", "Ad load failed");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }
}
