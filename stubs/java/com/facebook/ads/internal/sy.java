// Stand-in for the native ad SDK's internal ad event tracker/listener: remembers whether it has reported.
package com.facebook.ads.internal;

import java.util.Map;

public class sy {
    private boolean reported;

    public void a(Map<?, ?> params) {
        reported = true;
    }

    public void a() {
        reported = true;
    }

    public boolean b() {
        return reported;
    }

    public abstract static class a {
        public abstract void a();
    }
}
