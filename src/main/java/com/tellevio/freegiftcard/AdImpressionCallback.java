/*
 * Reports an ad impression once per item key when a() is invoked. It gives up if the holder's
 * adTracker.b() returns true, if the URL is empty, or if the shared impressionFlags of the holder
 * already mark adItem.b(). Otherwise it notifies the holder's listener, adds touch data to the
 * parameters, sends them through reportSender, and then sets the flag, so later calls for the same
 * key do nothing.
 */
package com.tellevio.freegiftcard;

import android.text.TextUtils;

import java.util.Map;

public final class AdImpressionCallback extends com.facebook.ads.internal.sy.a {
    final AdViewHolder holder;

    public AdImpressionCallback(AdViewHolder holder, String url, com.facebook.ads.internal.pu adItem, Map params, com.facebook.ads.internal.le touchData, com.facebook.ads.internal.hh reportSender) {
        this.holder = holder;
        this.url = url;
        this.adItem = adItem;
        this.params = params;
        this.touchData = touchData;
        this.reportSender = reportSender;
    }

    @Override
    public final void a() {
        if (!holder.adTracker.b() && !TextUtils.isEmpty(this.url) && !holder.impressionFlags.get(this.adItem.b())) {
            if (holder.adListener != null) {
                holder.adListener.a(this.params);
            }
            // The listener sees params before the touch entry is added; put changes the same map
            // object the constructor received, so the caller's map gains this key too.
            this.params.put("touch", com.facebook.ads.internal.ks.a(this.touchData.e()));
            this.reportSender.a(this.url, this.params);
            holder.impressionFlags.put(this.adItem.b(), true);
        }
    }

    final String url;
    final Map params;
    final com.facebook.ads.internal.le touchData;
    final com.facebook.ads.internal.hh reportSender;
    final com.facebook.ads.internal.pu adItem;
}
