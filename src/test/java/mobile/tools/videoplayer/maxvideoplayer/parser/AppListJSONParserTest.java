/*
 * Tests AppListJSONParser against a local AppListTestServer that serves whatever splash document
 * each test puts. Listener is a Context, so the parser can reach preferences through it, and it is
 * also the callback target. fetch clears the listener's flag, starts SelectAllApps, waits for the
 * callback and checks that the isExit it passed comes back unchanged.
 */
package mobile.tools.videoplayer.maxvideoplayer.parser;

import static mobile.tools.videoplayer.maxvideoplayer.AppListTestServer.app;
import static mobile.tools.videoplayer.maxvideoplayer.AppListTestServer.apps;
import static mobile.tools.videoplayer.maxvideoplayer.AppListTestServer.await;
import static mobile.tools.videoplayer.maxvideoplayer.AppListTestServer.splashDoc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import mobile.tools.videoplayer.maxvideoplayer.AppListTestServer;
import mobile.tools.videoplayer.maxvideoplayer.model.AppList;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListJSONParserTest {
    private AppListTestServer server;
    private Listener listener;

    /** A context that gets the parser's callback, as the splash and exit screens do. */
    static class Listener extends ContextWrapper implements AppListJSONParser.AppListListener {
        /**
         * The flag and the last list and isExit handed to the callback, overwritten on each call.
         */
        boolean called;
        ArrayList<AppList> list;
        boolean isExit;

        Listener(Context base) {
            super(base);
        }

        @Override
        public void OnAppListReceived(ArrayList<AppList> appLists, boolean isExit) {
            called = true;
            list = appLists;
            this.isExit = isExit;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new AppListTestServer();
        listener = new Listener(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void fetch(boolean isExit) throws Exception {
        // Cleared first so the wait below cannot end on a callback left over from an earlier
        // fetch.
        listener.called = false;
        new AppListJSONParser().SelectAllApps(listener, isExit);
        await(() -> listener.called);
        assertTrue(listener.called);
        assertEquals(isExit, listener.isExit);
    }

    @Test
    public void listIsAllOrNothing() throws Exception {
        AppListJSONParser parser = new AppListJSONParser();
        assertEquals(Arrays.asList("A", "B"), AppListTestServer.names(parser.SetAppListPropertiesFromJSONArray(apps("A", "B"))));
        // An empty array gives an empty list, not null.
        assertTrue(parser.SetAppListPropertiesFromJSONArray(new JSONArray()).isEmpty());
        JSONObject noPackage = app("B");
        noPackage.remove(SecureEnvironment.getString("package"));
        // One entry without the package key makes the whole result null rather than a list holding
        // just A.
        assertNull(parser.SetAppListPropertiesFromJSONArray(new JSONArray().put(app("A")).put(noPackage)));
    }

    @Test
    public void serverErrorOrMissingAppListGivesNullListWithFlagEchoed() throws Exception {
        // No splash document has been put yet, so the fetch ends with a null list for both the
        // exit and the splash request.
        fetch(true);
        assertNull(listener.list);
        fetch(false);
        assertNull(listener.list);

        JSONObject noList = new JSONObject().put("app_data", AppListTestServer.appData("1"));
        server.put("splash", noList);
        fetch(false);
        assertNull(listener.list);
        // The raw response is kept before it is parsed.
        assertEquals(noList.toString(), Common.getPrefString(listener, SecureEnvironment.getString("splash_json")));

        // An app_list with no app_data is refused as well, so both keys are needed.
        server.put("splash", new JSONObject().put("app_list", apps("A")));
        fetch(false);
        assertNull(listener.list);
    }

    @Test
    public void approvalOnlyForExactlyOne() throws Exception {
        // Going 1, 0, empty, true, 1 shows that isApproved is worked out again on every fetch,
        // turned off and back on; only the exact string 1 approves.
        for (String approve : new String[]{"1", "0", "", "true", "1"}) {
            server.put("splash", splashDoc(approve, "A"));
            fetch(false);
            assertEquals(1, listener.list.size());
            // approve is the assertion message so a failure names the value that went wrong.
            assertEquals(approve, approve.equals("1"), Common.isApproved);
        }
    }
}
