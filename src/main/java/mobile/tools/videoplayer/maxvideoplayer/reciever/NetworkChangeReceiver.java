/*
 * Registered by SplashActivity or ExitActivity, which passes itself as the screen. Each
 * connectivity broadcast is forwarded to that screen's setNetworkdetail, and the intent's extras
 * and the context argument are never read.
 */
package mobile.tools.videoplayer.maxvideoplayer.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobile.tools.videoplayer.maxvideoplayer.activity.ExitActivity;
import mobile.tools.videoplayer.maxvideoplayer.activity.SplashActivity;

/**
 * Hands each connectivity change to the screen that registered it, which then shows its list
 * online or offline.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Kept for as long as the receiver lives. A screen of any other type makes onReceive do
     * nothing.
     */
    private final Context screen;

    public NetworkChangeReceiver(Context screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Tests send a sticky connectivity broadcast before a screen starts, so registering this
        // receiver triggers one call at once.
        if (screen instanceof SplashActivity) {
            ((SplashActivity) screen).setNetworkdetail();
        } else if (screen instanceof ExitActivity) {
            ((ExitActivity) screen).setNetworkdetail();
        }
    }
}
