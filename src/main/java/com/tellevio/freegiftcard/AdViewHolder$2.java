package com.tellevio.freegiftcard;

public final class AdViewHolder$2 implements com.facebook.ads.internal.pm.a {
    final AdViewHolder holder;

    public AdViewHolder$2(AdViewHolder holder, com.facebook.ads.internal.pu adItem) {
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
