// Stand-in for the toast library's error view: a plain red circle with a white cross.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ErrorToastView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ErrorToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void a() {
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f, d = r / 2f;
        paint.setColor(Color.rgb(229, 57, 53));
        canvas.drawCircle(w / 2f, h / 2f, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(w / 2f - d, h / 2f - d, w / 2f + d, h / 2f + d, paint);
        canvas.drawLine(w / 2f - d, h / 2f + d, w / 2f + d, h / 2f - d, paint);
    }
}
