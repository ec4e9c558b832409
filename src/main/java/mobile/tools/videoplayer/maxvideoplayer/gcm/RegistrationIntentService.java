/*
 * Runs on the IntentService worker thread and asks InstanceID for a push token scoped to this
 * package with the "GCM" scope. Success is recorded in the shared "isToken" preference, which the
 * splash checks before starting this service again.
 */
package mobile.tools.videoplayer.maxvideoplayer.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.iid.InstanceID;

import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

/**
 * Gets this device's push token and, once it has one, sets "isToken" so the splash stops starting
 * this service.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getToken waits on the network, which is why it runs on this worker thread and not on the
        // main thread.
        String token = InstanceID.getInstance(this).getToken(getPackageName(), "GCM");
        // A null or empty token leaves the flag false, so the next launch starts registration
        // again.
        if (!TextUtils.isEmpty(token)) {
            Common.setPrefBoolean(this, "isToken", true);
        }
    }
}
