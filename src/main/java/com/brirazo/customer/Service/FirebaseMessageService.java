/*
 * Turns each incoming push message into a system notification whose tap opens the main screen. The
 * data map supplies the title, the text, an optional target URL under click_action and an optional
 * image or badge path; a missing URL falls back to the stored base URL. An image is fetched over
 * HTTP with downloadBitmap and shown as a big picture; otherwise a badge path is joined to the
 * base URL and fetched as the large icon. Everything beyond logging runs only on API 26 and above.
 */
package com.brirazo.customer.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import app.deli.companion.R;

import com.brirazo.customer.ui.MainActivity;
import com.brirazo.customer.util.Constant;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import messaging.RemoteMessage;

import notification.BigPictureStyle;
import notification.BigTextStyle;
import notification.NotificationBuilder;

import app.permission.PreferenceStore;

public class FirebaseMessageService extends FirebaseMessagingService {

    /**
     * Channel id shared by the channel created on each message and by the notification builder.
     * Creating a channel with an id that already exists does not add a second channel.
     */
    public String defaultChannelId = "fcm_default_channel";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMessageService", "onMessageReceived: "+remoteMessage.getData());

        int notificationId = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created with this service as context before the static getPreference reads below.
            new PreferenceStore(this);
            String IntentUrl = (String) remoteMessage.getData().getOrDefault("click_action", null) != null ?  (String) remoteMessage.getData().getOrDefault("click_action", null) : PreferenceStore.getPreference(Constant.ANLIVER_BASE_URL);
            Log.d("FirebaseMessageService", "IntentUrl: "+IntentUrl);
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // For Android Oreo and above we need to create a notification channel for the notification to
            // appear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(defaultChannelId, "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }

            Random random = new Random();
            // nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998. The same number is the
            // pending intent's request code, which gives each notification its own intent and
            // extras.
            notificationId = random.nextInt(8999) + 1000;

            // If a URL is found, add it as an extra.
            if (IntentUrl != null) {
                // MainActivity uses this extra as its start page only when its host, scheme and
                // port match the base URL.
                intent.putExtra("URL", IntentUrl);
            }

            // With pending intents on Android API 31 and above, you must include one of FLAG_IMMUTABLE or
            // PendingIntent.FLAG_MUTABLE.
            int pendingIntentFlags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            // Create the pending intent to launch the activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags);

            // Notification channel ID is ignored for Android 7.1.1 (API level 25) and lower.
            NotificationBuilder builder = new NotificationBuilder(this, defaultChannelId);
            builder.notification.icon = R.drawable.ic_stat;
            builder.setContentTitle((String) remoteMessage.getData().getOrDefault("title", null));
            builder.setContentText((String) remoteMessage.getData().getOrDefault("message", null));
            builder.priority = Notification.PRIORITY_MAX;
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            BigTextStyle bigTextStyle = new BigTextStyle();
            bigTextStyle.bigText((String) remoteMessage.getData().getOrDefault("message", null));
            builder.setStyle(bigTextStyle);
            builder.contentIntent = pendingIntent;

            // An image takes priority over a badge; when both are present, only the image is used.
            if ((String) remoteMessage.getData().getOrDefault("image", null) != null) {
                Bitmap bitmap = null;
                String baseUrl = PreferenceStore.getPreference(Constant.ANLIVER_BASE_URL);
               // The image value is used as a full URL. A failed download leaves bitmap null, and
               // the style is still applied.
               bitmap = downloadBitmap((String) remoteMessage.getData().getOrDefault("image", null));
                Log.d("FirebaseMessageService", "Image: "+bitmap);

                // Using BigPictureStyle
                BigPictureStyle s = new BigPictureStyle();
                s.picture = bitmap;
                s.bigLargeIcon = null;
                s.bigLargeIconSet = true;

                // Add the big picture to the style
                builder.setStyle(s);

                // Add the big picture as the large icon for when it's shrunk
                builder.setLargeIcon(bitmap);
            }else if ((String) remoteMessage.getData().getOrDefault("badge", null) != null) {
                Bitmap bitmap = null;
                String baseUrl = PreferenceStore.getPreference(Constant.ANLIVER_BASE_URL);
                // Drops the stored base URL's last character before appending the badge path, so a
                // base ending in a slash and a path starting with one join with a single slash.
                // This needs a non-empty base URL.
                bitmap = downloadBitmap((baseUrl.substring(0, baseUrl.length()-1)+(String) remoteMessage.getData().getOrDefault("badge", null)));

                builder.setLargeIcon(bitmap);
            }

            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Opens an HTTP connection, decodes the response body into a bitmap and disconnects in the
     * finally block once a connection exists. Returns null when an IOException occurs or the
     * stream cannot be decoded. It blocks while downloading, so it must not run on the main
     * thread.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        Log.d("FirebaseMessageService", "Url: "+url);
        HttpURLConnection con;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            try {
                con.setDoInput(true);
                con.connect();
                InputStream is = con.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } finally {
                con.disconnect();
            }
        } catch (IOException e) {
            Log.e("FirebaseMessageService", e.getMessage());
        }
        return bitmap;
    }
}
