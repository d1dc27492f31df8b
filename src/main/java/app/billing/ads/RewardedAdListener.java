package app.billing.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.soldetia.jzmnq.zjb.MainActivity;

public class RewardedAdListener implements MaxRewardedAdListener {
    private final RewardedAdHolder holder;

    public RewardedAdListener(RewardedAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        holder.isLoading = false;
        Log.d("Rewarded_AD", "Ad loaded");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        holder.isLoading = false;
        holder.failed = true;
        Log.d("Rewarded_AD", "Ad load failed");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    /**
     * The reward answers the caller whose ids are stored on the holder.
     */
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        MainActivity.getInstance().callJsFunc(holder.eventId, holder.callbackId, true, "reward");
    }

    /**
     * The next ad starts loading as soon as this one is closed.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        holder.loadAd();
    }
}
