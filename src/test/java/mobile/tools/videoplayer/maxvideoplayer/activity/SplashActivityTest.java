/*
 * Exercises SplashActivity, ExitActivity and PrivacyPolicyActivity under Robolectric, each test
 * against its own local app-list server. Each launch sends a sticky connectivity broadcast first,
 * so the screen's receiver fires as soon as it registers. The tests then check the rows the lists
 * show, Common's static fields, and the activities or toasts that clicks produce. Online cases
 * poll with await because fetch results arrive later; offline cases rebuild from JSON kept in
 * preferences and can be checked as soon as the launch finishes.
 */
package mobile.tools.videoplayer.maxvideoplayer.activity;

import static mobile.tools.videoplayer.maxvideoplayer.AppListTestServer.apps;
import static mobile.tools.videoplayer.maxvideoplayer.AppListTestServer.await;
import static mobile.tools.videoplayer.maxvideoplayer.AppListTestServer.splashDoc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobile.tools.videoplayer.maxvideoplayer.AppListTestServer;
import mobile.tools.videoplayer.maxvideoplayer.R;
import mobile.tools.videoplayer.maxvideoplayer.gcm.RegistrationIntentService;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The toast text the screens show when no activity accepts a view intent, used for both the
     * more-apps button and the app rows.
     */
    private static final String NO_PLAYER = "You don't have Google Play installed";
    private AppListTestServer server;
    private Application app;

    /**
     * A new server per test also resets Common's static fields, so no list, link or flag leaks
     * from an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        server = new AppListTestServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stops the server and clears the endpoint properties so that the next test starts from a
        // clean state.
        server.stop();
    }

    private <T extends Activity> T launch(Class<T> screen, boolean online) {
        // Clearing the active network makes Common.CheckNet report offline; online launches keep
        // Robolectric's default connected network.
        if (!online) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // Sticky, so the receiver the screen registers during setup gets the broadcast at once and
        // runs setNetworkdetail.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Runs anything the launch posted to the main looper before the test inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only laid-out child rows, which is enough for these short lists.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }

    @Test
    public void launchStartsRegistrationUntilTokenIsSet() {
        // The first launch starts RegistrationIntentService because "isToken" is still false; the
        // offline launch keeps the server out of it.
        launch(SplashActivity.class, false);
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Common.setPrefBoolean(app, "isToken", true);
        // With "isToken" set, the second launch starts no service, so the started-service queue is
        // empty.
        launch(SplashActivity.class, false);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void onlineFetchesSplashAndExitListsAndAppData() throws Exception {
        // Serves three splash apps with approve "1" and two exit apps; one splash launch fetches
        // both lists.
        server.put("splash", splashDoc("1", "A", "B", "C"));
        server.put("exit", new JSONObject().put("app_list", apps("X", "Y")));
        SplashActivity activity = launch(SplashActivity.class, true);
        RecyclerView list = activity.findViewById(R.id.rvSpalshAppList);
        // Waits until three splash rows show and the exit list holds two apps, since both arrive
        // asynchronously.
        await(() -> shown(list).size() == 3 && Common.exitAppList.size() == 2);
        assertEquals(Arrays.asList("A", "B", "C"), shown(list));
        assertEquals(Arrays.asList("X", "Y"), AppListTestServer.names(Common.exitAppList));
        // An approve value of "1" makes isApproved true; the offline test shows that "0" makes it
        // false.
        assertTrue(Common.isApproved);
        assertEquals("https://example.com/privacy", Common.privacyPolicy);
        assertEquals("market://search?q=pub:Example", Common.accountLink);
        // Ad ids from app_data are kept in preferences under their own key names.
        assertEquals("id-fb_inter", Common.getPrefString(app, SecureEnvironment.getString("fb_inter")));
        // The raw splash document is kept under the splash_json key, which is what offline
        // launches rebuild from.
        assertTrue(Common.getPrefString(app, SecureEnvironment.getString("splash_json")).contains("app_list"));
        // No ad network: the native ad answers no fill, so its container stays empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.nativeAdContainer)).getChildCount());
    }

    @Test
    public void offlineRebuildsListFromKeptJson() throws Exception {
        // Two apps with approve "0" are kept in preferences, and they are all the offline launch
        // has to work with.
        Common.setPrefString(app, SecureEnvironment.getString("splash_json"), splashDoc("0", "A", "B").toString());
        SplashActivity activity = launch(SplashActivity.class, false);
        assertEquals(Arrays.asList("A", "B"), shown((RecyclerView) activity.findViewById(R.id.rvSpalshAppList)));
        // Offline, the native ad container is hidden rather than left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.nativeAdContainer).getVisibility());
        assertEquals("https://example.com/privacy", Common.privacyPolicy);
        assertFalse(Common.isApproved);
    }

    @Test
    public void offlineLeavesListOnEmptyBrokenOrIncompleteJson() throws Exception {
        // Three kept documents: unparsable text, a valid document with an empty app list, and one
        // with app_list but no app_data. The list must stay hidden for each.
        String[] kept = {"{broken", splashDoc("1").toString(), new JSONObject().put("app_list", apps("A")).toString()};
        for (String json : kept) {
            Common.setPrefString(app, SecureEnvironment.getString("splash_json"), json);
            SplashActivity activity = launch(SplashActivity.class, false);
            // The JSON string serves as the assertion message, naming the case that failed.
            assertEquals(json, View.GONE, activity.findViewById(R.id.rvSpalshAppList).getVisibility());
        }
    }

    @Test
    public void onAppListReceivedStoresEmptyListForNullAndOnlySplashListRedraws() {
        SplashActivity splash = launch(SplashActivity.class, false);
        // The true flag targets the exit list: a null list is stored as an empty one, and the
        // splash list stays hidden.
        splash.OnAppListReceived(null, true);
        assertTrue(Common.exitAppList.isEmpty());
        assertEquals(View.GONE, splash.findViewById(R.id.rvSpalshAppList).getVisibility());
        // The false flag targets the splash list: a null list is stored as an empty one, and the
        // splash list still redraws and becomes visible.
        splash.OnAppListReceived(null, false);
        assertTrue(Common.splashAppList.isEmpty());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rvSpalshAppList).getVisibility());
    }

    @Test
    public void startOpensMainScreenWithoutAnAdFromTheStandIns() {
        // Approval is forced on and the launch is offline; the start click must open MainActivity1
        // directly.
        Common.isApproved = true;
        SplashActivity activity = launch(SplashActivity.class, false);
        activity.findViewById(R.id.ivStart).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only one start was queued, so no ad screen opened before or after the main screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreAppsOpensAccountLinkOrToasts() {
        Common.accountLink = "market://search?q=pub:Example";
        SplashActivity activity = launch(SplashActivity.class, false);
        activity.findViewById(R.id.ivMoreApps).performClick();
        // The more-apps button opens the account link with a view intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Common.accountLink, intent.getDataString());
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // matches an intent, so the second click takes the toast branch.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.ivMoreApps).performClick();
        assertEquals(NO_PLAYER, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensPolicyPage() {
        Common.privacyPolicy = "https://example.com/privacy";
        SplashActivity activity = launch(SplashActivity.class, false);
        activity.findViewById(R.id.ivPrivacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        // The policy screen is built from the intent the splash produced, so it runs just as it
        // would after the click.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // The WebView is the content frame's only child because it was set directly as the content
        // view.
        WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Common.privacyPolicy, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backOpensExitScreenWhereOnlyYesClosesTheSplash() {
        SplashActivity splash = launch(SplashActivity.class, false);
        // Runs twice: first No, which must keep the splash open, then Yes, which must finish it.
        for (int answer : new int[]{R.id.ivNo, R.id.ivYes}) {
            splash.onBackPressed();
            ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
            // Back on the splash starts the exit screen for a result with request code 1010.
            assertEquals(1010, asked.requestCode);
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, asked.intent).setup().get();
            // Back on the exit screen does nothing; only its buttons close it.
            exit.onBackPressed();
            assertFalse(exit.isFinishing());
            exit.findViewById(answer).performClick();
            assertTrue(exit.isFinishing());
            // Passes the exit screen's result code back to the splash, as the system would on
            // return.
            shadowOf(splash).receiveResult(asked.intent, shadowOf(exit).getResultCode(), null);
            assertEquals(answer == R.id.ivYes, splash.isFinishing());
        }
    }

    @Test
    public void exitScreenShowsGridOnlineAndFromKeptJsonOffline() throws Exception {
        // The first half fills the grid online with three exit apps; the second half fills it
        // offline from kept exit JSON.
        server.put("exit", new JSONObject().put("app_list", apps("X", "Y", "Z")));
        RecyclerView online = launch(ExitActivity.class, true).findViewById(R.id.rvExitAppList);
        await(() -> shown(online).size() == 3);
        assertEquals(Arrays.asList("X", "Y", "Z"), shown(online));
        // The exit list is laid out as a three-column grid.
        assertEquals(3, ((GridLayoutManager) online.getLayoutManager()).getSpanCount());

        // The list is emptied so that the offline grid can only come from the kept JSON.
        Common.exitAppList = new ArrayList<>();
        // Kept exit JSON uses data, ac_link and privacy_link instead of app_list. Loading it also
        // sets the account and policy links.
        JSONObject kept = new JSONObject().put("data", apps("D", "E")).put("ac_link", "market://x").put("privacy_link", "https://p");
        Common.setPrefString(app, SecureEnvironment.getString("exit_json"), kept.toString());
        RecyclerView offline = launch(ExitActivity.class, false).findViewById(R.id.rvExitAppList);
        assertEquals(Arrays.asList("D", "E"), shown(offline));
        assertEquals("market://x", Common.accountLink);
        assertEquals("https://p", Common.privacyPolicy);
    }

    @Test
    public void exitOfflineLeavesGridOnEmptyOrMissingData() throws Exception {
        // An empty data array and a document with no data key both leave the grid hidden.
        for (Object kept : new Object[]{new JSONObject().put("data", apps()), new JSONObject().put("app_list", apps("A"))}) {
            Common.setPrefString(app, SecureEnvironment.getString("exit_json"), kept.toString());
            assertEquals(View.GONE, launch(ExitActivity.class, false).findViewById(R.id.rvExitAppList).getVisibility());
        }
    }

    @Test
    public void tappingAppRowOpensItsLinkOrToasts() throws Exception {
        // Two apps are kept, so the offline splash shows rows A and B without any network.
        Common.setPrefString(app, SecureEnvironment.getString("splash_json"), splashDoc("1", "A", "B").toString());
        SplashActivity activity = launch(SplashActivity.class, false);
        // The second row, which belongs to app B.
        View row = ((RecyclerView) activity.findViewById(R.id.rvSpalshAppList)).getChildAt(1);
        row.performClick();
        // A tap opens B's store details link through the application context.
        assertEquals("market://details?id=B", shadowOf(app).getNextStartedActivity().getDataString());
        // With intent resolution now checked, the same tap finds no matching activity and falls
        // back to the toast.
        shadowOf(app).checkActivities(true);
        row.performClick();
        assertEquals(NO_PLAYER, ShadowToast.getTextOfLatestToast());
    }
}
