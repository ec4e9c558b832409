/*
 * Reads and writes string settings in the private "settings1" preferences file, kept apart from
 * the file Common uses. Saves go through apply(), so they return before the disk write finishes,
 * though a read right after already sees the new value.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's settings, each kept as a string; a setting never saved reads as "0".
 */
public class preferences1
{
    private static SharedPreferences getPreferences(Context context)
    {
        return context.getSharedPreferences("settings1", Context.MODE_PRIVATE);
    }

    public static String getSettings(Context context, String key)
    {
        return getPreferences(context).getString(key, "0");
    }

    public static void saveSettings(Context context, String key, String value)
    {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
