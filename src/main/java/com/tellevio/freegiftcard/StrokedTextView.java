/*
 * Draws its text twice when a stroke width is set: first as an outline in the stroke colour, then
 * filled in the normal text colour on top. Changing the text colour inside onDraw requests a
 * redraw, so a flag suppresses invalidate while the two passes run.
 */
package com.tellevio.freegiftcard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class StrokedTextView extends TextView {


    private int strokeColor;
    private float strokeWidth;

    private boolean drawingStroke;

    public StrokedTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private StrokedTextView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs, 0, 0);
    }

    // Style arguments are ignored; no default style is applied.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private StrokedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, 0, 0);
    }

    @Override
    public void invalidate()
    {
        // Skipping invalidation during the passes stops the colour swaps in onDraw from scheduling
        // frame after frame.
        if (!drawingStroke)
        {
            super.invalidate();
        }
    }

    public void setStrokeColor(int color)
    {
        strokeColor = color;
    }

    /**
     * Converts dp to pixels with the font scale factor and rounds to the nearest pixel; 2 dp at
     * scale 1.5 gives (int)(3.0 + 0.5) = 3.
     */
    public void setStrokeWidth(float dp)
    {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        strokeWidth = (int) ((dp * scale) + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // With a width of zero, which is the default when none was set, the text is drawn once as
        // a plain TextView.
        if (strokeWidth > 0)
        {
            drawingStroke = true;

            TextPaint textPaint = getPaint();
            int prevTextColor = getCurrentTextColor();
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);

            // Style and colour are restored so the second pass fills the glyphs over the outline
            // and later frames start from the normal state.
            textPaint.setStyle(Paint.Style.FILL);
            setTextColor(prevTextColor);
            super.onDraw(canvas);

            drawingStroke = false;
        }
        else
        {
            super.onDraw(canvas);
        }
    }
}
