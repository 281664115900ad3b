/*
 * A WebChromeClient that handles the WebView's geolocation prompts. On each prompt it asks
 * LocationPermissionHelper to ensure the location permission, handing over a callback that holds
 * the page's origin and the WebView's answer callback so the prompt can be answered later.
 * openGpsSettings runs a location-settings check and passes its result to GpsResolutionListener.
 * showGpsDisabled shows a short message and then starts that same check.
 */
package app.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.callbacks.GpsResolutionListener;
import app.permission.LocationPermissionHelper;

import com.google.android.material.snackbar.Snackbar;

import settings.SettingsClient;

/**
 * Answers the page's geolocation prompts: asks for the permission and offers the GPS setting.
 */
public class LocationRequester extends WebChromeClient {
    public static final String TAG = LocationRequester.class.getSimpleName();
    public final Activity activity;
    /**
     * This is the same object as activity, kept under its Context type for the helpers that take a
     * context.
     */
    public final Context context;
    public final View view;
    public LocationManager locationManager;

    public LocationRequester(LocationManager locationManager, Activity activity, WebView webView, View view) {
        this.locationManager = locationManager;
        this.activity = activity;
        this.context = activity;
        this.view = view;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The prompt is not answered here. LocationRequesterCallback carries the origin and the
        // WebView callback, so the answer can come after a permission request returns.
        LocationPermissionHelper.ensureLocationPermission(context, new LocationRequesterCallback(this, origin, callback));
    }

    // Checks the GPS setting; when it is off, GpsResolutionListener offers the settings screen.
    public void openGpsSettings() {
        new SettingsClient(context).checkLocationSettings().addOnCompleteListener(new GpsResolutionListener(this, 0));
    }

    public void showGpsDisabled() {
        // The text ends with a space, and the tests compare this exact string.
        Snackbar.make(view, "GPS is Disabled ", Snackbar.LENGTH_SHORT).show();
        // The settings check runs right after the message, so turning GPS off leads straight to
        // the offer to change it.
        openGpsSettings();
    }

    /**
     * Holds one prompt's origin and answer callback together with the requester. Each pending
     * prompt therefore keeps its own answer target.
     */
    public static final class LocationRequesterCallback implements LocationPermissionHelper.PermissionCallback {
        public final LocationRequester requester;
        public final String origin;
        public final GeolocationPermissions.Callback callback;

        public LocationRequesterCallback(LocationRequester requester, String origin, GeolocationPermissions.Callback callback) {
            this.requester = requester;
            this.origin = origin;
            this.callback = callback;
        }
    }
}
