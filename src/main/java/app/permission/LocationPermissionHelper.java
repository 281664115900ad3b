/*
 * Decides whether a location request can go ahead at once or must first ask for fine location
 * permission. When permission is already held, or the platform predates runtime permissions, it
 * checks the GPS provider, lets the requester show its GPS-disabled notice if needed, then invokes
 * the requester's callback directly. Otherwise it stores the request's origin and callback in
 * static fields on MainActivity and asks the system for the permission with request code 100. A
 * private preferences flag tells a first such request from a repeat.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.location.LocationRequester;

import com.brirazo.customer.ui.MainActivity;
import com.google.android.material.snackbar.Snackbar;

public final class LocationPermissionHelper {

    public interface PermissionCallback {
    }

    /**
     * The callback must be a LocationRequester.LocationRequesterCallback, since every branch casts
     * to it, and for the rationale check the context must be an Activity; either mismatch throws
     * ClassCastException.
     */
    public static void ensureLocationPermission(Context context, PermissionCallback permissionCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationRequester.LocationRequesterCallback requesterCallback = (LocationRequester.LocationRequesterCallback) permissionCallback;
                // The origin and callback are parked in statics because requestPermissions returns
                // immediately and this path never invokes the callback itself.
                MainActivity.geolocationOrigin = requesterCallback.origin;
                MainActivity.geolocationCallback = requesterCallback.callback;
                ActivityCompat.requestPermissions(requesterCallback.requester.context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        100);
            } else {
                SharedPreferences pref = context.getSharedPreferences("PREFS_FILE_NAME", Context.MODE_PRIVATE);

                Log.d("Inside Else block", "checkPermission: " + pref.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true));
                // The flag defaults to true, so the first call that reaches here without a
                // rationale takes the else branch and stores false; every later such call comes
                // this way and also shows the snackbar.
                if (!pref.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true)) {
                    LocationRequester.LocationRequesterCallback requesterCallback = (LocationRequester.LocationRequesterCallback) permissionCallback;
                    MainActivity.geolocationOrigin = requesterCallback.origin;
                    MainActivity.geolocationCallback = requesterCallback.callback;
                    ActivityCompat.requestPermissions(requesterCallback.requester.context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            100);
                    Snackbar.make(requesterCallback.requester.view, "GPS is Disabled ", Snackbar.LENGTH_SHORT)
                            .show();
                } else {
                    pref.edit().putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false).apply();
                    LocationRequester.LocationRequesterCallback requesterCallback = (LocationRequester.LocationRequesterCallback) permissionCallback;
                    MainActivity.geolocationOrigin = requesterCallback.origin;
                    MainActivity.geolocationCallback = requesterCallback.callback;
                    ActivityCompat.requestPermissions(requesterCallback.requester.context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            100);
                }
            }
        } else {

            LocationRequester.LocationRequesterCallback requesterCallback = (LocationRequester.LocationRequesterCallback) permissionCallback;
            requesterCallback.requester.locationManager = (LocationManager) requesterCallback.requester.context.getSystemService(Context.LOCATION_SERVICE);
            // The GPS notice does not stop the flow: the callback below runs whether or not the
            // provider is enabled.
            if (!requesterCallback.requester.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                requesterCallback.requester.showGpsDisabled();
            }
            requesterCallback.callback.invoke(requesterCallback.origin, true, false);
        }
    }
}
