// Stand-in for the ad network SDK's AdSizeSpec: an ad's width and height in dp.
package com.tellevio.freegiftcard;

public final class AdSizeSpec {
    public static final AdSizeSpec BANNER = new AdSizeSpec(320, 50);

    final int width;
    final int height;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdSizeSpec)) {
            return false;
        }
        AdSizeSpec other = (AdSizeSpec) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
