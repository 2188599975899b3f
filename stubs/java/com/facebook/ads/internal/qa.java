// Stand-in for the native ad SDK's internal overlay view that never counts as covering an ad.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;

public class qa extends View {
    public qa(Context context) {
        super(context);
    }
}
