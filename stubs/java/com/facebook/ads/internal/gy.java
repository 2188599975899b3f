// Stand-in for the native ad SDK's internal image loader provider: the Picasso for a context.
package com.facebook.ads.internal;

import android.content.Context;
import com.squareup.picasso.Picasso;

public final class gy {
    public static Picasso m(Context context) {
        return Picasso.with(context);
    }
}
