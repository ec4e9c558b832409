/*
 * Shows an exit confirmation screen with a three-column grid of apps. Yes returns RESULT_OK and
 * finishes, No only finishes, and Back does nothing. While the activity is resumed, a
 * NetworkChangeReceiver built with this activity listens for connectivity changes.
 * setNetworkdetail() picks the data source: online, it shows any cached Common.exitAppList at once
 * and still asks AppListJSONParser for a fresh list, which arrives through OnAppListReceived;
 * offline, it parses JSON saved in preferences. Both paths fill the grid through setRecyclerView,
 * which reuses one adapter.
 */
package mobile.tools.videoplayer.maxvideoplayer.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;

import mobile.tools.videoplayer.maxvideoplayer.R;
import mobile.tools.videoplayer.maxvideoplayer.adapter.AppListAdapter;
import mobile.tools.videoplayer.maxvideoplayer.model.AppList;
import mobile.tools.videoplayer.maxvideoplayer.parser.AppListJSONParser;
import mobile.tools.videoplayer.maxvideoplayer.reciever.NetworkChangeReceiver;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener, AppListJSONParser.AppListListener {
    private AppListJSONParser objAppListJSONParser;
    private RecyclerView rvExitAppList;
    private GridLayoutManager gridLayoutManager;
    private ImageView ivYes, ivNo;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private AppListAdapter objAppListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        init();
    }

    private void init() {
        objAppListJSONParser = new AppListJSONParser();
        rvExitAppList = findViewById(R.id.rvExitAppList);
        // Three columns; this manager is attached only when setRecyclerView first creates the
        // adapter.
        gridLayoutManager = new GridLayoutManager(ExitActivity.this, 3);
        ivYes = findViewById(R.id.ivYes);
        ivYes.setOnClickListener(this);
        ivNo = findViewById(R.id.ivNo);
        ivNo.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume and paired with the unregister in onPause, so
        // it is registered only while the activity is in the foreground.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(ExitActivity.this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must match the register in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    // Back is ignored; the user has to choose yes or no.
    @Override
    public void onBackPressed() {

    }

    /**
     * Online with a non-empty cache, the grid shows the cached list first and a fresh request
     * still goes out, so the list may be redrawn when it returns.
     */
    public void setNetworkdetail() {
        if (Common.CheckNet(ExitActivity.this)) {
            if(Common.exitAppList.size()>0){
                setRecyclerView(Common.exitAppList);
            }

            requestAppList(true);
        } else {
            showMoreApps();
        }
    }

    private void requestAppList(boolean isExit) {
        objAppListJSONParser.SelectAllApps(ExitActivity.this, isExit);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivNo:
                finish();
                break;
            case R.id.ivYes:
                // The launching activity sees RESULT_OK only here; No finishes without a result,
                // which the caller receives as RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;


        }
    }

    private void setRecyclerView(ArrayList<AppList> exitAppList) {
        rvExitAppList.setVisibility(View.VISIBLE);
        // The adapter is created once and later calls swap its data through resetAppList, so the
        // layout manager is set only on the first call.
        if (objAppListAdapter == null) {

            objAppListAdapter = new AppListAdapter(ExitActivity.this, exitAppList, true);
            rvExitAppList.setLayoutManager(gridLayoutManager);
            rvExitAppList.setAdapter(objAppListAdapter);
        } else {
            objAppListAdapter.resetAppList(exitAppList);
        }
    }


    private void showMoreApps() {
        // The preference key itself comes from SecureEnvironment; if nothing is stored under it,
        // the method does nothing.
        String jsonData = Common.getPrefString(ExitActivity.this, SecureEnvironment.getString("exit_json"));
        if (!TextUtils.isEmpty(jsonData)) {
            try {

                JSONObject objSelectRoot = new JSONObject(jsonData);
                // The shared Common links are overwritten only when the stored JSON has a
                // non-empty value, so earlier values survive otherwise.
                if (!TextUtils.isEmpty(objSelectRoot.optString("ac_link"))) {
                    Common.accountLink = objSelectRoot.optString("ac_link");
                }
                if (!TextUtils.isEmpty(objSelectRoot.optString("privacy_link")))
                    Common.privacyPolicy = objSelectRoot.optString("privacy_link");
                // A missing "data" array throws JSONException, which the catch below only logs, so
                // the grid is left as it was; an empty array also changes nothing.
                JSONArray jsonArray = objSelectRoot
                        .getJSONArray("data");

                if (jsonArray.length() != 0) {
                    ArrayList<AppList> arrayList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(
                            jsonArray);
                    setRecyclerView(arrayList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appList, boolean isExit) {
        // A null list is replaced by an empty one, so the Common list is never null after this
        // callback; in that case the grid becomes visible but empty.
        if (isExit) {
            if (appList != null) {
                Common.exitAppList = appList;
            } else {
                Common.exitAppList = new ArrayList<>();
            }
            setRecyclerView(Common.exitAppList);
        } else {
            if (appList != null) {
                Common.splashAppList = appList;
            } else {
                Common.splashAppList = new ArrayList<>();
            }
            // The splash list is not shown here: the grid is redrawn with the exit list.
            setRecyclerView(Common.exitAppList);
        }
    }
}
