/*
 * Pairs an interstitial ad with the listener that reloads it.
 */
package app.billing.ads;

import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdHolder {
    public MaxInterstitialAd interstitialAd;
    public InterstitialAdListener listener;
}
