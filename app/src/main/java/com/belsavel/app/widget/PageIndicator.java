package com.belsavel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page marks under a pager, the current one highlighted. By default the marks are short bars that
 * join into one line; setOneLine(false) draws them as separate dots.
 */
public class PageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unit;
    private int count;
    private int selection;
    private boolean oneLine = true;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        unit = 6 * getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        this.count = count;
        if (selection >= count) {
            selection = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    public void setOneLine(boolean oneLine) {
        this.oneLine = oneLine;
        requestLayout();
        invalidate();
    }

    /**
     * Width of one mark plus the gap after it.
     */
    private float step() {
        return oneLine ? unit * 3 : unit * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * step()) + getPaddingLeft() + getPaddingRight();
        int height = (int) unit + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - count * step()) / 2;
        float top = (getHeight() - unit) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFFFF4444 : 0xFFCCCCCC);
            float x = left + i * step();
            if (oneLine) {
                // Bars touch each other, so together they read as one line.
                canvas.drawRect(x, top + unit / 3, x + step(), top + unit * 2 / 3, paint);
            } else {
                canvas.drawCircle(x + step() / 2, top + unit / 2, unit / 2, paint);
            }
        }
    }
}
