// Stand-in for the native ad SDK's internal interstitial ad view attributes: context, orientation and the ad's cards.
package com.facebook.ads.internal;

import android.content.Context;
import java.util.List;

public class oz {
    public final Context a;
    public final int i;
    public final Cards d;

    public oz(Context context, int orientation, Cards cards) {
        a = context;
        i = orientation;
        d = cards;
    }

    public static class Cards {
        private final List<ay> cards;

        public Cards(List<ay> cards) {
            this.cards = cards;
        }

        public List<ay> d() {
            return cards;
        }
    }
}
