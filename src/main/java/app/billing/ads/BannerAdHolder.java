/*
 * Wraps one MaxAdView and its height. show and hide go through MainActivity's singleton, so
 * adView, height and that activity must all exist before either is called.
 */
package app.billing.ads;

import com.applovin.mediation.ads.MaxAdView;
import com.soldetia.jzmnq.zjb.MainActivity;

/**
 * The banner sits in the express layout that its height picks.
 */
public class BannerAdHolder {
    public MaxAdView adView;
    public int height;

    public void loadAd() {
        adView.loadAd();
    }

    public void show() {
        final MainActivity activity = MainActivity.getInstance();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.addExpressView(adView, height);
            }
        });
        // The add is posted to the UI thread, then visibility is flipped, because a freshly added
        // express view starts invisible.
        activity.showExpressAdViewUiThread(adView);
    }

    public void hide() {
        MainActivity.getInstance().hideExpressAdViewUiThread(adView);
    }
}
