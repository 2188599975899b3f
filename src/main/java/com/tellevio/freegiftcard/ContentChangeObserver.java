/*
 * Forwards each content-change notification to the callback's b(), dispatched through the supplied
 * Handler; notifications that this observer causes itself are not delivered to it.
 */
package com.tellevio.freegiftcard;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {

    private final com.facebook.ads.internal.qq callback;

    public ContentChangeObserver(Handler handler, com.facebook.ads.internal.qq callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public final void onChange(boolean selfChange) {
        callback.b();
    }
}
