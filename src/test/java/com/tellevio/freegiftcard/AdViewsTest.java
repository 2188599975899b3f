/*
 * Robolectric tests of the ad view pieces, each run against a fresh Activity whose root holds one
 * 100 by 100 ad view. ViewVisibilityCalculator is checked with other views drawn over the ad, and
 * StrokedTextView by counting drawn pixels. The tests also check the child structure that
 * NativeAdLayout, AdImageLayout and NativeAdMediaLayout build. AdImpressionCallback and
 * AdItemEventCallback run against an AdViewHolder wired to the Counter and Sender stubs at the
 * end, so calls and sends can be counted. The last test checks that ContentChangeObserver runs its
 * callback.
 */
package com.tellevio.freegiftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.au;
import com.facebook.ads.internal.ay;
import com.facebook.ads.internal.hh;
import com.facebook.ads.internal.le;
import com.facebook.ads.internal.oh;
import com.facebook.ads.internal.ot;
import com.facebook.ads.internal.oz;
import com.facebook.ads.internal.pm;
import com.facebook.ads.internal.pu;
import com.facebook.ads.internal.sy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    private Activity activity;
    private FrameLayout root;
    /**
     * Root's first child, so any view added later draws over it and hides part of it.
     */
    private View ad;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        ad = new View(activity);
        root.addView(ad, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        // Idling the main looper lets layout run, so the views have real bounds before any
        // fraction is computed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void visibleFractionLeavesOutAnOccluderDrawnOverTheAd() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(40, 40);
        params.setMargins(20, 30, 0, 0);
        // A 40 by 40 view at (20, 30) lies wholly inside the ad and hides 1600 of its 10000
        // pixels, which leaves 0.84.
        root.addView(new View(activity), params);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.84f, ViewVisibilityCalculator.calculateVisibleFraction(root, ad), 1e-6f);
        params = new FrameLayout.LayoutParams(100, 20);
        params.setMargins(0, 80, 0, 0);
        // This 100 by 20 strip covers y 80 to 100, clear of the first view's y 30 to 70, so (10000
        // - 1600 - 2000) / 10000 = 0.64.
        root.addView(new View(activity), params);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.64f, ViewVisibilityCalculator.calculateVisibleFraction(root, ad), 1e-6f);
    }

    @Test
    public void visibleFractionIsNullWithoutViewsOneWithoutOccludersAndZeroWhenHiddenOrOffScreen() {
        // A null parent or a null ad gives null, not a fraction.
        assertNull(ViewVisibilityCalculator.calculateVisibleFraction(null, ad));
        assertNull(ViewVisibilityCalculator.calculateVisibleFraction(root, null));
        assertEquals(1f, ViewVisibilityCalculator.calculateVisibleFraction(root, ad), 0f);
        // Shifted 1000 pixels left, the ad lies wholly outside the root.
        ad.setTranslationX(-1000);
        assertEquals(0f, ViewVisibilityCalculator.calculateVisibleFraction(root, ad), 0f);
        ad.setTranslationX(0);
        // Back in place but INVISIBLE, the ad still counts as 0.
        ad.setVisibility(View.INVISIBLE);
        assertEquals(0f, ViewVisibilityCalculator.calculateVisibleFraction(root, ad), 0f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void strokedTextViewOutlinesItsTextOnlyWithAStrokeWidth() {
        // A stroke of 3 adds red pixels but leaves the count of pure white fill pixels unchanged,
        // and a stroke of 0 draws no red at all.
        assertTrue(pixels(3, Color.RED) > 0);
        assertEquals(pixels(0, Color.WHITE), pixels(3, Color.WHITE));
        assertEquals(0, pixels(0, Color.RED));
    }

    @Test
    public void nativeAdLayoutPutsTheTitleInTheFooterForImageAdsAndBelowOtherwise() {
        View content = new View(activity);
        content.setId(View.generateViewId());
        View icon = new View(activity);
        View poweredBy = new View(activity);
        ot title = new ot(activity);
        NativeAdLayout layout = new NativeAdLayout(activity, content);
        // With true as the last argument, the content, the icon and a footer holding the title and
        // then poweredBy all go into one container, which is the layout's only child.
        layout.layoutAdContent(poweredBy, icon, RelativeLayout.ALIGN_TOP, title, true);
        ViewGroup container = (ViewGroup) layout.getChildAt(0);
        assertEquals(1, layout.getChildCount());
        assertSame(content, container.getChildAt(0));
        assertSame(icon, container.getChildAt(1));
        // The icon takes the passed rule against the content's id, which is why content was given
        // a generated id.
        assertEquals(content.getId(), ((RelativeLayout.LayoutParams) icon.getLayoutParams()).getRule(RelativeLayout.ALIGN_TOP));
        LinearLayout footer = (LinearLayout) container.getChildAt(2);
        assertSame(title, footer.getChildAt(0));
        assertSame(poweredBy, footer.getChildAt(1));
        assertEquals(Gravity.LEFT | Gravity.TOP, title.getGravity());

        content = new View(activity);
        layout = new NativeAdLayout(activity, content);
        // With false and no icon or poweredBy, the title becomes the layout's first child, sits
        // below the container and is centred, and the footer stays empty.
        layout.layoutAdContent(null, null, RelativeLayout.ALIGN_TOP, title = new ot(activity), false);
        container = (ViewGroup) layout.getChildAt(1);
        assertSame(title, layout.getChildAt(0));
        assertEquals(container.getId(), ((RelativeLayout.LayoutParams) title.getLayoutParams()).getRule(RelativeLayout.BELOW));
        assertEquals(Gravity.CENTER, title.getGravity());
        assertEquals(2, container.getChildCount());
        assertSame(content, container.getChildAt(0));
        assertEquals(0, ((LinearLayout) container.getChildAt(1)).getChildCount());
    }

    @Test
    public void adImageLayoutHoldsItsImage() {
        AdImageLayout layout = new AdImageLayout(activity);
        assertSame(layout.adImageView, layout.getChildAt(0));
        assertTrue(layout.adImageView.getAdjustViewBounds());
    }

    @Test
    public void nativeAdMediaLayoutStacksImageTintAndAdView() {
        // The card image points at a bundled drawable through an android.resource URI, so loading
        // it needs no network.
        String image = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.drawable.smile).toString();
        oz attributes = new oz(activity, 1, new oz.Cards(Collections.singletonList(new ay(image))));
        NativeAdMediaLayout media = new NativeAdMediaLayout(attributes, new au() { }, 300, 200, new oh.b() { });
        // Children stack as the image, a tinted view and then a frame that holds adView.
        assertEquals(3, media.getChildCount());
        ImageView imageView = (ImageView) media.getChildAt(0);
        assertEquals(-1507645649, ((ColorDrawable) media.getChildAt(1).getBackground()).getColor());
        ViewGroup frame = (ViewGroup) media.getChildAt(2);
        assertSame(media.adView, frame.getChildAt(0));
        // The frame's height is the 300 passed to the constructor.
        assertEquals(300, frame.getLayoutParams().height);
        // The image is set some time after construction, so the test polls until a drawable
        // appears.
        Screens.waitFor(() -> imageView.getDrawable() != null);
    }

    @Test
    public void impressionIsReportedOnceWithTouchDataAndMarked() {
        Counter listener = new Counter();
        Sender sender = new Sender();
        SparseBooleanArray flags = new SparseBooleanArray();
        AdViewHolder holder = new AdViewHolder(new pm(activity), flags, new sy(), 2, 3, 100, 100);
        holder.adListener = listener;
        le touch = new le();
        touch.e().put("x", "12");
        Map<String, String> params = new HashMap<>(Collections.singletonMap("id", "7"));
        AdImpressionCallback report = new AdImpressionCallback(holder, "https://ads.example/imp", new pu(4), params, touch, sender);
        // The listener copies params before "touch" is added, so it sees only "id", while the
        // sender gets "touch" as {"x":"12"} and item 4 is flagged.
        report.a();
        assertEquals(Collections.singletonMap("id", "7"), listener.params);
        assertEquals("https://ads.example/imp", sender.url);
        assertEquals("{\"x\":\"12\"}", sender.params.get("touch"));
        assertTrue(flags.get(4));
        // A second call for item 4, which is already flagged, sends nothing.
        report.a();
        // An empty url is skipped and leaves item 5 unflagged.
        new AdImpressionCallback(holder, "", new pu(5), new HashMap<>(), touch, sender).a();
        // Once holder.adTracker.a() has run, the b() check in AdImpressionCallback skips item 6 as
        // well.
        holder.adTracker.a();
        new AdImpressionCallback(holder, "https://ads.example/imp", new pu(6), new HashMap<>(), touch, sender).a();
        // Of the four calls, only the first reaches the sender and the listener.
        assertEquals(1, sender.sends);
        assertEquals(1, listener.calls);
        assertFalse(flags.get(5) || flags.get(6));
    }

    @Test
    public void adItemEventCallsTheListenerAndTheTrackerForTheFirstItem() {
        Counter tracker = new Counter();
        Counter listener = new Counter();
        AdViewHolder holder = new AdViewHolder(new pm(activity), new SparseBooleanArray(), tracker, 2, 3, 100, 100);
        holder.adListener = listener;
        // Item 0 reaches both the tracker and the listener, and item 1 only the listener, which
        // gives 1 and 2 calls.
        new AdItemEventCallback(holder, new pu(0)).a();
        new AdItemEventCallback(holder, new pu(1)).a();
        assertEquals(1, tracker.calls);
        assertEquals(2, listener.calls);
    }

    @Test
    public void contentChangeObserverCallsItsCallbackOnAChange() {
        // A one-element array lets the lambda change a count held by the test method.
        int[] changes = {0};
        Uri uri = Uri.parse("content://com.tellevio.freegiftcard.test/items");
        // With a null handler the change is dispatched on the notifying thread, so the count can
        // be checked straight after notifyChange.
        activity.getContentResolver().registerContentObserver(uri, false, new ContentChangeObserver(null, () -> changes[0]++));
        activity.getContentResolver().notifyChange(uri, null);
        assertEquals(1, changes[0]);
    }

    /**
     * Draws white "WWW" at size 40 with a red stroke of strokeDp into a 300 by 100 bitmap and
     * counts the pixels exactly equal to color, so blended edge pixels are not counted.
     */
    private int pixels(float strokeDp, int color) {
        StrokedTextView text = new StrokedTextView(activity, null);
        text.setText("WWW");
        text.setTextSize(40);
        text.setTextColor(Color.WHITE);
        text.setStrokeColor(Color.RED);
        text.setStrokeWidth(strokeDp);
        text.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 300, 100);
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 100; y++) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Stub that counts calls to both forms of a() and keeps a copy of the last params, so a later
     * change the caller makes to its map does not show up here.
     */
    static class Counter extends sy {
        int calls;
        Map<?, ?> params;

        @Override
        public void a() {
            calls++;
        }

        @Override
        public void a(Map<?, ?> params) {
            calls++;
            this.params = new HashMap<>(params);
        }
    }

    /**
     * Counts sends and still hands each one to super.a, so the test can also read sender.url and
     * sender.params.
     */
    static class Sender extends hh {
        int sends;

        @Override
        public void a(String url, Map<?, ?> params) {
            sends++;
            super.a(url, params);
        }
    }
}
