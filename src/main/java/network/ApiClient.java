/*
 * Lazily builds one shared Retrofit ApiService against Constant.BASE_URL, with Gson conversion and
 * with callbacks delivered on the main looper.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import api.ApiService;

import com.brirazo.customer.util.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /**
     * Created by the first getInstance call. BASE_URL is read only at that moment, so later
     * changes to it do not reach this client.
     */
    private static ApiClient instance;
    private final ApiService apiService;

    private ApiClient() {
        apiService = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Responses are handled on the main thread, where they touch the screens.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized, so two threads can't both build a client. BASE_URL must be set before the
     * first call, because Retrofit rejects a null base URL.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
