// Stand-in for the native ad SDK's internal ad title view: a TextView whose alignment is its gravity.
package com.facebook.ads.internal;

import android.content.Context;
import android.widget.TextView;

public class ot extends TextView {
    public ot(Context context) {
        super(context);
    }

    public void setAlignment(int gravity) {
        setGravity(gravity);
    }
}
