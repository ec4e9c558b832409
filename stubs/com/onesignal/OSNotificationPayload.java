// Stand-in for OneSignal's OSNotificationPayload (push service, not rebuilt here): the payload's
// additional data.
package com.onesignal;

import org.json.JSONObject;

/**
 * Only additionalData exists here, unlike OneSignal's full payload.
 */
public class OSNotificationPayload {
    public JSONObject additionalData;
}
