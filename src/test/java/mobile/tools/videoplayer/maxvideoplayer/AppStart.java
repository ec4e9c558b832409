/*
 * Serves the sample documents from stubs/appserver/data on a free local port and points the splash
 * and exit endpoints at that server. It then launches SplashActivity with native graphics and
 * polls for up to about 10 s until Common.splashAppList fills. It fails with the server address
 * when nothing arrives, and the server stops in the finally block on every path.
 */
package mobile.tools.videoplayer.maxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import mobile.tools.videoplayer.maxvideoplayer.activity.SplashActivity;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import appserver.AppListServer;

/**
 * Starts the app in its host, Robolectric, as a device would, against the app-list server
 * replacement serving the sample data: prints the apps the splash shows and saves its screen to
 * target/splash.png. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The data folder is a relative path, so it is resolved against the working directory the
        // run starts in.
        HttpServer server = AppListServer.start(0, new File("stubs/appserver/data"));
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both properties are set before the activity starts, so the splash requests reach this
        // server.
        System.setProperty("securekeys.api_splash", base + "/splash");
        System.setProperty("securekeys.api_exit", base + "/exit");
        try {
            // The system keeps the last connectivity broadcast sticky for each receiver that registers.
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // setup() drives create, start and resume, so the splash is fully running before the
            // polling begins.
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Each round sleeps 100 ms so the server thread can answer, then idles the main looper
            // so results are delivered; 100 rounds cap the wait at about 10 s.
            for (int i = 0; i < 100 && Common.splashAppList.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Stopping here keeps an empty list from being printed or captured as if it were a
            // normal result.
            if (Common.splashAppList.isEmpty()) {
                throw new IllegalStateException("No app list arrived from " + base);
            }
            RecyclerView list = activity.findViewById(R.id.rvSpalshAppList);
            // Only rows the RecyclerView has laid out are children, so a long list prints just its
            // visible rows.
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("Splash shows: " + ((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText());
            }
            View screen = activity.getWindow().getDecorView();
            // The bitmap uses the decor view's laid-out size; native graphics mode makes drawing
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The target folder must already exist; PNG is lossless, so the quality argument of
            // 100 is ignored.
            try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to target/splash.png");
        } finally {
            server.stop(0);
        }
    }
}
