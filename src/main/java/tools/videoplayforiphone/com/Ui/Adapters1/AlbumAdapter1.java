/*
 * Feeds a RecyclerView with one row per video folder, showing its name, its video count and
 * whether it is selected. When no selection is active, a plain tap marks the folder as last
 * opened, opens the folder's video list and then tries to show an interstitial ad. A long tap, or
 * any tap while selecting, toggles the row's position in a SparseBooleanArray. Each selection
 * change rebinds all rows and calls back into MainActivity1 so it can update its bottom menu. The
 * interstitial is built and loaded in the constructor and a new one is requested after each close.
 */
package tools.videoplayforiphone.com.Ui.Adapters1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.u.securekeys.SecureEnvironment;

import java.text.DecimalFormat;
import java.util.ArrayList;

import mobile.tools.videoplayer.maxvideoplayer.R;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import tools.videoplayforiphone.com.Extra1.preferences1;
import tools.videoplayforiphone.com.Model1.AlbumDetail1;
import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11;
import tools.videoplayforiphone.com.Utils1.Utils1;
import tools.videoplayforiphone.com.widgets1.CustomTextView;

public class AlbumAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Folder rows in display order; positions in mSelectedItemsIds1 and oldLastOpen index into
     * this list.
     */
    ArrayList<AlbumDetail1> data1 = new ArrayList<>();
    Context mContext;
    /**
     * Holds only true entries, because selectView deletes a position rather than storing false, so
     * its size equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds1;
    /**
     * True while at least one row is selected; it switches plain taps from opening a folder to
     * toggling selection.
     */
    public boolean multi_select_flag1 = false;
    MainActivity1 activity1;
    /**
     * Position of the folder flagged as last opened, whose flag is cleared when another folder is
     * opened.
     */
    int oldLastOpen = 0;
    private Utils1 utils1;
    private InterstitialAd mInterstitialAdMob;


    /**
     * Only the context is set here; data1 starts empty and the selection array, activity and ad
     * are left unset.
     */
    public AlbumAdapter1(Activity activity)
    {
        this.mContext = activity;
    }

    /**
     * The list passed in is kept by reference, and the first interstitial starts loading right
     * away.
     */
    public AlbumAdapter1(MainActivity1 activity1, Context mContext, ArrayList<AlbumDetail1> data1)
    {
        this.data1 = data1;
        this.mContext = mContext;
        this.activity1 = activity1;
        utils1 = new Utils1(this.mContext);
        mSelectedItemsIds1 = new SparseBooleanArray();
        mInterstitialAdMob = buildAdmobFullAd();
        loadAdmobAd();
    }

    /**
     * Replaces the data with a fresh copy and resets the selection and the last-open position,
     * because those positions refer to the old list.
     */
    public void AddAll(ArrayList<AlbumDetail1> list)
    {
        data1.clear();
        data1 = new ArrayList<>();
        mSelectedItemsIds1 = new SparseBooleanArray();
        oldLastOpen = 0;
        data1.addAll(list);
        Log.e("TAG", "AddAll: " + list.size() + " >>> " + data1.size());
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        FrameLayout rootview;

        CustomTextView folder_name;
        CustomTextView No_of_video;
        RelativeLayout selection_bg;

        public ViewHolder(View convertView)
        {
            super(convertView);
            rootview = convertView.findViewById(R.id.rootview);
            selection_bg = convertView.findViewById(R.id.selection_bg);
            folder_name = convertView.findViewById(R.id.folder_name);
            No_of_video = convertView.findViewById(R.id.no_video);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {

        return new AlbumAdapter1.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_album_items, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i)
    {
        AlbumAdapter1.ViewHolder mHolderLocal = (AlbumAdapter1.ViewHolder) holder;
        try
        {
            // A folder name of "0" is shown as "Internal Memory" instead.
            if (data1.get(i).getFoldername1().equalsIgnoreCase("0"))
            {
                mHolderLocal.folder_name.setText("Internal Memory");
            } else
            {
                mHolderLocal.folder_name.setText(data1.get(i).getFoldername1());
            }
            // Example: a folder with three paths shows "3 Video"; the label is not pluralised.
            mHolderLocal.No_of_video.setText(data1.get(i).getPathlist().size() + " Video");
            // When last_played is "1" and the folder name equals the stored "last_bucket", neither
            // colour is set, so that row keeps whatever text colours its view already had. Every
            // other row gets black and gray.
            if (!preferences1.getSettings(mContext, "last_played").equals("1"))
            {
                mHolderLocal.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                mHolderLocal.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            } else if (!preferences1.getSettings(mContext, "last_bucket").equals(data1.get(i).getFoldername1()))
            {
                mHolderLocal.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                mHolderLocal.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            }
        } catch (Exception e)
        {

        }


        // SparseBooleanArray.get returns false for positions never stored, so unselected rows get
        // a white background and selected rows the selection drawable.
        Boolean isSelected = mSelectedItemsIds1.get(i);
        if (isSelected != null)
        {
            if (isSelected)
            {
                mHolderLocal.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
            } else
            {
                mHolderLocal.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }


        mHolderLocal.rootview.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // While in multi-select, a tap toggles the row instead of opening it, and no ad is
                // shown.
                if (multi_select_flag1)
                {
                    toggleSelection(i);
                } else
                {
                    Log.e("TAG", "onClick:-- " + i + " >>> " + oldLastOpen);
                    // Clears the flag at oldLastOpen and marks the tapped folder as last opened.
                    // Then it passes the paths, the position as a string and the bucket id to the
                    // video list.
                    data1.get(oldLastOpen).setIsLastOpen(0);
                    data1.get(i).setIsLastOpen(1);
                    oldLastOpen = i;
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("FilesList", data1.get(i).getPathlist());
                    bundle1.putString("group_pos", String.valueOf(i));
                    bundle1.putString("bucket_id", data1.get(i).getBucket_id());
                    Intent intent = new Intent(mContext,VideoListActivity11.class);
                    intent.putExtras(bundle1);
                    mContext.startActivity(intent);
                    // The ad is shown only after the video list has been started, and only if one
                    // has finished loading.
                    showAdmobInterstitial();
                }
            }
        });
        // A long press always toggles, which makes it the way into multi-select: selecting the
        // first row sets multi_select_flag1.
        mHolderLocal.rootview.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                toggleSelection(i);
                return true;
            }
        });
    }

    /**
     * Leaves multi-select by dropping every selection at once, then rebinds the rows and lets the
     * activity refresh its menu.
     */
    public void removeSelection()
    {
        multi_select_flag1 = false;
        mSelectedItemsIds1 = new SparseBooleanArray();
        notifyDataSetChanged();
        activity1.BottomMenuHandlar(mContext);
    }

    public boolean isMultiSelected()
    {
        return multi_select_flag1;
    }

    /**
     * Storing true or deleting the key keeps the array free of false entries. The flag is then
     * recomputed from the count, so deselecting the last row ends multi-select.
     */
    public void selectView(int position, boolean selectview)
    {
        if (selectview)
        {
            mSelectedItemsIds1.put(position, selectview);
        } else
        {
            mSelectedItemsIds1.delete(position);
        }
        notifyDataSetChanged();
        multi_select_flag1 = getSelectedCount() > 0;
        activity1.BottomMenuHandlar(mContext);
    }

    public void toggleSelection(int position)
    {
        // An unstored position reads as false, so the first toggle selects it.
        selectView(position, !mSelectedItemsIds1.get(position));
    }

    public int getSelectedCount()
    {
        return mSelectedItemsIds1.size();
    }

    /**
     * Returns the live array, not a copy; removeSelection and AddAll replace it with a new one, so
     * a reference held from before goes stale.
     */
    public SparseBooleanArray getSelectedIds()
    {
        return mSelectedItemsIds1;
    }


    @Override
    public int getItemCount()
    {
        return data1.size();
    }

    /**
     * Divides by 1024 at each step and picks the largest unit whose value is strictly above 1,
     * with one decimal. Example: 1536 bytes gives kilobyte 1.5 and "1.5 KB", while exactly 1024
     * bytes gives kilobyte 1.0, which is not above 1, so the result is "1024.0 B".
     */
    public String humanReadableByteCount(long bytes)
    {
        double kilobyte = (bytes / 1024d);
        double megabyte = (kilobyte / 1024d);
        double gigabyte = (megabyte / 1024d);
        double terabyte = (gigabyte / 1024d);

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (terabyte > 1)
        {
            return decimalFormat.format(terabyte).concat(" TB");
        }
        if (gigabyte > 1)
        {
            return decimalFormat.format(gigabyte).concat(" GB");
        }
        if (megabyte > 1)
        {
            return decimalFormat.format(megabyte).concat(" MB");
        }
        if (kilobyte > 1)
        {
            return decimalFormat.format(kilobyte).concat(" KB");
        }
        return decimalFormat.format(bytes).concat(" B");
    }

    /**
     * The listener acts only on close, when it requests the next ad so later folder opens can show
     * one.
     */
    private InterstitialAd buildAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(Common.getPrefString(mContext, SecureEnvironment.getString("admob_inter")));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }
        });
        return interstitialAd;
    }

    /**
     * Reuses the single interstitial instance, so it must run after buildAdmobFullAd has assigned
     * it.
     */
    private void loadAdmobAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mInterstitialAdMob.loadAd(adRequestBuilder.build());
    }

    private void showAdmobInterstitial() {
        // show is called only when loading has finished; otherwise nothing happens and the tap
        // just opens the folder.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

}
