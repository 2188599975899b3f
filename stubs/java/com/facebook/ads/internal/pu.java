// Stand-in for the native ad SDK's internal ad item: knows its index in the ad.
package com.facebook.ads.internal;

public class pu {
    private final int index;

    public pu(int index) {
        this.index = index;
    }

    public int b() {
        return index;
    }
}
