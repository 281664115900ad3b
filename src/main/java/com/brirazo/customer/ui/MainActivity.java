/*
 * Hosts the web app in a JavaScript-enabled WebView and handles what the page cannot do itself.
 * onCreate wires preferences, an app update check, the API service, pull-to-refresh, the
 * JavaScript bridge and the WebView clients. It then picks a start URL from a notification extra,
 * the launch data or the base URL, and loads the first two only when they share the base URL's
 * origin. Location permission results go back to the page through a static geolocation callback,
 * and Razorpay payment results steer the WebView to an order page.
 */
package com.brirazo.customer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.deli.companion.R;

import api.ApiService;

import appcompat.AppCompatActivity;
import appcompat.ComponentBuilder;

import appupdate.AppUpdateComponent;
import appupdate.AppUpdateComponentHolder;
import appupdate.AppUpdateManager;
import appupdate.AppUpdateModule;

import bridge.WebAppInterface;

import app.callbacks.GpsResolutionListener;
import app.callbacks.TaskListener;

import com.brirazo.customer.CustomSwipeToRefresh;
import com.brirazo.customer.util.Constant;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import com.google.gson.Gson;

import handlers.UpdateInfoHandler;

import app.listeners.BackKeyListener;
import app.listeners.LoadingWebViewClient;

import app.location.LocationRequester;

import network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.permission.PreferenceStore;

import requests.ApiCaller;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tasks.TaskExecutors;

