// Stand-in for OneSignal's NotificationExtenderService (push service, not rebuilt here): an
// IntentService whose intent carries a push payload's additional data as JSON under
// EXTRA_ADDITIONAL_DATA, handed to onNotificationProcessing on the service's worker thread.
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {
    public static final String EXTRA_ADDITIONAL_DATA = "additionalData";

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        String json = intent.getStringExtra(EXTRA_ADDITIONAL_DATA);
        if (json != null) {
            try {
                result.payload.additionalData = new JSONObject(json);
            } catch (JSONException e) {
                Log.e("OneSignal", "Bad additional data: " + e.getMessage());
            }
        }
        // The boolean returned is ignored. In OneSignal, returning false lets the notification be
        // displayed, which this stub never does.
        onNotificationProcessing(result);
    }
}
