package com.tellevio.freegiftcard;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class NativeAdMediaLayout extends FrameLayout {
    public final com.facebook.ads.internal.pj adView;

    /**
     * Lays out a cropped background image, a tinted overlay over it, and a top-pinned frame that
     * holds the ad view.
     */
    public NativeAdMediaLayout(com.facebook.ads.internal.oz adInterstitialAdViewAttributes, com.facebook.ads.internal.au nativeInterstitialAdViewListener, int width, int height, com.facebook.ads.internal.oh.b adViewLoadingCallback) {
        super(adInterstitialAdViewAttributes.a);
        boolean landscape = adInterstitialAdViewAttributes.i != 1;
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Landscape requests heightPixels by height; portrait requests width by widthPixels.
        new com.facebook.ads.internal.od(imageView, 12, 8).a(landscape ? com.facebook.ads.internal.lg.a.heightPixels : width, landscape ? height : com.facebook.ads.internal.lg.a.widthPixels).a(com.facebook.ads.internal.gy.m(getContext())).a(((com.facebook.ads.internal.ay) adInterstitialAdViewAttributes.d.d().get(0)).c().h());
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        addView(imageView);
        FrameLayout frameLayout = new FrameLayout(adInterstitialAdViewAttributes.a);
        // Added after the image, so the tinted frame draws over it.
        addView(frameLayout, layoutParams);
        frameLayout.setBackgroundColor(-1507645649);
        frameLayout = new FrameLayout(adInterstitialAdViewAttributes.a);
        if (!landscape) {
            // In portrait the frame is full width (-1) and width pixels tall, so width 1080 gives
            // MATCH_PARENT by 1080. In landscape it is height pixels wide and full height.
            height = -1;
        }
        LayoutParams layoutParams2 = new LayoutParams(height, landscape ? -1 : width);
        // 48 is Gravity.TOP; the 17 below is CENTER.
        layoutParams2.gravity = 48;
        addView(frameLayout, layoutParams2);
        this.adView = new com.facebook.ads.internal.pj(adInterstitialAdViewAttributes, nativeInterstitialAdViewListener, adViewLoadingCallback);
        layoutParams2 = new LayoutParams(-1, -2);
        layoutParams2.gravity = 17;
        frameLayout.addView(this.adView, layoutParams2);
    }
}
