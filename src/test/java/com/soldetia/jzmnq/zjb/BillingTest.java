/*
 * Runs the purchase flow against b_2, the type of BillingUtil.billingClient. Its static catalog,
 * owned, nextSkuQueryFailure and payNextFlow fields set what it answers. Each test fills the
 * catalog before startGame and calls shoInitSuccess to set billing up. It then drives transferPay
 * and consumeAsync and filters the page replies by event id.
 */
package com.soldetia.jzmnq.zjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.billing.BillingUtil;

import c.a.a.a.b_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends GameTestBase {
    private static final String GEMS = "a1_goods_recharge_01";
    private static final String CARD = "a1_goods_month_card_01";

    @Before
    public void openTheStore() throws Exception {
        addToCatalog(GEMS, "$4.99", 4990000);
        addToCatalog(CARD, "$0.99", 990000);
        startGame();
    }

    private static void addToCatalog(String skuId, String price, long micros) throws Exception {
        // Prices are given both as text and in micros, so 4990000 is 4.99 USD.
        b_2.catalog.put(skuId, new SkuDetails(new JSONObject().put("productId", skuId).put("type", "inapp")
                .put("price", price).put("price_amount_micros", micros).put("price_currency_code", "USD")
                .put("title", skuId).put("packageName", "com.soldetia.jzmnq.zjb").toString()));
    }

    private static List<JSONObject> withEvent(List<JSONObject> calls, int eventId) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject call : calls) {
            if (call.getInt("eventId") == eventId) {
                found.add(call);
            }
        }
        return found;
    }

    @Test
    public void setUpListsTheCatalogAndOwnedPurchasesAndBuildsTheClientOnce() throws Exception {
        // A purchase already owned at setup is reported as event 107, alongside the SKU list in
        // event 109.
        b_2.owned.add(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + CARD + "\",\"purchaseToken\":\"t1\"}", "s1"));
        bridge.shoInitSuccess();
        List<JSONObject> calls = pageCalls();

        JSONObject skus = withEvent(calls, 109).get(0).getJSONObject("ext");
        assertEquals(2, skus.length());
        assertEquals(GEMS, skus.getJSONObject(GEMS).getString("skuId"));
        assertEquals("$4.99", skus.getJSONObject(GEMS).getString("price"));
        assertEquals("$0.99", skus.getJSONObject(CARD).getString("price"));
        JSONObject owned = withEvent(calls, 107).get(0).getJSONObject("ext");
        assertEquals(CARD, owned.getString("skuId"));
        assertEquals("GPA.1", owned.getString("orderId"));

        b_2 client = BillingUtil.billingClient;
        // A second setup keeps the same client and sends no new SKU list.
        bridge.shoInitSuccess();
        assertSame(client, BillingUtil.billingClient);
        assertEquals(1, withEvent(pageCalls(), 109).size());
    }

    @Test
    public void aFailedSkuQueryIsRetriedAndToasted() throws Exception {
        // The first SKU query fails with code 6. The failure is toasted, yet the list still
        // arrives with both SKUs, so the query is run again.
        b_2.nextSkuQueryFailure = 6;
        bridge.shoInitSuccess();
        List<JSONObject> calls = pageCalls();
        assertEquals("skuDetailFail:code=6", ShadowToast.getTextOfLatestToast());
        assertEquals(2, withEvent(calls, 109).get(0).getJSONObject("ext").length());
    }

    @Test
    public void transferPayAnswersOnlyKnownSkusOnceBillingIsSetUp() throws Exception {
        // Before setup, and for a SKU missing from the catalog, transferPay sends nothing at all.
        bridge.transferPay(GEMS);
        assertTrue(pageCalls().isEmpty());

        bridge.shoInitSuccess();
        pageCalls();
        bridge.transferPay("unknown_sku");
        assertTrue(pageCalls().isEmpty());

        // Without payNextFlow the flow sends a single event 106, ActionType.PaymentResult, with
        // ext 1.
        bridge.transferPay(GEMS);
        List<JSONObject> calls = pageCalls();
        assertEquals(1, calls.size());
        assertEquals(106, calls.get(0).getInt("eventId"));
        assertEquals(1, calls.get(0).getInt("ext"));

        // With payNextFlow set, the purchase arrives as event 107 carrying its SKU and an order
        // id.
        b_2.payNextFlow = true;
        bridge.transferPay(GEMS);
        JSONObject paid = withEvent(pageCalls(), 107).get(0).getJSONObject("ext");
        assertEquals(GEMS, paid.getString("skuId"));
        assertTrue(paid.getString("orderId").startsWith("GPA."));

        // With no client at all, the reply is event 106 with ext -1.
        BillingUtil.billingClient = null;
        bridge.transferPay(GEMS);
        assertEquals(-1, withEvent(pageCalls(), 106).get(0).getInt("ext"));
    }

    @Test
    public void consumingAPurchaseAnswersTheSignedDataAndReportsRevenueOncePerOrder() throws Exception {
        bridge.shoInitSuccess();
        pageCalls();
        b_2.payNextFlow = true;
        bridge.transferPay(GEMS);
        pageCalls();
        Purchase purchase = BillingUtil.instance.lastPurchase;

        // Consuming answers event 108 with code 0 and the purchase's data and sign. It also
        // removes the purchase from the owned list and reports 4.99 USD once each to Firebase and
        // to Adjust.
        bridge.consumeAsync();
        JSONObject consumed = withEvent(pageCalls(), 108).get(0).getJSONObject("ext");
        assertEquals(0, consumed.getInt("code"));
        assertEquals(purchase.a.replace("\"", "\\\""), consumed.getString("data"));
        assertEquals(purchase.b, consumed.getString("sign"));
        assertTrue(b_2.owned.isEmpty());
        assertEquals(1, purchaseEvents());
        assertTrue(logs("Adjust").contains("trackEvent token=ADJUST_EVENT_TOKEN revenue=4.99 currency=USD orderId=" + purchase.a()));

        // Consuming the same purchase again while it is owned still answers code 0, but no second
        // purchase event is logged.
        b_2.owned.add(purchase);
        BillingUtil.instance.lastPurchase = purchase;
        bridge.consumeAsync();
        assertEquals(0, withEvent(pageCalls(), 108).get(0).getJSONObject("ext").getInt("code"));
        assertEquals(1, purchaseEvents());

        BillingUtil.instance.lastPurchase = purchase;
        bridge.consumeAsync();
        // Once the purchase is no longer owned, consuming it answers code 8.
        assertEquals(8, withEvent(pageCalls(), 108).get(0).getJSONObject("ext").getInt("code"));
    }

    /**
     * Counts the Firebase purchase events logged with value 4.99 and USD, which is the GEMS price.
     */
    private static int purchaseEvents() {
        int count = 0;
        for (String message : logs("FirebaseAnalytics")) {
            if (message.startsWith("event purchase ") && message.contains("value=4.99") && message.contains("currency=USD")) {
                count++;
            }
        }
        return count;
    }
}
