// Stand-in for AndroidX Core's NotificationCompat.BigTextStyle.
package notification;

import android.app.Notification;

public final class BigTextStyle extends NotificationBuilder.Style {
    private CharSequence text;

    public BigTextStyle bigText(CharSequence text) {
        this.text = text;
        return this;
    }

    @Override
    Notification.Style build() {
        return new Notification.BigTextStyle().bigText(text);
    }
}
