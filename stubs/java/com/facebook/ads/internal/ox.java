// Stand-in for the native ad SDK's internal layout sizes: the ad icon size and the margin, in pixels.
package com.facebook.ads.internal;

public final class ox {
    public static final int b = (int) (24 * lg.a.density);
    public static final int a_3 = (int) (8 * lg.a.density);
}
