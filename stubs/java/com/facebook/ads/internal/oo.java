// Stand-in for the native ad SDK's internal ad container layout: a plain RelativeLayout.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.RelativeLayout;

public class oo extends RelativeLayout {
    public oo(Context context) {
        super(context);
    }
}
