// Stand-in for the native ad SDK's internal report sender: keeps the last url and params it was given.
package com.facebook.ads.internal;

import java.util.Map;

public class hh {
    public String url;
    public Map<?, ?> params;

    public void a(String url, Map<?, ?> params) {
        this.url = url;
        this.params = params;
    }
}
