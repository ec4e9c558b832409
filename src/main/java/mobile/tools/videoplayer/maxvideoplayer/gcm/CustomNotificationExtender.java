/*
 * Turns a OneSignal push that carries additional data into a custom notification built from a
 * RemoteViews layout, whose tap opens the payload's link. onNotificationProcessing reads five
 * strings from the payload into fields, downloads the image if one is named, and starts
 * MyAsyncTask. The task copies those fields when it is created, builds the layout and the builder
 * for the running API level in doInBackground, and posts the notification in onPostExecute.
 * Returning true tells OneSignal not to show its own notification. The static NOTIFICATION_ID
 * gives each posted notification the next id in a cycle.
 */
package mobile.tools.videoplayer.maxvideoplayer.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mobile.tools.videoplayer.maxvideoplayer.R;

import org.json.JSONObject;

public class CustomNotificationExtender extends NotificationExtenderService {

    /**
     * These fields hold only the latest payload; each push overwrites them, and they are read once
     * when MyAsyncTask is constructed.
     */
    String play_link;
    String app_name;
    String notificationImage,title;
    Bitmap bitmap=null;
    String message;
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
            JSONObject data = receivedResult.payload.additionalData;
            Log.e("OneSignalExample", "NotificationID data: " + data);
            // With no additional data nothing is posted, yet true is still returned, so the push
            // shows nothing at all.
            if (data != null) {
                try{
                Log.e("OneSignalExample", "NotificationID data: " + data);
                // getString throws JSONException when any of the five keys is missing, which skips
                // both the image fetch and the task, so that push shows nothing.
                play_link =data.getString("play_link");
                app_name = data.getString("app_name");
                title = data.getString("icon_title");
                notificationImage = data.getString("icon");
                message = data.getString("message");
                // The image is fetched here, before the task starts, so the task can copy the
                // bitmap field. No image or a failed fetch leaves null, and the launcher icon is
                // shown instead.
                bitmap = null;
                if(notificationImage!=null && !notificationImage.equals("")) {
                    bitmap = getBitmap(notificationImage);
                }
                new MyAsyncTask().execute();

            } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        return true;
    }

    /**
     * Decodes the whole response body as an image. It returns null on any exception, such as a
     * malformed URL or a failed connection, and also when decodeStream cannot read the body as an
     * image. The finally block disconnects on both paths.
     */
    public static Bitmap getBitmap(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }


    /**
     * Does the same steps as getBitmap but catches only IOException, so an unchecked exception
     * reaches the caller and nothing is logged.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * This is created only on API 26 and higher, and constructing it also registers the
     * notification channel.
     */
    private NotificationHelper notificationHelper;
    /**
     * Builds the notification off the main thread and posts it in onPostExecute. The Bitmap result
     * is always null; the payload and image are copied from the service's fields when the task is
     * created, so a later push cannot change them.
     */
    class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {
        final String play_link = CustomNotificationExtender.this.play_link;
        final String app_name = CustomNotificationExtender.this.app_name;
        final String title = CustomNotificationExtender.this.title;
        final String message = CustomNotificationExtender.this.message;
        final Bitmap bitmap = CustomNotificationExtender.this.bitmap;
        /**
         * doInBackground sets these and onPostExecute reads them; only the builder that matches
         * the running API level is set.
         */
        NotificationManager notificationManager;
        NotificationCompat.Builder notificationBuilder;
        Notification.Builder notificationBuilder1;
        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_layout);

                if (bitmap != null) {
                    notificationLayout.setImageViewBitmap(R.id.imagenotileft, bitmap);
                }
                else
                {
                    notificationLayout.setImageViewResource(R.id.imagenotileft, R.mipmap.ic_launcher);
                }
                notificationLayout.setTextViewText(R.id.title,  app_name);
                notificationLayout.setTextViewText(R.id.text, message);
                Intent mainIntent = new Intent(Intent.ACTION_VIEW);
                // Uri.parse accepts whatever string play_link holds, and a tap starts an
                // ACTION_VIEW activity for it in a new task.
                mainIntent.setData(Uri.parse(play_link));
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // PendingIntents compare by action and data, so with request code 0 each distinct
                // link gets its own intent. A repeated link reuses the existing intent and updates
                // it.
                PendingIntent pendingIntent = PendingIntent.getActivity(CustomNotificationExtender.this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // Android 8.0 and later need a channel, which NotificationHelper creates. Older
                // versions use the compat builder, whose vibrate pattern waits 100 ms, vibrates
                // 250 ms, pauses 100 ms, then vibrates 250 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationHelper=new NotificationHelper(CustomNotificationExtender.this.getApplicationContext());
                    notificationBuilder1=notificationHelper.getNotification1(notificationLayout,pendingIntent,soundUri);
                } else {
                    notificationBuilder = new NotificationCompat.Builder(CustomNotificationExtender.this)
                            .setSmallIcon(R.drawable.notification_icon)
                            .setTicker(title)
                            .setAutoCancel(true)
                            .setSound(soundUri)
                            .setVibrate(new long[]{100, 250, 100, 250})
                            .setContentIntent(pendingIntent)
                            .setContent(notificationLayout);

                }

                // The manager is assigned as the last step, so any earlier exception leaves it
                // null and onPostExecute posts nothing.
                notificationManager = (NotificationManager) CustomNotificationExtender.this.getSystemService(NOTIFICATION_SERVICE);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("OneSignalExample", " " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if(notificationManager!=null)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder1.build());
                } else {
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

                }
                // Cycle notification ids through 1..20
                if (NOTIFICATION_ID != 20)

                    NOTIFICATION_ID++;

                else

                    NOTIFICATION_ID = 1;
            }
        }
    }
    /**
     * Every task in the process shares this counter. After id 20 the next is 1, so a 21st
     * notification still showing replaces the one posted with id 1.
     */
    public static int NOTIFICATION_ID = 1;

}
