/*
 * Assembles an ad layout. layoutAdContent puts the content view into an ad-library container and,
 * when given, pins an icon next to it. It then stacks the title and an attribution view in a
 * footer drawn over the content's bottom edge, and adds the container to this layout. For image
 * ads the title joins the footer over a gradient; otherwise it is centred below the container.
 */
package com.tellevio.freegiftcard;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class NativeAdLayout extends RelativeLayout {
    private final View contentView;
    private final com.facebook.ads.internal.oo adContainer;

    public NativeAdLayout(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        this.adContainer = new com.facebook.ads.internal.oo(context);
        com.facebook.ads.internal.lg.a((View) this.adContainer);
    }

    /**
     * The argument becomes the height with no conversion.
     */
    public void setContentHeight(int contentHeightDP) {
        // The argument becomes the height directly with no conversion. layoutAdContent adds the
        // content with its own match-parent, wrap-content params, replacing any set earlier, so
        // this takes effect only when called afterwards.
        this.contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, contentHeightDP));
    }

    /**
     * position is used as a RelativeLayout rule verb, such as BELOW or ALIGN_TOP, anchored to the
     * content view. Call this only once: a second call adds contentView again while it already has
     * a parent, and Android throws IllegalStateException.
     */
    public void layoutAdContent(View adPoweredByView, View iconView, int position, com.facebook.ads.internal.ot title, boolean imageAd) {
        this.adContainer.addView(this.contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if(iconView != null) {
            int iconSize = com.facebook.ads.internal.ox.b;
            int margin = com.facebook.ads.internal.ox.a_3;
            LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
            // The rules anchor by the content view's id, which this class never assigns, so the
            // caller must give contentView an id.
            iconParams.addRule(position, this.contentView.getId());
            // The icon sits at the content's right edge.
            iconParams.addRule(ALIGN_RIGHT, this.contentView.getId());
            iconParams.setMargins(margin, margin, margin, margin);
            this.adContainer.addView(iconView, iconParams);
        }

        LinearLayout footer = new LinearLayout(this.getContext());
        footer.setOrientation(LinearLayout.VERTICAL);
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The footer overlays the content's lower edge.
        footerParams.addRule(ALIGN_BOTTOM, this.contentView.getId());
        if(title != null) {
            int margin;
            if(imageAd) {
                // Image ads use half of ox.a_3 as the title margin; integer division means a value
                // of 15 gives 7 on each side.
                margin = com.facebook.ads.internal.ox.a_3 / 2;
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                title.setAlignment(Gravity.LEFT);
                titleParams.setMargins(margin, margin, margin, margin);
                footer.addView(title, titleParams);
                // BOTTOM_TOP runs from the first colour at the footer's bottom to the second, 0
                // (fully transparent), at its top.
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1778384896, 0});
                gradient.setCornerRadius(0.0F);
                gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                com.facebook.ads.internal.lg.a(footer, gradient);
            } else {
                LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // This title sits under the whole container, outside the footer.
                titleParams.addRule(BELOW, this.adContainer.getId());
                int containerMargin = com.facebook.ads.internal.ox.a_3;
                titleParams.setMargins(0, containerMargin, 0, 0);
                title.setAlignment(Gravity.CENTER);
                this.addView(title, titleParams);
            }
        }

        if(adPoweredByView != null) {
            // Added after the image-ad title, so it sits below it in the vertical footer;
            // LinearLayout converts these RelativeLayout params, keeping width and height.
            footer.addView(adPoweredByView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // The footer is the container's last child, so it draws above both the content and the
        // icon.
        this.adContainer.addView(footer, footerParams);
        this.addView(this.adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
