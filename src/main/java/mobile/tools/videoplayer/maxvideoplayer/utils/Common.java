/*
 * Process-wide static state: the two promoted-app lists, the policy and account links, and the
 * approval flag. These are written when app-list data arrives and read by the screens. It also
 * holds helpers for one preferences file and for connectivity. Nothing here is synchronized, and
 * the values last only as long as the process, which is why the tests reset every field before
 * each run.
 */
package mobile.tools.videoplayer.maxvideoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import mobile.tools.videoplayer.maxvideoplayer.model.AppList;

/**
 * State shared by the splash and exit screens, and the app's preference and network helpers.
 */
public class Common {
    /**
     * Static, so the list outlives any one activity; the tests replace it with a new list before
     * each run.
     */
    public static ArrayList<AppList> splashAppList = new ArrayList<>();
    public static ArrayList<AppList> exitAppList = new ArrayList<>();
    public static String privacyPolicy = "";
    public static String accountLink = "";
    public static boolean isApproved = false;

    /**
     * Every helper here uses one private file named after the package, separate from the player's
     * "settings1" file.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key) {
        // A key never saved reads as the empty string, never as null.
        return getPreferences(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() commits to memory at once and writes to disk in the background, so the next read
        // already sees the value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key) {
        // A key never saved reads false, so "isToken" starts unset on a fresh install.
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean CheckNet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a network still connecting also
        // counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
