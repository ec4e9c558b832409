/*
 * Lists the device's video folders once read-storage permission is held. It queries the media
 * store's video table, groups the rows by bucket into AlbumDetail1 objects and hands them to
 * AlbumAdapter1. The adapter keeps the selection state; this activity reads it to show or hide the
 * bottom bar and to make back clear a selection before leaving. Returning from the settings screen
 * rebuilds the whole list.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import mobile.tools.videoplayer.maxvideoplayer.R;

import tools.videoplayforiphone.com.Model1.AlbumDetail1;
import tools.videoplayforiphone.com.Ui.Adapters1.AlbumAdapter1;
import tools.videoplayforiphone.com.Ui.BaseActivity1;

/**
 * Main screen: the device's videos grouped into folders, with multi-selection and a settings menu.
 */
public class MainActivity1 extends BaseActivity1
{
    /**
     * The two request codes only need to differ, so that each callback can tell its own result
     * apart from the other.
     */
    private static final int REQUEST_READ_STORAGE = 100;
    private static final int REQUEST_SETTINGS = 101;
    private RecyclerView rvAlbums;
    private LinearLayout bottomMenu;
    private TextView tvSelectedCount;
    private AlbumAdapter1 albumAdapter1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbarData1(R.string.app_name, false);
        rvAlbums = findViewById(R.id.rv_albums);
        rvAlbums.setLayoutManager(new LinearLayoutManager(this));
        bottomMenu = findViewById(R.id.bottom_menu);
        tvSelectedCount = findViewById(R.id.tv_selected_count);
        // With permission already granted the list loads at once. Otherwise loading waits for
        // onRequestPermissionsResult, and the screen stays empty if the user refuses.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            loadAlbums();
        } else
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers an interrupted request, which returns empty result arrays; a
        // denial also leaves the list unloaded.
        if (requestCode == REQUEST_READ_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            loadAlbums();
        }
    }

    /**
     * A new adapter each time, so fresh rows pick up the current settings.
     */
    private void loadAlbums()
    {
        albumAdapter1 = new AlbumAdapter1(this, this, getAlbums());
        rvAlbums.setAdapter(albumAdapter1);
        // Brings the bottom bar in line with the new adapter's selection state.
        BottomMenuHandlar(this);
    }

    /**
     * Groups the media store's videos by bucket, in the order the buckets first appear.
     */
    private ArrayList<AlbumDetail1> getAlbums()
    {
        // LinkedHashMap keeps buckets in first-seen order; a plain HashMap would give the folders
        // no stable order.
        LinkedHashMap<String, AlbumDetail1> albums = new LinkedHashMap<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        // No selection and no sort order, so every external video is returned in the provider's
        // default order, which sets both the folder order and the path order within each folder.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // A null cursor skips the loop and yields an empty folder list rather than an error.
        if (cursor != null)
        {
            // Column indexes follow the projection: 0 is the file path, 1 the bucket id, 2 the
            // bucket display name.
            while (cursor.moveToNext())
            {
                // Example: rows (a/1.mp4, b1), (c/2.mp4, b2), (a/3.mp4, b1) give two albums: b1
                // first with two paths, then b2 with one.
                String bucketId = cursor.getString(1);
                AlbumDetail1 album = albums.get(bucketId);
                if (album == null)
                {
                    // The folder name is taken only from the first row seen for each bucket.
                    album = new AlbumDetail1(bucketId, cursor.getString(2));
                    albums.put(bucketId, album);
                }
                album.getPathlist().add(cursor.getString(0));
            }
            cursor.close();
        }
        // Copies the map's values, in insertion order, into the list the adapter expects.
        return new ArrayList<>(albums.values());
    }

    /**
     * Shows the bottom bar with the selected count only while folders are being selected.
     */
    public void BottomMenuHandlar(Context context)
    {
        // The adapter is null until the first load, for example while permission is still pending,
        // so the bar stays hidden then.
        if (albumAdapter1 != null && albumAdapter1.isMultiSelected())
        {
            // Example: with three folders selected the text reads "3 Selected".
            tvSelectedCount.setText(albumAdapter1.getSelectedCount() + " Selected");
            bottomMenu.setVisibility(View.VISIBLE);
        } else
        {
            bottomMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_settings)
        {
            // Started for a result so that onActivityResult runs on return. The result code is
            // never checked, so any return from settings reloads the list.
            startActivityForResult(new Intent(this, SettingActivity11.class), REQUEST_SETTINGS);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check keeps a return from settings from querying storage when the list was
        // never loaded because permission was missing.
        if (requestCode == REQUEST_SETTINGS && albumAdapter1 != null)
        {
            loadAlbums();
        }
    }

    @Override
    public void onBackPressed()
    {
        // While folders are selected, back only cancels the selection; a second back, with nothing
        // selected, leaves the screen.
        if (albumAdapter1 != null && albumAdapter1.isMultiSelected())
        {
            albumAdapter1.removeSelection();
        } else
        {
            super.onBackPressed();
        }
    }
}
