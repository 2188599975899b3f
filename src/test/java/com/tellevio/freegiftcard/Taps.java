package com.tellevio.freegiftcard;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/** Test helper: a tap (DOWN then UP at one point) on a RecyclerView's child, as a finger gives it. */
final class Taps {

    private static long offset;

    static void tap(RecyclerView recyclerView, int position) {
        View child = recyclerView.getLayoutManager().findViewByPosition(position);
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        // Taps a second apart, so none is taken for a double tap.
        long time = SystemClock.uptimeMillis() + (offset += 1000);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            recyclerView.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
