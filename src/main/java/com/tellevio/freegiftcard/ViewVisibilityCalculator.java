package com.tellevio.freegiftcard;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public final class ViewVisibilityCalculator {

    /**
     * Subtracts a rectangle from another rectangle and returns the results.
     *
     * @param rect   rect of which a rect is subtracted
     * @param subRect rect which is subtracted
     * @return a set of rects each of which doesn't intersect with the subRect
     */
    private static Set<Rect> subtractRect(Rect rect, Rect subRect) {
        Set rects = new HashSet();
        // A copy is clipped to the overlap, so the caller's occluder rect stays whole for the
        // other pieces; the pieces below are built from the clipped copy.
        subRect = new Rect(subRect);
        if(!subRect.intersect(rect)) {
            rects.add(rect);
            return rects;
        } else {
            // Left and right strips span rect's full height, while top and bottom span only the
            // overlap's width, so no two pieces overlap. For example, (0,0,100,100) minus
            // (20,30,60,70) gives areas 2000, 1200, 4000 and 1200, totalling 8400 = 10000 - 1600.
            Rect leftRect = new Rect(rect.left, rect.top, subRect.left, rect.bottom);
            rects.add(leftRect);
            Rect topRect = new Rect(subRect.left, rect.top, subRect.right, subRect.top);
            rects.add(topRect);
            Rect rightRect = new Rect(subRect.right, rect.top, rect.right, rect.bottom);
            rects.add(rightRect);
            Rect bottomRect = new Rect(subRect.left, subRect.bottom, subRect.right, rect.bottom);
            rects.add(bottomRect);
            Set nonZeroRects = new HashSet();
            Iterator rectIterator = rects.iterator();

            while(rectIterator.hasNext()) {
                Rect r = (Rect)rectIterator.next();
                // A strip is empty when the overlap touches that edge of rect; such strips are
                // dropped.
                if(r.width() > 0 && r.height() > 0) {
                    nonZeroRects.add(r);
                }
            }

            return nonZeroRects;
        }
    }

    /**
     * Calculate the size of the view that is visible over any views occluding it.
     *
     * @param rootView parent view of the ad
     * @param adView    ad view
     * @return size of the ad view that is visible as a fraction between 0 and 1, null if cannot be
     * determined
     */
    public static Float calculateVisibleFraction(View rootView, View adView) {
        if(rootView != null && adView != null) {
            // INVISIBLE or GONE yields 0. Ancestors are not checked here; the walk below skips
            // non-VISIBLE subtrees.
            if(adView.getVisibility() != View.VISIBLE) {
                return Float.valueOf(0.0F);
            } else {
                List occluders = new LinkedList();
                Stack stack = new Stack();
                boolean found = false;
                // Depth-first walk in child index order. A leaf met after the ad, or raised above
                // it in Z on API 21+, is an occluder.
                stack.push(rootView);

                while(true) {
                    View view;
                    do {
                        if(stack.empty()) {
                            Rect adRect = new Rect();
                            if(!adView.getGlobalVisibleRect(adRect)) {
                                return Float.valueOf(0.0F);
                            }

                            // With no occluders an on-screen ad is wholly visible.
                            if(occluders.isEmpty()) {
                                return Float.valueOf(1.0F);
                            }

                            // The denominator is the ad's on-screen area, not its full size.
                            int adArea = adRect.width() * adRect.height();
                            Set visibleRects = new HashSet();
                            visibleRects.add(adRect);
                            Iterator occluderIterator = occluders.iterator();

                            while(occluderIterator.hasNext()) {
                                View o = (View)occluderIterator.next();
                                Rect occluderRect = new Rect();
                                // qa instances and occluders with no visible rect are ignored.
                                if(!(o instanceof com.facebook.ads.internal.qa) && o.getGlobalVisibleRect(occluderRect)) {
                                    Set rectDiff = new HashSet();

                                    Rect rect;
                                    for(Iterator rectIterator = visibleRects.iterator(); rectIterator.hasNext(); rectDiff.addAll(subtractRect(rect, occluderRect))) {
                                        rect = (Rect)rectIterator.next();
                                    }

                                    visibleRects = rectDiff;
                                }
                            }

                            int visibleArea = 0;

                            Rect visibleRect;
                            for(Iterator areaIterator = visibleRects.iterator(); areaIterator.hasNext(); visibleArea += visibleRect.width() * visibleRect.height()) {
                                visibleRect = (Rect)areaIterator.next();
                            }

                            // For example, a 100x100 visible ad with one 40x40 occluder inside it
                            // gives 8400 / 10000 = 0.84.
                            return Float.valueOf((float)visibleArea / adArea);
                        }

                        view = (View)stack.pop();
                    } while(view.getVisibility() != View.VISIBLE);

                    // The ad's own children are never walked, so they never count as occluders.
                    if(view == adView) {
                        found = true;
                    } else if(view instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup)view;

                        // Pushed in reverse so that children pop in index order.
                        for(int index = group.getChildCount() - 1; index >= 0; --index) {
                            stack.push(group.getChildAt(index));
                        }
                    } else if(found || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view.getZ() > adView.getZ()) {
                        occluders.add(view);
                    }
                }
            }
        } else {
            return null;
        }
    }
}
