package com.tellevio.freegiftcard;

/**
 * The one ads switch: banners show while MainActivity.adsEnabled is true.
 */
public final class AdConfig {

    public static boolean isAdEnabled() {
        return MainActivity.adsEnabled;
    }
}
