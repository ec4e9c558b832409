/*
 * Wraps a Context to register one notification channel and to build notifications on it with a
 * custom layout, for Android 8.0 and later. Each construction calls createChannels, so the channel
 * exists before getNotification1 attaches a builder to it. Android allows the same channel id to
 * be created again and keeps settings the user has changed.
 */
package mobile.tools.videoplayer.maxvideoplayer.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.RemoteViews;

import mobile.tools.videoplayer.maxvideoplayer.R;

public class NotificationHelper extends ContextWrapper {

    /**
     * getManager fetches this on first use and reuses it on later calls.
     */
    private NotificationManager notifManager;

    public static final String CHANNEL_ONE_ID = "mobile.tools.videoplayer.maxvideoplayer.ONE"; //Change to your package name
    public static final String CHANNEL_ONE_NAME = "Channel One";


    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationHelper(Context base) {
        super(base);
        createChannels();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels() {

        // create android channel
        NotificationChannel channelOne
                = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);

        // Sets whether notifications posted to this channel should display notification lights
        channelOne.enableLights(true);
        // Sets the notification light color for notifications posted to this channel
        channelOne.setLightColor(Color.RED);
        // Shows a launcher badge and makes notifications of this channel visible on the lockscreen
        channelOne.setShowBadge(true);
        // VISIBILITY_PUBLIC shows the full notification content even on a secure lockscreen.
        channelOne.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getManager().createNotificationChannel(channelOne);
    }

    private NotificationManager getManager() {
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notifManager;
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getNotification1(RemoteViews notificationLayout, PendingIntent pendingIntent, Uri soundUri) {
        // The small icon and the ticker text come from app resources rather than from the payload,
        // and unlike the older-version path this builder sets no vibration. The caller builds and
        // posts the notification.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(getString(R.string.app_name))
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContent(notificationLayout);
    }
}
