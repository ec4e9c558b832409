/*
 * Receives one folder's video paths in the "FilesList" extra, lists them by file name, and on a
 * tap records the folder as last played before handing the file to an external player through a
 * content URI. The names list and filesList share indexes, so a tapped position maps straight back
 * to its path.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import mobile.tools.videoplayer.maxvideoplayer.R;

import tools.videoplayforiphone.com.Extra1.preferences1;
import tools.videoplayforiphone.com.Ui.BaseActivity1;

/**
 * The videos of one folder, by file name; a tap plays one in the device's video player.
 */
public class VideoListActivity11 extends BaseActivity1
{
    private ArrayList<String> filesList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        setToolbarData1(R.string.tital_videos, true);
        // Unchecked cast: the sender must put an ArrayList of String. A missing extra falls back
        // to an empty list, which shows an empty screen instead of crashing.
        filesList = (ArrayList<String>) getIntent().getSerializableExtra("FilesList");
        if (filesList == null)
        {
            filesList = new ArrayList<>();
        }
        ArrayList<String> names = new ArrayList<>();
        for (String path : filesList)
        {
            // Only the last path segment is shown; for example, "/sdcard/Movies/clip.mp4" appears
            // as "clip.mp4".
            names.add(new File(path).getName());
        }
        ListView lvVideos = findViewById(R.id.lv_videos);
        lvVideos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // filesList is read at click time; its order matches the names shown because both
                // come from the same loop.
                playVideo(new File(filesList.get(position)));
            }
        });
    }

    /**
     * Records the folder, named as the media store's bucket name (its directory), for the
     * last-played highlight, then opens the video through the app's FileProvider.
     */
    private void playVideo(File file)
    {
        // Example: "/sdcard/Movies/clip.mp4" saves "Movies" under "last_bucket".
        preferences1.saveSettings(getApplicationContext(), "last_bucket", file.getParentFile().getName());
        // The authority must match a FileProvider declared as the package name plus ".provider". A
        // file outside that provider's configured paths makes getUriForFile throw
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        // Without this flag the receiving player could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try
        {
            startActivity(intent);
        } catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, "No video player found", Toast.LENGTH_LONG).show();
        }
    }
}
