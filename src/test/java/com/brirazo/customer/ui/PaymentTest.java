/*
 * Drives a Razorpay checkout through the JavaScript bridge of a launched MainActivity and checks
 * which page the WebView ends on. setUp stores the key id, store name and currency and fetches the
 * bridge registered as Android; each test then calls payment on it. The answer the checkout gives,
 * set in Checkout.nextResponse, decides the outcome: a matching signature leads to the running
 * order, while a wrong signature or text that is not JSON leads to my-orders.
 */
package com.brirazo.customer.ui;

import static app.AppTestSupport.BASE;
import static app.AppTestSupport.launchMain;
import static app.AppTestSupport.loaded;
import static app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.AppTestSupport;
import app.permission.PreferenceStore;

import bridge.WebAppInterface;

import com.brirazo.customer.util.Constant;
import com.razorpay.Checkout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    MainActivity activity;
    WebAppInterface bridge;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStoreWithBaseUrl();
        // Values are saved JSON-quoted, the form in which localStorage reads return them.
        PreferenceStore.savePreference("razorpayKeyId", "\"rzp_test_local\"");
        PreferenceStore.savePreference("storeName", "\"Deli\"");
        PreferenceStore.savePreference("currencyId", "\"INR\"");
        activity = launchMain(new Intent());
        bridge = (WebAppInterface) shadowOf(activity.webView).getJavascriptInterface("Android");
    }

    void payAndWaitFor(String url) throws InterruptedException {
        // Order id 41, unique order id U-41, Razorpay order order_1 and an amount of 50000.
        bridge.payment("41", "U-41", "order_1", "50000");
        // The check is the wait itself: the test passes once the WebView has loaded the expected
        // page.
        waitUntil(() -> url.equals(loaded(activity)));
    }

    static String paid(String signature) {
        return "{\"razorpay_payment_id\":\"pay_1\",\"razorpay_order_id\":\"order_1\",\"razorpay_signature\":\"" + signature + "\"}";
    }

    @Test
    public void anUnpaidCheckoutShowsTheOrders() throws Exception {
        payAndWaitFor(BASE + "my-orders");
        assertEquals("41", Constant.ID);
        assertEquals("U-41", Constant.UNIQUE_ORDER_ID);
    }

    @Test
    public void aVerifiedPaymentShowsTheRunningOrder() throws Exception {
        // The signature is the HMAC-SHA256 hex of order_1, a pipe, then pay_1, keyed with
        // local-test-key-secret, and a match leads to the running order under the unique id U-41.
        Checkout.nextResponse = paid(StoreServer.hmacSha256Hex("local-test-key-secret", "order_1|pay_1"));
        payAndWaitFor(BASE + "running-order/U-41");
    }

    @Test
    public void aPaymentWithABadSignatureShowsTheOrders() throws Exception {
        Checkout.nextResponse = paid(StoreServer.hmacSha256Hex("another-secret", "order_1|pay_1"));
        payAndWaitFor(BASE + "my-orders");
    }

    @Test
    public void aMalformedCheckoutAnswerEndsAsAnError() throws Exception {
        Checkout.nextResponse = "not json";
        payAndWaitFor(BASE + "my-orders");
    }
}
