// Stand-in for Razorpay's PaymentData.
package com.razorpay;

import org.json.JSONObject;

public final class PaymentData {
    private final JSONObject data;

    PaymentData(JSONObject data) {
        this.data = data;
    }

    public String getOrderId() {
        return data.optString("razorpay_order_id", null);
    }

    public String getPaymentId() {
        return data.optString("razorpay_payment_id", null);
    }

    public String getSignature() {
        return data.optString("razorpay_signature", null);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
