/*
 * Shows a settings screen whose switches are stored as "0"/"1" strings through preferences1 and
 * are read back from storage on every tap rather than cached. onCreate sets the layout and the
 * toolbar through the base class. Then init looks up the views and mirrors the stored values into
 * the check boxes, and click attaches the listeners that flip those values; click must follow init
 * because it uses the views init finds. The resume option is picked from a single-choice dialog
 * and stored as its list index. Pressing back hands a result to the caller, and a helper can scan
 * the system mount table for removable storage.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.u.securekeys.SecureEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import mobile.tools.videoplayer.maxvideoplayer.R;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import tools.videoplayforiphone.com.Extra1.preferences1;
import tools.videoplayforiphone.com.Ui.BaseActivity1;

public class SettingActivity11 extends BaseActivity1
{


    public static ArrayList<String> selected_item;
    /**
     * Set by getExternalMounts to "/storage/" plus the last segment of the last matching mount
     * point, and stays null until that method finds one.
     */
    public String SDCARD_PATH;
    RelativeLayout last_media, folders, resume;
    CheckBox check_lastmedia, check_folders;
    /**
     * Sent back to the caller under the extra "a" when the user presses back.
     */
    boolean showfile = false;
    public static Button hide, add, remove;
    private FrameLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setToolbarData1(R.string.tital_settings, true);
        init();
        click();
        // showBanner adds the ad to nativeAdContainer, which init assigns, so it has to run after
        // init.
        showBanner();
    }

    public void init()
    {

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Status-bar colouring uses window calls that exist only from Lollipop on, so older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }

        nativeAdContainer = findViewById(R.id.fl_adplaceholder);
        last_media = findViewById(R.id.last_play);
        folders = findViewById(R.id.folder_layout);
        check_lastmedia = findViewById(R.id.last_check);
        check_folders = findViewById(R.id.check_folders);
        resume = findViewById(R.id.resume_layout);
        // Any stored value other than "0" checks the box, so only an exact "0" reads as disabled.
        if (preferences1.getSettings(getApplicationContext(), "last_played").equals("0"))
        {
            check_lastmedia.setChecked(false);
        } else
        {
            check_lastmedia.setChecked(true);
        }

        // This setting is inverted: a stored "0" shows the box checked and anything else
        // unchecked, and the click handlers below keep the same mapping.
        if (preferences1.getSettings(getApplicationContext(), "AUTO_ROTATED1").equals("0"))
        {
            check_folders.setChecked(true);
        } else
        {
            check_folders.setChecked(false);
        }
    }

    @Override
    public void onBackPressed()
    {
        Log.d("TAG", "onBackPressed: " + showfile);
        Intent intent = new Intent();
        intent.putExtra("a",showfile);
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }

    public void click()
    {
        // The state is read from storage instead of from the box, so taps on the box and on its
        // row flip the same stored value. Only an exact "1" counts as on, and any other value
        // becomes "1".
        check_lastmedia.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (preferences1.getSettings(SettingActivity11.this.getApplicationContext(), "last_played").equals("1"))
                {
                    SettingActivity11.this.check_lastmedia.setChecked(false);
                    preferences1.saveSettings(SettingActivity11.this.getApplicationContext(), "last_played", "0");
                    return;
                }
                SettingActivity11.this.check_lastmedia.setChecked(true);
                preferences1.saveSettings(SettingActivity11.this.getApplicationContext(), "last_played", "1");
            }
        });
        // The row repeats the box's toggle so the whole row is tappable; keep both handlers in
        // step if the stored values change.
        this.last_media.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (preferences1.getSettings(SettingActivity11.this.getApplicationContext(), "last_played").equals("1"))
                {
                    SettingActivity11.this.check_lastmedia.setChecked(false);
                    preferences1.saveSettings(SettingActivity11.this.getApplicationContext(), "last_played", "0");
                    return;
                }
                SettingActivity11.this.check_lastmedia.setChecked(true);
                preferences1.saveSettings(SettingActivity11.this.getApplicationContext(), "last_played", "1");
            }
        });

        // Stored "1" means unchecked here, so a tap from "1" checks the box and stores "0", while
        // any other value unchecks it and stores "1".
        this.check_folders.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (preferences1.getSettings(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1").equals("1"))
                {
                    SettingActivity11.this.check_folders.setChecked(true);
                    preferences1.saveSettings(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1", "0");
                } else
                {
                    SettingActivity11.this.check_folders.setChecked(false);
                    preferences1.saveSettings(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1", "1");

                }
            }
        });

        // Same inverted toggle as the check box handler, attached to the surrounding row.
        this.folders.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (preferences1.getSettings(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1").equals("1"))
                {
                    SettingActivity11.this.check_folders.setChecked(true);
                    preferences1.saveSettings(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1", "0");
                } else
                {
                    SettingActivity11.this.check_folders.setChecked(false);
                    preferences1.saveSettings(SettingActivity11.this.getApplicationContext(), "AUTO_ROTATED1", "1");

                }
            }
        });

        resume.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog preselects the stored index, and tapping an item saves its position
                // straight away; returning true accepts the new choice.
                new MaterialDialog.Builder(SettingActivity11.this)
                        .title("Resume")
                        .items(R.array.resume)
                        .onNegative(new MaterialDialog.SingleButtonCallback()
                        {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                            {
                                dialog.dismiss();
                            }
                        })
                        .itemsCallbackSingleChoice(Integer.parseInt(preferences1.getSettings(SettingActivity11.this.getApplicationContext(), "SHOW_RESUME1")), new MaterialDialog.ListCallbackSingleChoice()
                        {

                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int pos, CharSequence text)
                            {
                                // Example: picking the third entry stores "2", which is
                                // preselected the next time the dialog opens.
                                preferences1.saveSettings(SettingActivity11.this.getApplicationContext(), "SHOW_RESUME1", String.valueOf(pos));
                                return true;
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Runs the shell "mount" command and collects tokens from writable vold mounts of FAT, NTFS,
     * exFAT or ext3/ext4 file systems, skipping any line that mentions asec.
     */
    public HashSet<String> getExternalMounts()
    {
        HashSet<String> hashSet = new HashSet<>();
        String result = "";
        // If the command fails, the exception is logged and result stays empty, so the loop finds
        // no matching lines and an empty set is returned.
        try
        {
            Process p = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
            // Output is read to its end before waiting, so a full pipe cannot block the command.
            InputStream is = p.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1)
            {
                result = result + new String(buffer, 0, read);
            }
            is.close();
            p.waitFor();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        for (String line : result.split("\n"))
        {
            // The regex is case-insensitive and needs "vold", one of the file-system names and
            // "rw" to appear in that order on the line.
            if (!line.toLowerCase(Locale.US).contains("asec") && line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*"))
            {
                for (String part : line.split(" "))
                {
                    // Only path tokens without "vold" update SDCARD_PATH, and each match
                    // overwrites the previous one, so the last one wins. Example:
                    // "/mnt/media_rw/ABCD-1234" gives "/storage/ABCD-1234".
                    if (part.startsWith("/") && !part.toLowerCase(Locale.US).contains("vold"))
                    {
                        Log.e("sdcarddata", part);
                        String[] spaltenSDPFAD = part.split("/");
                        SDCARD_PATH = "/storage/" + spaltenSDPFAD[spaltenSDPFAD.length - 1];
                    }
                    // Every token of a matching line goes into the set, including device names,
                    // the file-system type and options, not only paths.
                    hashSet.add(part);
                }
            }
        }
        return hashSet;
    }
    private void showBanner() {
        // No ad is requested or shown unless Common.isApproved is true.
        if(!Common.isApproved)
            return;
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // The ad unit id comes from Common.getPrefString, keyed by the string SecureEnvironment
        // returns for "admob_banner".
        mAdView.setAdUnitId(Common.getPrefString(this, SecureEnvironment.getString("admob_banner")));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The container is emptied first so a repeat call replaces the earlier banner instead of
        // stacking a second one.
        if (nativeAdContainer != null)
            nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(mAdView);
    }

}
