// Stand-in for the native ad SDK's internal touch data: the touch details as name/value pairs.
package com.facebook.ads.internal;

import java.util.HashMap;
import java.util.Map;

public class le {
    private final Map<String, String> data = new HashMap<>();

    public Map<String, String> e() {
        return data;
    }
}
