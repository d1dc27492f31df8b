package app.billing.ads;

import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * The shared rewarded ad. eventId and callbackId are those of the last rewardVideo caller, which
 * the listener's later callbacks answer.
 */
public class RewardedAdHolder {
    public MaxRewardedAd rewardedAd;
    public RewardedAdListener listener;
    public boolean isLoading;
    public boolean failed;
    public int eventId;
    public int callbackId;

    /**
     * Marks the ad loading until the listener hears it loaded or failed.
     */
    public void loadAd() {
        isLoading = true;
        rewardedAd.loadAd();
    }
}
