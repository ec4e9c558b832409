// Stand-in for Facebook Audience Network's InterstitialAd (ad service, not rebuilt here): there is
// no ad network, so a load answers NO_FILL on the main thread, as a network answer would arrive,
// and the ad never becomes loaded or shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.postNoFill(this, listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
