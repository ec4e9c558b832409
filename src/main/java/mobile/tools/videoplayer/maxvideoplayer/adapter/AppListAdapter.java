/*
 * Shows AppList entries in a RecyclerView, each row with a name and a Glide-loaded image, and
 * opens the entry's URL with an ACTION_VIEW intent when the row is tapped. The isExit flag is
 * fixed at construction and picks the same one of two row layouts for every row. resetAppList
 * replaces the contents in place and redraws the whole list.
 */
package mobile.tools.videoplayer.maxvideoplayer.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mobile.tools.videoplayer.maxvideoplayer.R;
import mobile.tools.videoplayer.maxvideoplayer.model.AppList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list object itself, so resetAppList's clear and addAll
     * change that same object.
     */
    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Only the most recently inflated row is kept here; each onCreateViewHolder call overwrites it
     * before wrapping it in a holder.
     */
    View view;
    boolean isExit = false;

    public AppListAdapter(Context context, ArrayList<AppList> appLists, boolean isExit) {
        this.context = context;
        this.appLists = appLists;
        this.layoutInflater = LayoutInflater.from(context);
        this.isExit = isExit;
    }

    @Override
    public AppListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must define txtName, ivApp and llAppItem, because ViewHolder looks up all
        // three and sets a listener on llAppItem.
        if(isExit)
            view = layoutInflater.inflate(R.layout.app_list_item_exit, parent, false);
        else
            view = layoutInflater.inflate(R.layout.app_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapter.ViewHolder holder, int position) {
        holder.txtAppName.setText(appLists.get(position).getAppName());
        // The launcher icon shows while the image loads, and centerCrop fills the ImageView,
        // cropping whatever overflows it.
        Glide.with(context).load(appLists.get(position).getAppImage()).centerCrop().placeholder(R.mipmap.ic_launcher).into(holder.ivApp);


    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivApp;
        LinearLayout llAppItem;
        TextView txtAppName;
        public ViewHolder(View itemView) {
            super(itemView);
            txtAppName = itemView.findViewById(R.id.txtName);
            ivApp = itemView.findViewById(R.id.ivApp);
            llAppItem = itemView.findViewById(R.id.llAppItem);


            llAppItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The position is read at click time, so the link matches the row even
                        // after the list changes; a row being removed or refreshed has none.
                        // ActivityNotFoundException means no app can open the URL.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
    /**
     * The argument must not be null and must not be the adapter's own list. clear runs first, so
     * those rows would be gone before addAll reads them. notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void resetAppList(ArrayList<AppList> appLists) {
        this.appLists.clear();
        this.appLists.addAll(appLists);
        notifyDataSetChanged();
    }
}
