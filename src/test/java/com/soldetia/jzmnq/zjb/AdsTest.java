/*
 * Drives the rewarded, interstitial and banner ads through the GameBridge calls the page makes,
 * and reads the replies with pageCalls. Readiness is checked only after pageCalls has run the main
 * looper. The last test checks how MainActivity maps a height to an express layout.
 */
package com.soldetia.jzmnq.zjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import app.billing.ads.AdManager;
import app.billing.ads.BannerAdHolder;
import app.billing.ads.InterstitialAdHolder;
import app.billing.ads.RewardedAdHolder;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class AdsTest extends GameTestBase {

    @Before
    public void start() {
        startGame();
    }

    @Test
    public void rewardVideoAnswersLoadingUntilReadyThenRewardsTheCallerAndReloads() throws Exception {
        RewardedAdHolder rewarded = AdManager.getInstance().rewarded;
        rewarded.loadAd();
        // While the holder is marked loading, the caller is answered with code 0 and "loading";
        // the ad is ready once pageCalls has run the looper.
        bridge.rewardVideo(1, 2, 0);
        assertEquals("{\"eventId\":1,\"cbId\":2,\"code\":0,\"ext\":\"loading\"}", pageCalls().get(0).toString());
        assertTrue(rewarded.rewardedAd.isReady());

        // Showing pays out through the listener, which answers the stored ids 5 and 7 with code 1
        // and "reward". Closing reloads, so the ad is ready again.
        bridge.showFullScreenVideo(5, 7, 0);
        assertEquals("{\"eventId\":5,\"cbId\":7,\"code\":1,\"ext\":\"reward\"}", pageCalls().get(0).toString());
        assertTrue(rewarded.rewardedAd.isReady());

        // The second of two back-to-back calls finds the reload under way, and the first reply
        // read is its loading answer for ids 10 and 11.
        bridge.rewardVideo(8, 9, 0);
        bridge.rewardVideo(10, 11, 0);
        assertTrue(rewarded.isLoading);
        assertEquals("{\"eventId\":10,\"cbId\":11,\"code\":0,\"ext\":\"loading\"}", pageCalls().get(0).toString());
    }

    @Test
    public void insertAdShowsALoadedInterstitialSilentlyAndLoadsTheNext() {
        InterstitialAdHolder interstitial = AdManager.getInstance().interstitial;
        assertTrue(interstitial.interstitialAd.isReady());
        bridge.insertAd(3, 4);
        // Showing uses up the ready ad, so the second insertAd finds none ready, and neither call
        // answers the page.
        assertFalse(interstitial.interstitialAd.isReady());
        bridge.insertAd(3, 4);
        assertTrue(pageCalls().isEmpty());
        // One load at startup and one after the shown ad closed give two "Ad loaded" lines.
        assertEquals(2, Collections.frequency(logs("Interstitial_AD"), "Ad loaded"));
        assertTrue(interstitial.interstitialAd.isReady());
    }

    @Test
    public void bannerSitsInThe150LayoutAndCloses() {
        BannerAdHolder banner = AdManager.getInstance().banner;
        bridge.bannerAd(0, 0, 0, 0);
        // Running the looper lets the posted add reach the layout before the checks.
        pageCalls();
        assertSame(activity.findViewById(R.id.express_layout_150), banner.adView.getParent());
        assertEquals(View.VISIBLE, banner.adView.getVisibility());

        bridge.closeBannerAd();
        assertEquals(View.INVISIBLE, banner.adView.getVisibility());
    }

    @Test
    public void expressLayoutsFollowTheirHeightRanges() {
        FrameLayout layout90 = activity.findViewById(R.id.express_layout_90);
        FrameLayout layout150 = activity.findViewById(R.id.express_layout_150);
        FrameLayout layout400 = activity.findViewById(R.id.express_layout_400);
        FrameLayout layout500 = activity.findViewById(R.id.express_layout_500);
        assertSame(layout90, activity.getExpressLayout(90));
        // Heights up to 90 pick the 90 layout, 91 to 150 the 150 one, 151 to 400 the 400 one, and
        // 450 the 500 one.
        assertSame(layout150, activity.getExpressLayout(91));
        assertSame(layout150, activity.getExpressLayout(150));
        assertSame(layout400, activity.getExpressLayout(151));
        assertSame(layout400, activity.getExpressLayout(400));
        assertSame(layout500, activity.getExpressLayout(450));

        View view = new View(activity);
        // A fractional 90.9 still lands in the 90 layout, and a newly added view starts invisible.
        activity.addExpressView(view, 90.9f);
        assertSame(layout90, view.getParent());
        assertEquals(View.INVISIBLE, view.getVisibility());
        activity.showExpressAdViewUiThread(view);
        // Adding the same view again still leaves one child, and the view stays visible.
        activity.addExpressView(view, 90);
        assertEquals(1, layout90.getChildCount());
        assertEquals(View.VISIBLE, view.getVisibility());
        activity.hideExpressAdViewUiThread(view);
        assertEquals(View.INVISIBLE, view.getVisibility());

        FrameLayout splash = activity.findViewById(R.id.express_layout_splash_ad);
        splash.addView(new View(activity));
        activity.removeSplashAdView();
        assertEquals(0, splash.getChildCount());
    }
}