@SuppressLint("SetJavaScriptEnabled")
public class MainActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    public WebView webView;
    public LocationManager locationManager;
    public LocationRequester locationHelper;
    public ImageView screenImageView;
    public String intentUrl;
    /**
     * Origin and callback of the page's pending geolocation request. Code outside this class sets
     * them, and onRequestPermissionsResult answers them.
     */
    public static String geolocationOrigin;
    public static GeolocationPermissions.Callback geolocationCallback;

    public static ApiService apiService;

    public String userAgent = "SampleStoreAndroidWebViewUA";
    public CustomSwipeToRefresh swipeRefreshLayout;
    public ProgressBar progressBar;
    public AppUpdateManager updateManager;

    /**
     * True while the page on screen came from a notification's URL extra; the first back press
     * then returns to the base URL instead of leaving.
     */
    public boolean urlFromIntent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new PreferenceStore(this);
        Log.d("MainActivity", "Action: " + getIntent().getAction());
        AppUpdateComponent component;
        // Builds the shared update component once per process and keeps it in a static holder. The
        // class lock stops two activities from each building one.
        synchronized (AppUpdateComponentHolder.class) {
            if (AppUpdateComponentHolder.component == null) {
                ComponentBuilder componentBuilder = new ComponentBuilder();
                Context applicationContext = getApplicationContext();
                AppUpdateModule module = new AppUpdateModule(applicationContext == null ? this : applicationContext);
                componentBuilder.module = module;
                AppUpdateComponentHolder.component = new AppUpdateComponent(module);
            }
            component = AppUpdateComponentHolder.component;
        }
        updateManager = (AppUpdateManager) component.managerProvider.get();
        updateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateInfoHandler(this, 2));
        progressBar = findViewById(com.razorpay.R.id.progress_circular);
        screenImageView = findViewById(R.id.screen_iv);
        // The stored color must be a string that Color.parseColor accepts, or it throws
        // IllegalArgumentException. An empty value leaves the progress bar untouched.
        if (!PreferenceStore.getPreference("storeColor").equals("")) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(
                            PreferenceStore.getPreference("storeColor")),
                    android.graphics.PorterDuff.Mode.MULTIPLY);
        }
        // The base URL comes from the preference that the splash screen writes from a string
        // resource.
        Constant.BASE_URL = PreferenceStore.getPreference(Constant.ANLIVER_BASE_URL);
        apiService = ApiClient.getInstance().getApiService();
        new ApiCaller(apiService, MainActivity.this);
        swipeRefreshLayout = findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(new GpsResolutionListener(this, 1));
        if (!PreferenceStore.getPreference("storeColor").equals("")) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(
                    Color.parseColor(PreferenceStore.getPreference("storeColor")),
                    android.graphics.PorterDuff.Mode.MULTIPLY);
        }
        // WebView Configuration
        webView = findViewById(R.id.webChart);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes the bridge object to page scripts under the global name Android.
        webView.addJavascriptInterface(new WebAppInterface(this, apiService), "Android");
        webSettings.setUserAgentString(userAgent);
        webSettings.setGeolocationEnabled(true);
        WebView.setWebContentsDebuggingEnabled(true);

        // The push notification service puts this URL extra on the intent.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("URL")) {
            intentUrl = getIntent().getExtras().getString("URL");
        }
            String data = null;
            if (getIntent().getData() != null) {
                data = getIntent().getData().toString();
            }
        // Each candidate is dropped unless isBaseOrigin accepts it, so links to other sites never
        // become the start page.
        if (intentUrl != null && !isBaseOrigin(intentUrl)) {
            intentUrl = null;
        }
        if (data != null && !isBaseOrigin(data)) {
            data = null;
        }

        // The extra comes first, then the launch data, then the base URL; only the extra sets
        // urlFromIntent.
        String url = intentUrl != null ? intentUrl : data != null ? data : Constant.BASE_URL;

        if (intentUrl != null) {
            urlFromIntent = true;
            webView.loadUrl(url);
        } else if (data != null) {
            webView.loadUrl(url);
        }
        else {
            webView.loadUrl(Constant.BASE_URL);
        }

        // Animation for page loading
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.fade_out);

        /*
         * Add WebViewClient
         */
        webView.setWebViewClient(
                new LoadingWebViewClient(this, MainActivity.this, animation));

        /*
         * WebView Key Listener
         */
        webView.setOnKeyListener(new BackKeyListener(this));

        locationHelper = new LocationRequester(locationManager, this, webView,
                swipeRefreshLayout);
        webView.setWebChromeClient(locationHelper);
    }

    /**
     * Compares the host and the scheme case-insensitively and the port exactly; path and query are
     * ignored. getPort returns -1 when no port is written, so a base with no port and a target
     * with an explicit :443 do not match. Returns false for a null url, a null base URL or a
     * target without a host.
     */
    private boolean isBaseOrigin(String url) {
        if (url == null || Constant.BASE_URL == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(Constant.BASE_URL);
        return target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && target.getPort() == base.getPort();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("MainActivity", "ActivityResult");
        // For request code 102, a cancelled result shows a toast and closes the activity, result
        // code 1 only shows a failure toast, and RESULT_OK does nothing extra.
        if (requestCode == 102) {
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(this, "Kindly update the app", Toast.LENGTH_LONG).show();
                    finish();
                } else if (resultCode == 1) {
                    Toast.makeText(this, "App download failed.", Toast.LENGTH_LONG).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read. An empty array, as after a cancelled request, returns
        // without answering the page.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Grant permissions
                locationManager = (LocationManager) getSystemService(
                        Context.LOCATION_SERVICE);
                // Open settings, when GPS is not enabled
                if (!locationManager.isProviderEnabled(
                        LocationManager.GPS_PROVIDER)) {
                    // When permission is granted but GPS is off, the settings screen opens before
                    // the page is told the permission was granted.
                    locationHelper.openGpsSettings();
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // no permissions granted.
            } else {
                // A value other than granted or denied leaves the geolocation callback unanswered.
                return;
            }
            // The third argument, false, means the page's choice is not remembered for later
            // requests.
            geolocationCallback.invoke(geolocationOrigin, grantResults[0] == PackageManager.PERMISSION_GRANTED, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Update info is requested again on every resume, with a different listener from the one
        // registered in onCreate.
        updateManager.getAppUpdateInfo()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TaskListener(this, 1));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Clearing the flag lets the next back press fall through to the default behaviour.
        if(urlFromIntent) {
            webView.loadUrl(Constant.BASE_URL);
            urlFromIntent = false;
        } else {
            super.onBackPressed();
        }

    }
    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        Log.d("MainActivity", "onPaymentError:  " + response + " Payment Data :" + paymentData);
        // Any payment error sends the user to the orders list; the error code itself is not used.
        webView.loadUrl(Constant.BASE_URL + "my-orders");
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        Log.d("MainActivity", "onPaymentSuccess:  " + razorpayPaymentID + " Payment Data :" + paymentData);
        // Verification runs only when Constant.ID is set; otherwise a successful payment leaves
        // the page as it is.
        if (Constant.ID != null) {
            apiService.verifyPayment(Constant.ID, paymentData.getOrderId(),
                    paymentData.getPaymentId(),
                    paymentData.getSignature()).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call,
                                 Response<Object> response) {
                    // A non-successful HTTP status leaves the page unchanged. Retrofit runs these
                    // callbacks on the Android main thread, which the WebView calls need.
                    if (response.isSuccessful()) {
                        // The body arrives as a generic Object, so Gson serializes it back to JSON
                        // and it is reparsed as a JSONObject to read the success flag.
                        String resstr = new Gson().toJson(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(resstr.trim());
                            // A missing or non-boolean success key throws JSONException and lands
                            // on the orders list, as does false. True with an order id opens that
                            // order's running-order page.
                            if (jsonObject.getBoolean("success")) {
                                if (Constant.UNIQUE_ORDER_ID != null) {
                                    webView.loadUrl(Constant.BASE_URL.concat("running-order/").concat(Constant.UNIQUE_ORDER_ID));
                                } else {
                                    webView.loadUrl(Constant.BASE_URL + "my-orders");
                                }
                            } else {
                                webView.loadUrl(Constant.BASE_URL + "my-orders");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            webView.loadUrl(Constant.BASE_URL + "my-orders");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Network failures also fall back to the orders list.
                    webView.loadUrl(Constant.BASE_URL + "my-orders");
                }
            });
        }
    }
}
