/*
 * Answers whether the context it was built with has a connected network, by delegating to
 * Common.CheckNet.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.Context;

import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

public class ConnectionDetector1
{
    private final Context context;

    public ConnectionDetector1(Context context)
    {
        this.context = context;
    }

    public boolean isConnectingToInternet()
    {
        return Common.CheckNet(context);
    }
}
