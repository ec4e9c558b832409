/*
 * Robolectric tests of the folder screen MainActivity1, the video list, the settings screen and
 * the shared activity helpers, all fed by Media, a content provider registered under the authority
 * that MediaStore queries reach. setUp writes three video rows into the static Media.rows and
 * clears the static Common.isApproved, since both outlive a test. main grants storage access,
 * builds the screen and runs the main looper's pending work so the folder list has its rows before
 * a test reads them.
 */
package tools.videoplayforiphone.com.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;

import mobile.tools.videoplayer.maxvideoplayer.R;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tools.videoplayforiphone.com.Extra1.preferences1;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;
import tools.videoplayforiphone.com.Ui.Activityes1.SettingActivity11;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11;
import tools.videoplayforiphone.com.Ui.Adapters1.AlbumAdapter1;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;

    /** The device's media store, holding the video rows that a test writes. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; null makes query return a null
         * cursor, which the screen is expected to show as an empty list.
         */
        static Object[][] rows;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (rows == null) {
                return null;
            }
            // Column order must match each row array in setUp: path, bucket id, bucket name.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // isApproved decides whether the ad placeholder gets a view (one child when true, none
        // when false), and baseActivityHelpers sets it true.
        Common.isApproved = false;
        // Two files in bucket b0 named "0" and one in Movies; the screen is expected to list b0
        // first as "Internal Memory" with "2 Video", then Movies with "1 Video".
        Media.rows = new Object[][]{{"/storage/emulated/0/a.mp4", "b0", "0"}, {"/storage/Movies/m.mp4", "b1", "Movies"}, {"/storage/emulated/0/b.mp4", "b0", "0"}};
        // "media" is the MediaStore authority, so the screen's video queries land on this
        // provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private MainActivity1 main() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static RecyclerView folders(MainActivity1 main) {
        return main.findViewById(R.id.rv_albums);
    }

    private static TextView text(RecyclerView list, int row, int id) {
        // Positions count laid-out child views, which match adapter positions only while the list
        // has not scrolled.
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void mainScreenListsVideoFoldersOnceStorageIsGranted() {
        // Built before the permission is granted, so the screen asks for READ_EXTERNAL_STORAGE and
        // leaves the list without an adapter.
        MainActivity1 asking = Robolectric.buildActivity(MainActivity1.class).setup().get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, folders(asking).getAdapter());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Grants first and then delivers the result, in the order the system would after the user
        // allowed it.
        asking.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = folders(asking);
        assertEquals("Internal Memory", text(list, 0, R.id.folder_name).getText().toString());
        assertEquals("2 Video", text(list, 0, R.id.no_video).getText().toString());
        assertEquals("Movies", text(list, 1, R.id.folder_name).getText().toString());
        assertEquals("1 Video", text(list, 1, R.id.no_video).getText().toString());
        assertEquals(app.getString(R.string.app_name), ((TextView) asking.findViewById(R.id.tv_tital)).getText().toString());

        // With no cursor, a fresh screen is expected to show an adapter with no items rather than
        // fail.
        Media.rows = null;
        assertEquals(0, folders(main()).getAdapter().getItemCount());
    }

    @Test
    public void tappingFolderOpensItsVideoList() {
        MainActivity1 main = main();
        // Opening the first folder sends its paths in cursor order, its position as the string "0"
        // and its bucket id.
        folders(main).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity11.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("/storage/emulated/0/a.mp4", "/storage/emulated/0/b.mp4"), intent.getSerializableExtra("FilesList"));
        assertEquals("0", intent.getStringExtra("group_pos"));
        assertEquals("b0", intent.getStringExtra("bucket_id"));
    }

    @Test
    public void longPressSelectsAndBottomBarFollowsUntilBackClears() {
        MainActivity1 main = main();
        RecyclerView list = folders(main);
        View bar = main.findViewById(R.id.bottom_menu);
        // A long press starts selection, and after it a plain tap on another row adds that row
        // instead of opening it, giving "2 Selected".
        list.getChildAt(0).performLongClick();
        list.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("2 Selected", ((TextView) main.findViewById(R.id.tv_selected_count)).getText().toString());
        // Deselecting both rows, the second by long press, drops the count to 0, which hides the
        // bar and ends multi-select.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performLongClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(((AlbumAdapter1) list.getAdapter()).isMultiSelected());

        list.getChildAt(1).performLongClick();
        // Back with a row selected clears the selection and keeps the screen open, starting
        // nothing.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(0, ((AlbumAdapter1) list.getAdapter()).getSelectedCount());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void addAllResetsSelection() {
        AlbumAdapter1 adapter = (AlbumAdapter1) folders(main()).getAdapter();
        adapter.toggleSelection(0);
        // AddAll replaces the rows and clears any selection, so an empty list leaves 0 items and 0
        // selected.
        adapter.AddAll(new ArrayList<>());
        assertEquals(0, adapter.getSelectedCount());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void videoListPlaysTappedVideoAndRecordsItsFolder() {
        Intent intent = new Intent(app, VideoListActivity11.class).putExtra("FilesList", new ArrayList<>(Arrays.asList("/storage/Movies/m.mp4", "/storage/Movies/n.mkv")));
        VideoListActivity11 videos = Robolectric.buildActivity(VideoListActivity11.class, intent).setup().get();
        ListView list = videos.findViewById(R.id.lv_videos);
        assertEquals("n.mkv", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertEquals("Movies", preferences1.getSettings(app, "last_bucket"));
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("content://mobile.tools.videoplayer.maxvideoplayer.provider/root/storage/Movies/n.mkv", play.getDataString());
    }

    @Test
    public void settingsToggleStoredValuesAndReturnResult() {
        MainActivity1 main = main();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        SettingActivity11 settings = Robolectric.buildActivity(SettingActivity11.class, asked.intent).setup().get();
        // last_check follows last_played, stored "1" when checked and "0" when not; tapping the
        // checkbox or its row both flip it.
        CheckBox last = settings.findViewById(R.id.last_check);
        // check_folders is inverted: checked while AUTO_ROTATED1 is "0", so it starts checked and
        // a tap stores "1".
        CheckBox folders = settings.findViewById(R.id.check_folders);
        assertFalse(last.isChecked());
        assertTrue(folders.isChecked());
        last.performClick();
        assertEquals("1", preferences1.getSettings(app, "last_played"));
        settings.findViewById(R.id.last_play).performClick();
        assertEquals("0", preferences1.getSettings(app, "last_played"));
        assertFalse(last.isChecked());
        folders.performClick();
        assertEquals("1", preferences1.getSettings(app, "AUTO_ROTATED1"));
        assertFalse(folders.isChecked());
        settings.findViewById(R.id.folder_layout).performClick();
        assertEquals("0", preferences1.getSettings(app, "AUTO_ROTATED1"));
        assertTrue(folders.isChecked());

        // SHOW_RESUME1 holds the chosen index as a string: "1" preselects item 1, and picking item
        // 2 stores "2".
        preferences1.saveSettings(app, "SHOW_RESUME1", "1");
        settings.findViewById(R.id.resume_layout).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getSelectedIndex());
        // Lets the dialog's list lay out its rows before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getRecyclerView().getChildAt(2).performClick();
        assertEquals("2", preferences1.getSettings(app, "SHOW_RESUME1"));

        // Back returns RESULT_OK with extra a set to false; with isApproved false the ad
        // placeholder stays empty.
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(shadowOf(settings).getResultIntent().getBooleanExtra("a", true));
        assertEquals(0, ((ViewGroup) settings.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void lastPlayedFolderKeepsHighlightOnlyWhileSettingIsOn() {
        // The highlight needs both the saved last_bucket and last_played on: with only the bucket
        // saved, the Movies row stays black.
        preferences1.saveSettings(app, "last_bucket", "Movies");
        MainActivity1 main = main();
        int black = ContextCompat.getColor(app, R.color.black);
        assertEquals(black, text(folders(main), 1, R.id.folder_name).getCurrentTextColor());
        preferences1.saveSettings(app, "last_played", "1");
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Hands back RESULT_OK for the settings request without running SettingActivity11, which
        // is expected to make the list redraw with Movies highlighted.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ContextCompat.getColor(app, R.color.highlight), text(folders(main), 1, R.id.folder_name).getCurrentTextColor());
        assertEquals(black, text(folders(main), 0, R.id.folder_name).getCurrentTextColor());
    }

    @Test
    public void baseActivityHelpers() {
        Common.isApproved = true;
        SettingActivity11 screen = Robolectric.buildActivity(SettingActivity11.class).setup().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fl_adplaceholder)).getChildCount());
        // Expected true under Robolectric's default network state.
        assertTrue(screen.isInternetConnected());
        screen.showProgressDialog(R.string.tital_settings);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tital_settings), shadowOf((android.app.ProgressDialog) progress).getMessage().toString());
        // The back key does not dismiss the progress dialog; only hideProgressDialog does.
        progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(progress.isShowing());
        screen.hideProgressDialog();
        assertFalse(progress.isShowing());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void byteCountsUseTheLargestUnitAboveOne() {
        AlbumAdapter1 adapter = (AlbumAdapter1) folders(main()).getAdapter();
        // A unit is used only when the value in it exceeds 1: 1024 is exactly 1 KB so it stays
        // "1024.0 B", 1536 gives 1.5 KB, and 1048577 gives 1.0 MB, one decimal each.
        assertEquals("1024.0 B", adapter.humanReadableByteCount(1024));
        assertEquals("1.5 KB", adapter.humanReadableByteCount(1536));
        assertEquals("1.0 MB", adapter.humanReadableByteCount(1024 * 1024 + 1));
    }
}
