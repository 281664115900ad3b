/*
 * Runs at launch to detect an app update, clear a stored token flag and the firebase_setting entry
 * after one, store the base URL and request store settings. The version check compares the saved
 * version name with the installed one. The base URL is copied from a string resource into
 * preferences and into Constant.BASE_URL. Two setting requests then go out, and navigateToMain
 * opens MainActivity and logs how long the splash took.
 */
package com.brirazo.customer.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.deli.companion.R;

import api.ApiService;

import appcompat.AppCompatActivity;

import com.brirazo.customer.util.Constant;

import app.listeners.StoreColorCallback;

import network.ApiClient;

import app.permission.PreferenceStore;

import settings.IntentDomainsCallback;

public class SplashScreenActivity extends AppCompatActivity {

    public static final int defaultFlag = 0;
    public long startTimeMillis;
    public ImageView splashImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate so the time logged by navigateToMain covers the whole splash
        // setup.
        startTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        new PreferenceStore(this);
        splashImageView = findViewById(R.id.screen_iv);

        // An update is detected when a different version name was saved before
        boolean isAppUpdated;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            String versionName = packageInfo.versionName;
            String savedVersionName = PreferenceStore.getPreference("saved_version_name");
            // An update counts only when a saved name that is neither null nor empty differs from
            // the installed one. On a first install the saved name is empty, so the else branch
            // stores the current version instead.
            if (savedVersionName != null && !savedVersionName.equals("") && !savedVersionName.equals(versionName)) {
                Log.d("a", "App Updated");
                PreferenceStore.savePreference("saved_version_name", versionName);
                isAppUpdated = true;
            } else {
                Log.d("a", "App Not updated");
                isAppUpdated = false;
            }
        } catch (Exception e) {
            Log.e("a", "isAppUpdated: ", e);
            isAppUpdated = false;
        }
        // After an update, the token-available flag is cleared and firebase_setting is removed;
        // commit writes synchronously before the settings requests below.
        if (isAppUpdated) {
            PreferenceStore.saveTokenAvailable(false);
            (PreferenceStore.prefsEditor = PreferenceStore.prefs.edit()).remove("firebase_setting");
            PreferenceStore.prefsEditor.commit();
        } else {
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                int versionCode = packageInfo.versionCode;
                String versionName = packageInfo.versionName;
                Log.d("a", "Saving APP VersionCode and Version Name");
                (PreferenceStore.prefsEditor = PreferenceStore.prefs.edit()).putInt("saved_version_code", versionCode);
                PreferenceStore.prefsEditor.commit();
                PreferenceStore.savePreference("saved_version_name", versionName);
            } catch (Exception e) {
                Log.e("a", "saveVersionNameAndCode: ", e);
            }
        }

        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.fade_in);
        splashImageView.setAnimation(animation);

        // The resource value overwrites any stored base URL on every launch, and it is copied into
        // Constant.BASE_URL only when non-empty.
        PreferenceStore.savePreference(Constant.ANLIVER_BASE_URL,  getResources().getString(R.string.base_url));
        if (!PreferenceStore.getPreference(Constant.ANLIVER_BASE_URL).equals("")) {
            Constant.BASE_URL = PreferenceStore.getPreference(Constant.ANLIVER_BASE_URL);
        }

        ApiService apiService = ApiClient.getInstance().getApiService();
        apiService.getSetting("storeColor").enqueue(new StoreColorCallback(SplashScreenActivity.this));
        apiService.getSetting("intentDomains").enqueue(new IntentDomainsCallback());

    }

    /**
     * Static and given the activity explicitly, so any caller holding a reference can start
     * MainActivity. The splash activity is left running.
     */
    public static void navigateToMain(SplashScreenActivity activity) {
        Log.d("SplashScreenActivity", "Timer: "+(System.currentTimeMillis() - activity.startTimeMillis));
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }
}
