/*
 * Runs the launch screen: a start button that opens MainActivity1, links to more apps and the
 * privacy policy, a horizontal list of promoted apps and a native ad. Each onResume registers a
 * NetworkChangeReceiver built with this activity. The public setNetworkdetail then either fetches
 * fresh app lists and ads when Common.CheckNet reports a connection, or rebuilds the screen from a
 * JSON response cached in preferences. AppListJSONParser reports results through
 * OnAppListReceived, which fills the shared Common lists, refreshes the RecyclerView and starts
 * interstitial loading. Ad unit ids are read from preferences under keys that SecureEnvironment
 * resolves, and the cached-response path writes those ids back.
 */
package mobile.tools.videoplayer.maxvideoplayer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.List;

import mobile.tools.videoplayer.maxvideoplayer.R;
import mobile.tools.videoplayer.maxvideoplayer.adapter.AppListAdapter;
import mobile.tools.videoplayer.maxvideoplayer.gcm.RegistrationIntentService;
import mobile.tools.videoplayer.maxvideoplayer.model.AppList;
import mobile.tools.videoplayer.maxvideoplayer.parser.AppListJSONParser;
import mobile.tools.videoplayer.maxvideoplayer.reciever.NetworkChangeReceiver;
import mobile.tools.videoplayer.maxvideoplayer.utils.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.videoplayforiphone.com.Ui.Activityes1.MainActivity1;

/**
 * Serves as the parser's AppListListener and as the single click handler for the three buttons
 * wired in init.
 */
public class SplashActivity extends AppCompatActivity implements AppListJSONParser.AppListListener, View.OnClickListener {
    /**
     * A new instance is created in each onResume and unregistered in onPause, so it is registered
     * only while the activity is in the foreground.
     */
    private NetworkChangeReceiver mNetworkBroadcastReceiver;

    private AppListJSONParser objAppListJSONParser;
    private RecyclerView rvSpalshAppList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created on the first setRecyclerView call; later calls keep it and pass new data through
     * resetAppList.
     */
    private AppListAdapter objAppListAdapter;
    private ImageView ivStart;
    private ImageView ivMoreApps;
    private ImageView ivPrivacy;
    private ImageView ivShare;
    private RelativeLayout rlMain;
    private int widthScreen;
    private int heightScreen;
    /**
     * Replaced on every showNativeAd call, which destroys the previous instance first.
     */
    private NativeAd nativeAd;
    private InterstitialAd interstitialAdFB;
    private LinearLayout nativeAdContainer;
    /**
     * The ad_unit layout holding the native ad fields, inflated again on each onAdLoaded.
     */
    private LinearLayout adView;
    /**
     * Facebook interstitial state: -1 before init, 0 ready to request, 1 request in flight.
     * loadFBInterstitialAd only requests from 0; a load error returns to 0 so a later call retries.
     */
    private int isFbLoad = -1;
    /**
     * Created only by initAdmobFullAd and loaded again after a shown ad is closed.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Registers this device id as a test device with the Facebook ads SDK before
        // initFBInterstitialAd creates any ad object.
        AdSettings.addTestDevice("bb30694a23aebeceea725eab7fdb078c");
        // Runs before init so that the interstitial exists, with isFbLoad at 0, when
        // OnAppListReceived calls loadFBInterstitialAd; its unit id is read from preferences at
        // this moment and is not read again while this instance exists.
        initFBInterstitialAd();
        init();
        // The registration service is started on every launch while the isToken preference is
        // false.
        if (!Common.getPrefBoolean(this, "isToken")) {
            startService(new Intent(this, RegistrationIntentService.class));
        }
    }

    private void init() {
        objAppListJSONParser = new AppListJSONParser();
        Display display = getWindowManager().getDefaultDisplay();
        widthScreen = display.getWidth();
        heightScreen = display.getHeight();
        nativeAdContainer = findViewById(R.id.nativeAdContainer);
        rvSpalshAppList = findViewById(R.id.rvSpalshAppList);
        // Kept for setRecyclerView, which attaches it only when the adapter is first created.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ivStart = findViewById(R.id.ivStart);
        ivStart.setOnClickListener(this);
        ivMoreApps = findViewById(R.id.ivMoreApps);
        ivMoreApps.setOnClickListener(this);
        ivPrivacy = findViewById(R.id.ivPrivacy);
        ivPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStart:
                // The next screen starts first; showFBInterstitial then shows an ad only if
                // Common.isApproved is true and one is already loaded, otherwise the click only
                // navigates.
                startActivity(new Intent(this, MainActivity1.class));
                showFBInterstitial();
                break;
            case R.id.ivMoreApps:
                // Opens Common.accountLink, which showMoreApps fills from the cached response.
                moreapp();
                break;
            case R.id.ivPrivacy:
                PrivacyPolicy();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


          // Each resume builds a new receiver to pair with the unregister in onPause; the
          // CONNECTIVITY_ACTION filter delivers connectivity changes while it is registered.
          mNetworkBroadcastReceiver = new NetworkChangeReceiver(SplashActivity.this);
         registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    protected void onPause() {
        super.onPause();

          unregisterReceiver(mNetworkBroadcastReceiver);

    }

    /**
     * Online, it shows the native ad, shows any cached splash apps at once, always requests a
     * fresh splash list, and requests the exit list only while Common.exitAppList is empty.
     * Offline, it hides the ad container and rebuilds the list from the cached JSON. Example: with
     * 5 cached splash apps and 0 exit apps, the 5 appear at once and two requests go out, splash
     * then exit.
     */
    public void setNetworkdetail() {
        if(Common.CheckNet(SplashActivity.this))
        {
            showNativeAd();
            nativeAdContainer.setVisibility(View.VISIBLE);
            if (Common.splashAppList.size() > 0) {
                setRecyclerView(Common.splashAppList);
            }
            // The fresh splash list comes back through OnAppListReceived, which replaces whatever
            // was shown from the cache.
            requestAppList(false);
            if (Common.exitAppList.size() <= 0) {
                requestAppList(true);
            }

        }else{
            nativeAdContainer.setVisibility(View.GONE);
            showMoreApps();
        }

    }

