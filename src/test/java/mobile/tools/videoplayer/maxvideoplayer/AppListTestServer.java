/*
 * Starts the app-list server on a free local port, serving files from a fresh temporary folder. It
 * points the splash and exit endpoints at that server through the securekeys system properties.
 * Tests write JSON documents with put, build them with the static builders, and drive the main
 * looper with await until asynchronous results land. Construction also resets Common's static
 * fields, because they outlive each test; stop must run after each test to release the port and
 * clear the properties.
 */
package mobile.tools.videoplayer.maxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import mobile.tools.videoplayer.maxvideoplayer.model.AppList;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import appserver.AppListServer;

/** Test helper: the app-list server replacement on 127.0.0.1, serving documents that tests write. */
public class AppListTestServer {
    private final File folder;
    private final HttpServer server;

    public AppListTestServer() throws IOException {
        folder = Files.createTempDirectory("applist").toFile();
        // Port 0 lets the system pick a free port, so runs do not collide; the actual port is read
        // back from the server's address.
        server = AppListServer.start(0, folder);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("securekeys.api_splash", base + "/splash");
        System.setProperty("securekeys.api_exit", base + "/exit");
        // Fresh lists, rather than clearing the old ones, so no list object is carried over from
        // an earlier test.
        Common.splashAppList = new ArrayList<>();
        Common.exitAppList = new ArrayList<>();
        Common.privacyPolicy = "";
        Common.accountLink = "";
        Common.isApproved = false;
    }

    /** Serves json at api ("splash" or "exit") + "/" + app_id. */
    public void put(String api, Object json) throws IOException {
        // The file path mirrors the request path: put("exit", doc) answers a request for /exit/
        // followed by the value SecureEnvironment gives for "app_id".
        File file = new File(folder, api + "/" + SecureEnvironment.getString("app_id"));
        // mkdirs creates the api folder on first use and does nothing when it already exists.
        file.getParentFile().mkdirs();
        // Overwrites any earlier document for the same api, so a test can change what the server
        // answers between launches.
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("securekeys.api_splash");
        System.clearProperty("securekeys.api_exit");
    }

    public static JSONObject app(String name) throws Exception {
        // The JSON keys come from SecureEnvironment, so the documents use the same field names the
        // app parses. The link is a store details link built from the name, and the package equals
        // the name.
        return new JSONObject().put(SecureEnvironment.getString("appname"), name)
                .put(SecureEnvironment.getString("applink"), "market://details?id=" + name)
                .put(SecureEnvironment.getString("icon"), "")
                .put(SecureEnvironment.getString("banner"), "")
                .put(SecureEnvironment.getString("package"), name);
    }

    public static JSONObject appData(String approve) throws Exception {
        JSONObject data = new JSONObject().put(SecureEnvironment.getString("privacy"), "https://example.com/privacy")
                .put(SecureEnvironment.getString("account"), "market://search?q=pub:Example")
                .put(SecureEnvironment.getString("approve"), approve);
        // Each ad-unit key gets "id-" plus the key name as its value; for example, fb_inter is
        // stored as "id-fb_inter", which the online test looks for in preferences.
        for (String key : new String[]{"fb_banner", "fb_inter", "fb_native", "admob_inter", "admob_native", "admob_banner", "admob_video"}) {
            data.put(SecureEnvironment.getString(key), "id-" + key);
        }
        return data;
    }

    public static JSONArray apps(String... names) throws Exception {
        JSONArray array = new JSONArray();
        for (String name : names) {
            array.put(app(name));
        }
        return array;
    }

    public static JSONObject splashDoc(String approve, String... names) throws Exception {
        // A splash document pairs app_data with the app_list array; the exit documents the tests
        // build hold only app_list.
        return new JSONObject().put("app_data", appData(approve)).put("app_list", apps(names));
    }

    /** Runs the main looper until done() holds, for at most 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        // Each round sleeps 50 ms so the server thread can answer, then idles the main looper so
        // posted callbacks run. On timeout it returns quietly, and the caller's assertions report
        // the failure.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Collects display names in list order, so an assertion can compare them with the names that
     * were served.
     */
    public static ArrayList<String> names(ArrayList<AppList> list) {
        ArrayList<String> names = new ArrayList<>();
        for (AppList app : list) {
            names.add(app.getAppName());
        }
        return names;
    }
}
