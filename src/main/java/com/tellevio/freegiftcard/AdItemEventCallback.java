/*
 * Callback whose a() calls the holder's adTracker.a() only when adItem.b() is 0, and then calls
 * the holder's adListener.a() on every call.
 */
package com.tellevio.freegiftcard;

public final class AdItemEventCallback implements com.facebook.ads.internal.pm.a {
    final AdViewHolder holder;

    public AdItemEventCallback(AdViewHolder holder, com.facebook.ads.internal.pu adItem) {
        this.holder = holder;
        this.adItem = adItem;
    }

    @Override
    public final void a() {
        if (this.adItem.b() == 0) {
            this.holder.adTracker.a();
        }
        this.holder.adListener.a();
    }
    final com.facebook.ads.internal.pu adItem;
}
