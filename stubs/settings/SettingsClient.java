// Stand-in for Play services' location SettingsClient: reads the device's LocationManager.
package settings;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import api.ResolvableApiError;

import com.google.android.gms.common.api.Status;

import tasks.Task;
import tasks.TaskSource;

public final class SettingsClient {
    private final Context context;

    public SettingsClient(Context context) {
        this.context = context;
    }

    // GPS on: success. Off: status 6 with the location settings screen as its resolution.
    public Task checkLocationSettings() {
        // Unlike Play services, which checks a LocationSettingsRequest, this stub takes no request
        // and checks only the GPS provider, completing at once.
        TaskSource source = new TaskSource();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            source.setResult(new SettingsResult());
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            PendingIntent resolution = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            source.setException(new ResolvableApiError(new Status(6, resolution)));
        }
        return source.getTask();
    }
}
