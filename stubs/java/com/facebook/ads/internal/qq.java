// Stand-in for the native ad SDK's internal content change callback.
package com.facebook.ads.internal;

public interface qq {
    void b();
}
