// Stand-in for OneSignal's OSNotificationReceivedResult (push service, not rebuilt here): what an
// extender gets for one received push.
package com.onesignal;

public class OSNotificationReceivedResult {
    /**
     * OneSignal's result also carries isAppInFocus and restoring.
     */
    public OSNotificationPayload payload = new OSNotificationPayload();
}
