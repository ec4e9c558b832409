/*
 * Keeps the Context passed at construction in a private final field.
 */
package tools.videoplayforiphone.com.Utils1;

import android.content.Context;

public class Utils1
{
    private final Context context;

    public Utils1(Context context)
    {
        this.context = context;
    }
}
