// Stand-in for Google Mobile Ads' AdView (ad service, not rebuilt here): an empty View that a
// container can hold; with no ad network here a load never fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Empty here; the library requests and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
