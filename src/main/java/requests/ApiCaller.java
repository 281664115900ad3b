/*
 * On construction it requests "firebase_setting" from the store, but only if no Firebase setting
 * is saved yet. A successful answer's "value" field is saved back as JSON text. A non-success
 * answer is routed into RetryingCallback's failure handling.
 */
package requests;

import api.ApiService;

import app.permission.PreferenceStore;
import app.permission.RetryingCallback;

import com.brirazo.customer.ui.MainActivity;
import com.google.gson.Gson;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the Firebase setting once, when none is stored yet.
 */
public final class ApiCaller extends RetryingCallback<Object> {
    public final MainActivity activity;

    public ApiCaller(ApiService apiService, MainActivity activity) {
        this.activity = activity;
        if (PreferenceStore.loadFirebaseSetting() == null) {
            // Building the object is what starts the request, and this object is the call's
            // callback.
            apiService.getSetting("firebase_setting").enqueue(this);
        }
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Map<?, ?> setting = (Map<?, ?>) response.body();
            // For example, the answer {"key":"firebase_setting","value":{"url":"x"}} saves the
            // text {"url":"x"}. A plain string value is saved with its quotes.
            PreferenceStore.savePreference("firebase_setting", new Gson().toJson(setting.get("value")));
        } else {
            // A non-2xx response is treated as a failure, so it goes through the same path as a
            // network error.
            onFailure(call, new Exception("Server error"));
        }
    }
}
