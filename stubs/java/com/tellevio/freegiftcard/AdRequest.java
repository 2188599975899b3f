// Stand-in for the ad network SDK's AdRequest: an empty request, every one gets filled.
package com.tellevio.freegiftcard;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
