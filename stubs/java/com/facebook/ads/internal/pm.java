// Stand-in for the native ad SDK's internal ad item view, with its event callback type.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;

public class pm extends View {
    public pm(Context context) {
        super(context);
    }

    public interface a {
        void a();
    }
}
