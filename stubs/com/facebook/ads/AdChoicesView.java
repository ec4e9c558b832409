// Stand-in for Facebook Audience Network's AdChoicesView (ad service, not rebuilt here): an empty
// View for the AdChoices container.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    /**
     * Ignores both arguments and draws nothing, while the library's view shows the ad's AdChoices
     * icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
