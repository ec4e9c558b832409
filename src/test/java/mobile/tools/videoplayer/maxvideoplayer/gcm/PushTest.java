/*
 * Robolectric tests that feed payloads to CustomNotificationExtender and read back what it posts
 * through the shadow of the NotificationManager. push builds the intent OneSignal would send,
 * checks that the manifest routes it to the extender, runs the service's handler directly and
 * waits for a notification to appear. payload supplies the five keys a complete message carries.
 * The static counter CustomNotificationExtender.NOTIFICATION_ID is shared by every test and
 * advanced by each post, so setUp puts it back to 1 first.
 */
package mobile.tools.videoplayer.maxvideoplayer.gcm;

import static mobile.tools.videoplayer.maxvideoplayer.AppListTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.onesignal.NotificationExtenderService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import mobile.tools.videoplayer.maxvideoplayer.R;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppListServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without this reset an earlier test's post would leave the counter at 2, so
        // getNotification(1) and the expected 2 below would miss.
        CustomNotificationExtender.NOTIFICATION_ID = 1;
    }

    /** Hands the payload to the extender that the manifest declares for OneSignal's action. */
    private void push(JSONObject data) throws Exception {
        Intent intent = new Intent("com.onesignal.NotificationExtender").setPackage(app.getPackageName());
        // Checking the resolved service keeps the manifest declaration under test, since the
        // direct call below would still pass if the intent filter were lost.
        assertEquals(CustomNotificationExtender.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        intent.putExtra(NotificationExtenderService.EXTRA_ADDITIONAL_DATA, data.toString());
        // handleIntent runs the service's work on the test thread.
        Robolectric.buildIntentService(CustomNotificationExtender.class, intent).create().handleIntent();
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
    }

    private static JSONObject payload(String icon) throws Exception {
        // Removing any one of these keys is expected to post nothing, as
        // payloadMissingAKeyPostsNothing shows with message.
        return new JSONObject().put("play_link", "market://details?id=com.example.app").put("app_name", "Example")
                .put("icon_title", "New app").put("icon", icon).put("message", "Try it");
    }

    @Test
    public void payloadPostsCustomNotificationOnChannel() throws Exception {
        push(payload(""));
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(NotificationHelper.CHANNEL_ONE_ID, notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(NotificationHelper.CHANNEL_ONE_ID));
        assertEquals(R.layout.notification_layout, notification.contentView.getLayoutId());
        assertEquals("market://details?id=com.example.app", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        // Worked case: the post used id 1 and left the counter at 2.
        assertEquals(2, CustomNotificationExtender.NOTIFICATION_ID);
    }

    @Test
    public void payloadMissingAKeyPostsNothing() throws Exception {
        JSONObject data = payload("");
        data.remove("message");
        push(data);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void idsWrapFromTwentyToOne() throws Exception {
        // Worked case: a post made at 20 uses id 20, and the counter returns to 1 instead of going
        // on to 21.
        CustomNotificationExtender.NOTIFICATION_ID = 20;
        push(payload(""));
        assertNotNull(shadowOf(manager).getNotification(20));
        assertEquals(1, CustomNotificationExtender.NOTIFICATION_ID);
    }

    @Test
    public void iconIsFetchedAndBadUrlGivesNull() throws Exception {
        // Port 0 lets the system pick a free port, read back from getAddress; the relative folder
        // path resolves against the directory the tests run from.
        HttpServer server = AppListServer.start(0, new File("src/main/res/mipmap-mdpi"));
        try {
            String icon = "http://127.0.0.1:" + server.getAddress().getPort() + "/ic_launcher.png";
            assertNotNull(CustomNotificationExtender.getBitmap(icon));
            // A string that is not a URL gives null rather than an exception.
            assertNull(CustomNotificationExtender.getBitmap("not a url"));
            push(payload(icon));
            assertNotNull(shadowOf(manager).getNotification(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void registrationSetsIsToken() {
        // Running the registration service once is expected to store isToken as true in the app's
        // preferences.
        Robolectric.buildIntentService(RegistrationIntentService.class).create().handleIntent();
        assertTrue(Common.getPrefBoolean(app, "isToken"));
    }
}
