// Stand-in for Razorpay's Checkout: no payment gateway is here, so the checkout answers unpaid
// unless a test sets nextResponse, the JSON the next checkout answers with.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static String nextResponse;

    private String keyId;

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) {
        String response = nextResponse != null ? nextResponse
                : "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment cancelled\"}}";
        nextResponse = null;
        // No screen opens here, unlike Razorpay's checkout activity.
        new Handler(Looper.getMainLooper()).post(new JsonResponseTask(new CheckoutPresenterImpl(activity), response));
    }
}
