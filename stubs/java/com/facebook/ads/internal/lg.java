// Stand-in for the native ad SDK's internal view helper: view ids, backgrounds and the display metrics.
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

public final class lg {
    public static final DisplayMetrics a = Resources.getSystem().getDisplayMetrics();

    public static void a(View view) {
        view.setId(View.generateViewId());
    }

    public static void a(View view, Drawable background) {
        view.setBackground(background);
    }
}
