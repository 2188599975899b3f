// Stand-in for the native ad SDK's internal ad view holder, with its loading callback type.
package com.facebook.ads.internal;

public final class oh {
    public interface b {
    }
}
