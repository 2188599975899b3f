/*
 * Wraps one ImageView inside an ad-library container view, so callers reach the picture through
 * the public adImageView field; the image keeps its aspect ratio while filling the container's
 * height.
 */
package com.tellevio.freegiftcard;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class AdImageLayout extends com.facebook.ads.internal.oo {

    public final ImageView adImageView;

    public AdImageLayout(Context context) {
        super(context);
        adImageView = new ImageView(context);
        adImageView.setAdjustViewBounds(true);
        // Width follows the image and height matches the parent; with adjust-view-bounds on, the
        // drawable's aspect ratio decides the final width.
        RelativeLayout.LayoutParams layoutParamsWrap = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(adImageView, layoutParamsWrap);
    }
}
