package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

/**
 * Stand-in for the support library's NotificationCompat, in the renamed form the app calls
 * (a/b/c instead of setXxx). The Builder delegates to android.app.Notification.Builder; from
 * API 26 it posts on one default channel.
 */
public class NotificationCompat {
    private NotificationCompat() {
    }

    /** Builds a notification. */
    public static class Builder {
        private static final String CHANNEL_ID = "default";

        private final Notification.Builder builder;

        public Builder(Context context) {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
        }

        /** Title. */
        public Builder a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public Builder b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Ticker. */
        public Builder c(CharSequence tickerText) {
            builder.setTicker(tickerText);
            return this;
        }

        /** Small icon. */
        public Builder a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Time. */
        public Builder a(long when) {
            builder.setWhen(when);
            return this;
        }

        /** Content intent. */
        public Builder a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Delete intent. */
        public Builder b(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        /** Auto-cancel. */
        public Builder b(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Sound. */
        public Builder a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        /** Defaults (Notification.DEFAULT_*). */
        public Builder c(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** Large icon. */
        public Builder a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** Number. */
        public Builder b(int number) {
            builder.setNumber(number);
            return this;
        }

        /** The notification. */
        public Notification b() {
            return Build.VERSION.SDK_INT >= 16 ? builder.build() : builder.getNotification();
        }
    }
}
