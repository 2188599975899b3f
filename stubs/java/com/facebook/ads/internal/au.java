// Stand-in for the native ad SDK's internal interstitial ad view listener.
package com.facebook.ads.internal;

public interface au {
}
