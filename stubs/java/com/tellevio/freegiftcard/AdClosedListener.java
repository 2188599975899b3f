// Stand-in for the ad network SDK's AdClosedListener: told when an interstitial ad is closed.
package com.tellevio.freegiftcard;

public interface AdClosedListener {
    void onAdClosed();
}
