/*
 * Methods the page's JavaScript calls on its "Android" object. payment records the order's ids in
 * Constant's static fields. It then builds Razorpay checkout options on the UI thread from
 * preferences copied from the page, together with the given amount and order id, and opens the
 * checkout over MainActivity. openChat starts ChatScreen for a conversation key.
 */
package bridge;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import api.ApiService;

import app.listeners.ChatScreen;
import app.permission.PreferenceStore;

import com.brirazo.customer.ui.MainActivity;
import com.brirazo.customer.util.Constant;
import com.google.gson.Gson;
import com.razorpay.Checkout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's "Android" object.
 */
public final class WebAppInterface {
    /**
     * Used both as the context for starting ChatScreen and as the activity the checkout opens
     * over.
     */
    public final MainActivity activity;
    public final ApiService apiService;

    public WebAppInterface(MainActivity activity, ApiService apiService) {
        this.activity = activity;
        this.apiService = apiService;
    }

    // Opens the Razorpay checkout for an order; the page calls this from its checkout.
    @JavascriptInterface
    public void payment(String id, String uniqueOrderId, String razorpayOrderId, String amount) {
        // These are static, so a second payment call replaces both values from the first.
        Constant.ID = id;
        Constant.UNIQUE_ORDER_ID = uniqueOrderId;
        // JavaScript interface methods are called on a WebView background thread, so the checkout
        // work is posted to the main thread.
        activity.runOnUiThread(() -> {
            Checkout checkout = new Checkout();
            checkout.setKeyID(unquote(PreferenceStore.getPreference("razorpayKeyId")));
            try {
                JSONObject options = new JSONObject();
                options.put("name", unquote(PreferenceStore.getPreference("storeName")));
                options.put("currency", unquote(PreferenceStore.getPreference("currencyId")));
                // The amount and order id are put in exactly as the page passed them, with no
                // parsing or conversion.
                options.put("amount", amount);
                options.put("order_id", razorpayOrderId);
                checkout.open(activity, options);
            } catch (JSONException e) {
                Log.e("WebAppInterface", "payment: ", e);
            }
        });
    }

    @JavascriptInterface
    public void openChat(String chatKey) {
        // The activity is the context, so no new-task flag is needed. The key travels as the
        // "chatKey" extra that ChatScreen reads.
        activity.startActivity(new Intent(activity, ChatScreen.class).putExtra("chatKey", chatKey));
    }

    // The values copied from localStorage are JSON text, so strings arrive quoted.
    private static String unquote(String value) {
        // Only text that starts with a quote is parsed as a JSON string. For example, the text
        // "\"Shop\"" becomes Shop, while text like Shop is returned as it is.
        return value.startsWith("\"") ? new Gson().fromJson(value, String.class) : value;
    }
}
