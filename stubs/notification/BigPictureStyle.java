// Stand-in for AndroidX Core's NotificationCompat.BigPictureStyle.
package notification;

import android.app.Notification;
import android.graphics.Bitmap;

public final class BigPictureStyle extends NotificationBuilder.Style {
    public Bitmap picture;
    public Bitmap bigLargeIcon;
    public boolean bigLargeIconSet;

    @Override
    Notification.Style build() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture(picture);
        if (bigLargeIconSet) {
            style.bigLargeIcon(bigLargeIcon);
        }
        return style;
    }
}