    /**
     * The flag selects which list the parser fetches, and OnAppListReceived gets the same flag
     * back as isExitList to tell the two results apart.
     */
    private void requestAppList(boolean isExit) {
        objAppListJSONParser.SelectAllApps(this, isExit);
    }

    /**
     * Destroying the earlier ad first leaves one live instance in the field, since both
     * setNetworkdetail and OnAppListReceived can reach this method.
     */
    private void showNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(this, Common.getPrefString(this, SecureEnvironment.getString("fb_native")));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdContainer.setVisibility(View.VISIBLE);
                if (nativeAd != null) {
                    // Drops the earlier view binding before the container's children are replaced
                    // and registerViewForInteraction is called again below.
                    nativeAd.unregisterView();
                }

                LayoutInflater inflater = LayoutInflater.from(SplashActivity.this);
                // Add the Ad view into the ad container.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                if (nativeAdContainer != null) {
                    nativeAdContainer.removeAllViews();
                }
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = SplashActivity.this.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(SplashActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Only the title and the call-to-action button are registered as click targets,
                // with the whole container passed as the ad view.
                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);


            }

            // Load errors are ignored, so the container keeps the visibility that setNetworkdetail
            // gave it.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Offline fallback: parses the cached response, applies app_data to the Common fields and to
     * preferences, then shows app_list. Reads run in order, so a missing key stops the rest.
     * Example: if admob_video is absent, privacy, account, approval and the first six ad ids are
     * already applied, but app_list is never parsed.
     */
    private void showMoreApps() {
        String response = Common.getPrefString(this, SecureEnvironment.getString("splash_json"));
        // An empty or missing cache leaves the Common fields and the list as they were.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                JSONObject jObj = json.getJSONObject("app_data");
                if (jObj != null) {
                    Common.privacyPolicy = jObj.getString(SecureEnvironment.getString("privacy"));
                    Common.accountLink = jObj.getString(SecureEnvironment.getString("account"));
                    // Only the exact string "1" sets approval; any other value, such as "0" or
                    // "true", clears it, and that flag gates showFBInterstitial,
                    // showAdmobInterstitial and showBanner.
                    if (jObj.getString(SecureEnvironment.getString("approve")).equals("1")) {
                        Common.isApproved = true;
                    } else {
                        Common.isApproved = false;
                    }
                    // Each ad id is stored under the same resolved key it was read from, which is
                    // the key that showNativeAd, initFBInterstitialAd, initAdmobFullAd and
                    // showBanner read.
                    Common.setPrefString(this, SecureEnvironment.getString("fb_banner"), jObj.getString(SecureEnvironment.getString("fb_banner")));
                    Common.setPrefString(this, SecureEnvironment.getString("fb_inter"), jObj.getString(SecureEnvironment.getString("fb_inter")));
                    Common.setPrefString(this, SecureEnvironment.getString("fb_native"), jObj.getString(SecureEnvironment.getString("fb_native")));
                    Common.setPrefString(this, SecureEnvironment.getString("admob_inter"), jObj.getString(SecureEnvironment.getString("admob_inter")));
                    Common.setPrefString(this, SecureEnvironment.getString("admob_native"), jObj.getString(SecureEnvironment.getString("admob_native")));
                    Common.setPrefString(this, SecureEnvironment.getString("admob_banner"), jObj.getString(SecureEnvironment.getString("admob_banner")));
                    Common.setPrefString(this, SecureEnvironment.getString("admob_video"), jObj.getString(SecureEnvironment.getString("admob_video")));

                }
                // getJSONArray throws when app_list is absent, so such a response ends in the
                // catch after app_data has already been applied.
                JSONArray jArr = json.getJSONArray("app_list");
                // An empty array keeps the list already on screen instead of clearing it.
                if(jArr.length() != 0){
                    ArrayList<AppList> appListArrayList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jArr);
                    setRecyclerView(appListArrayList);
                }
            } catch (JSONException e) {
                // A malformed or incomplete response is only logged; values assigned before the
                // failing read stay set.
                e.printStackTrace();
            }
        }
    }

    public void PrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a store details link from this app's package name; when no app can handle
     * ACTION_VIEW, a toast is shown in place of the crash.
     */
    public void Rateus() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Opens the account link the same way Rateus opens the store page, with the same toast when no
     * activity can handle it.
     */
    private void moreapp() {
        Uri uri = Uri.parse(Common.accountLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Makes the list visible, attaching the adapter and layout manager on first use and only
     * swapping data on later calls, so the RecyclerView keeps one adapter.
     */
    private void setRecyclerView(ArrayList<AppList> appListArrayList) {
        rvSpalshAppList.setVisibility(View.VISIBLE);
        if (objAppListAdapter == null) {
            objAppListAdapter = new AppListAdapter(this, appListArrayList, false);
            rvSpalshAppList.setLayoutManager(linearLayoutManager);
            rvSpalshAppList.setAdapter(objAppListAdapter);
        } else {
            objAppListAdapter.resetAppList(appListArrayList);
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appListArrayList, boolean isExitList) {
        if (isExitList) {
            if (appListArrayList != null) {
                Common.exitAppList = appListArrayList;
            } else {
                Common.exitAppList = new ArrayList<>();
            }
        } else {
            if (appListArrayList != null) {
                Common.splashAppList = appListArrayList;
            } else {
                Common.splashAppList = new ArrayList<>();
            }
            setRecyclerView(Common.splashAppList);
            // Sends a request only while isFbLoad is 0, so splash results that arrive while a
            // request is in flight add nothing.
            loadFBInterstitialAd();
            if(nativeAd == null){
                showNativeAd();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1010 matches onBackPressed: an OK result from ExitActivity closes this
        // activity, and any other result keeps it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1010) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens ExitActivity for a result instead of finishing this activity.
        Intent intent = new Intent(this, ExitActivity.class);
        startActivityForResult(intent, 1010);
    }

    /**
     * Creates the AdMob interstitial with its unit id from preferences, but sends no request
     * itself; loading starts through loadAdmobAd, which the close callback calls so the next ad is
     * ready after one is shown.
     */
    private void initAdmobFullAd(){
         mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAdMob.setAdUnitId(Common.getPrefString(this, SecureEnvironment.getString("admob_inter")));
        mInterstitialAdMob.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdClicked() {
                    super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }
    /**
     * Sends no request when the ad object does not exist yet or an ad is already loaded.
     */
    private void loadAdmobAd() {
        if (mInterstitialAdMob != null) {
            if (!mInterstitialAdMob.isLoaded()) {
                mInterstitialAdMob.loadAd( new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Shows only when approved and loaded; otherwise it returns without sending a load request.
     */
    private void showAdmobInterstitial() {
        if (!Common.isApproved){
            return;
        }
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * The null check makes repeat calls do nothing, so isFbLoad is set to 0 only when the object
     * is first created.
     */
    private void initFBInterstitialAd() {
        if (interstitialAdFB == null) {
            isFbLoad = 0;
            interstitialAdFB = new InterstitialAd(this, Common.getPrefString(this, SecureEnvironment.getString("fb_inter")));
            interstitialAdFB.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reset to 0 first so the call below passes its guard. Example: after a
                    // dismiss, isAdLoaded is false and isFbLoad is 0, so a request goes out and
                    // isFbLoad becomes 1.
                    isFbLoad = 0;
                    loadFBInterstitialAd();

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Back to 0 so the next loadFBInterstitialAd call requests again.
                    isFbLoad = 0;
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    /**
     * Example: with isFbLoad at 1 (request in flight) nothing is sent; at 0 with no loaded ad, one
     * request is sent and the state becomes 1.
     */
    private void loadFBInterstitialAd() {
        if (interstitialAdFB != null) {
            if (!interstitialAdFB.isAdLoaded() && isFbLoad == 0) {
                interstitialAdFB.loadAd();
                isFbLoad = 1;
            }
        }
    }

    /**
     * Has the same approval gate as the other show methods; nothing is queued when no ad has
     * loaded yet.
     */
    private void showFBInterstitial() {
        if (!Common.isApproved){
            return;
        }
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    /**
     * Builds an AdMob view of size BANNER with its unit id from preferences and requests an ad,
     * after the same approval check.
     */
    private void showBanner() {
        if (!Common.isApproved){
            return;
        }
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Common.getPrefString(this, SecureEnvironment.getString("admob_banner")));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
