package app.billing.ads;

/**
 * Holds the ads that MainActivity creates once the AppLovin SDK reports ready; each field stays
 * null until then.
 */
public class AdManager {

    public static AdManager instance;
    public RewardedAdHolder rewarded;
    public InterstitialAdHolder interstitial;
    public BannerAdHolder banner;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
