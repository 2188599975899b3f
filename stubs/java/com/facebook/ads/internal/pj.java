// Stand-in for the native ad SDK's internal interstitial ad view: a plain FrameLayout.
package com.facebook.ads.internal;

import android.widget.FrameLayout;

public class pj extends FrameLayout {
    public pj(oz attributes, au listener, oh.b loadingCallback) {
        super(attributes.a);
    }
}
