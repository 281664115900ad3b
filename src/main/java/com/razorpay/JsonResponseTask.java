package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

final class JsonResponseTask implements Runnable {

    private CheckoutPresenterImpl presenter;
    private String responseJson;

    /**
     * Initializes the JsonResponseTask.
     *
     * @param presenter An instance of Checkout presenter used
     *                  to notify the Activity of the response JSON.
     * @param responseJson The JSON response that must be passed
     *                     back to the activity.
     */
    public JsonResponseTask(
            CheckoutPresenterImpl presenter,
            String responseJson) {
        this.presenter = presenter;
        this.responseJson = responseJson;
    }

    /**
     * Parses the response and passes it to the presenter; on failure
     * reports the error and closes the activity.
     */
    @Override
    public final void run() {
        try {
            // Throws JSONException if responseJson is null or not a JSON object, so the catch path
            // covers null and malformed input alike.
            JSONObject response = new JSONObject(responseJson);
            presenter.onComplete(response);
        } catch (Exception e) {
            AnalyticsUtil.reportError(
                    "CheckoutPresenterImpl", "S0",
                    e.getMessage());
            // The error message may be null and is passed through unchanged.
            presenter.destroyActivity(
                    Activity.RESULT_CANCELED,
                    e.getMessage());
        }
    }
}
