/*
 * Callback for a setting request. It saves the answer's "value" field as JSON text and hands
 * non-success answers to RetryingCallback's onFailure.
 */
package settings;

import app.permission.PreferenceStore;
import app.permission.RetryingCallback;

import com.google.gson.Gson;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public final class IntentDomainsCallback extends RetryingCallback<Object> {

    /**
     * Stores the "value" field, a JSON array of domains, under "intentDomains".
     */
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Map<?, ?> setting = (Map<?, ?>) response.body();
            // For example, a value of ["x","y"] is saved as the text ["x","y"].
            PreferenceStore.savePreference("intentDomains", new Gson().toJson(setting.get("value")));
        } else {
            onFailure(call, new Exception("Server error"));
        }
    }
}
