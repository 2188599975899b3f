// Stand-in for the segmented progress bar library: 10 segments, one more filled each second.
package com.carlosmuvi.segmentedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class SegmentedProgressBar extends View {
    private static final int SEGMENTS = 10;
    private final Paint paint = new Paint();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int filled;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            filled++;
            invalidate();
            if (filled < SEGMENTS) {
                handler.postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startBar() {
        filled = 0;
        running = true;
        invalidate();
        handler.postDelayed(step, 1000);
    }

    public boolean isRunningBar() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 4 * getResources().getDisplayMetrics().density;
        float w = (getWidth() - gap * (SEGMENTS - 1)) / SEGMENTS;
        for (int i = 0; i < SEGMENTS; i++) {
            paint.setColor(i < filled ? Color.rgb(30, 136, 229) : Color.rgb(187, 222, 251));
            float x = i * (w + gap);
            canvas.drawRect(x, 0, x + w, getHeight(), paint);
        }
    }
}
