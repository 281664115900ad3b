// Stand-in for Razorpay's checkout presenter: hands the checkout's answer to the activity.
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

final class CheckoutPresenterImpl {
    private final PaymentResultWithDataListener listener;

    CheckoutPresenterImpl(Activity activity) {
        this.listener = (PaymentResultWithDataListener) activity;
    }

    void onComplete(JSONObject response) {
        PaymentData data = new PaymentData(response);
        if (data.getPaymentId() != null) {
            listener.onPaymentSuccess(data.getPaymentId(), data);
        } else {
            listener.onPaymentError(0, response.toString(), data);
        }
    }

    void destroyActivity(int resultCode, String message) {
        listener.onPaymentError(resultCode, message, null);
    }
}
