// Stand-in for the native ad SDK's internal serializer: touch data as a JSON string.
package com.facebook.ads.internal;

import java.util.Map;
import org.json.JSONObject;

public final class ks {
    public static String a(Map<String, String> data) {
        return new JSONObject(data).toString();
    }
}
