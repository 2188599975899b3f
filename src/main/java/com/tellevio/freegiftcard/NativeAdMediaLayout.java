/*
 * Builds a full-screen interstitial layer from three children, each drawn over the one before. The
 * first is a centre-cropped background image configured through od, with sizes chosen by
 * orientation. The second is a translucent colour overlay, and the third is a top-aligned frame
 * that holds the ad view pj, centred inside it. The orientation value in the attributes decides
 * both the image sizes and the frame's shape.
 */
package com.tellevio.freegiftcard;

import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class NativeAdMediaLayout extends FrameLayout {
    public final com.facebook.ads.internal.pj adView;

    public NativeAdMediaLayout(com.facebook.ads.internal.oz adInterstitialAdViewAttributes, com.facebook.ads.internal.au nativeInterstitialAdViewListener, int width, int height, com.facebook.ads.internal.oh.b adViewLoadingCallback) {
        super(adInterstitialAdViewAttributes.a);
        // Any orientation other than portrait, including an undefined value, is treated as
        // landscape.
        boolean landscape = adInterstitialAdViewAttributes.i != Configuration.ORIENTATION_PORTRAIT;
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // In landscape the size pair is the display's heightPixels with the height argument; in
        // portrait it is the width argument with the display's widthPixels.
        new com.facebook.ads.internal.od(imageView, 12, 8).a(landscape ? com.facebook.ads.internal.lg.a.heightPixels : width, landscape ? height : com.facebook.ads.internal.lg.a.widthPixels).a(com.facebook.ads.internal.gy.m(getContext())).a(adInterstitialAdViewAttributes.d.d().get(0).c().h());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added first with default params, so every later child draws over the image.
        addView(imageView);
        FrameLayout frameLayout = new FrameLayout(adInterstitialAdViewAttributes.a);
        addView(frameLayout, layoutParams);
        // The overlay is added second, so it tints the image but stays beneath the ad frame.
        frameLayout.setBackgroundColor(-1507645649);
        // The variable is reused for the ad frame; the overlay stays in the view tree through
        // addView.
        frameLayout = new FrameLayout(adInterstitialAdViewAttributes.a);
        if (!landscape) {
            // In portrait the frame is full width and width pixels tall, so width 1080 gives
            // MATCH_PARENT by 1080. In landscape it is height pixels wide and full height.
            height = LayoutParams.MATCH_PARENT;
        }
        LayoutParams layoutParams2 = new LayoutParams(height, landscape ? LayoutParams.MATCH_PARENT : width);
        layoutParams2.gravity = Gravity.TOP;
        addView(frameLayout, layoutParams2);
        this.adView = new com.facebook.ads.internal.pj(adInterstitialAdViewAttributes, nativeInterstitialAdViewListener, adViewLoadingCallback);
        layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        // Within the frame the ad view keeps its wrapped height and is centred.
        frameLayout.addView(this.adView, layoutParams2);
    }
}
