/*
 * Draws a ring in a square as wide as the view's shorter side, anchored at the top-left corner. A
 * light grey full circle is drawn first, then a red arc from the top, clockwise, covering progress
 * percent. The percentage sits in the middle with innerBottomText below it. The setters clamp the
 * value or replace null with empty text, then invalidate, so they belong on the UI thread.
 */
package com.sysanex.decorationc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形上传进度：圆环显示进度，中间显示百分比，下方显示 innerBottomText（如 "1/3"）。
 */
public class ProgressIndicator extends View {

    private int progress;
    private String innerBottomText = "";
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    /**
     * @param progress 0 到 100
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setInnerBottomText(String text) {
        this.innerBottomText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side and the oval is inset by one whole stroke; a 120px
        // side gives a 10px ring on an oval from 10 to 110.
        float stroke = size / 12;
        ringPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, size - stroke, size - stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.RED);
        // -90 degrees is twelve o'clock; progress 25 sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        textPaint.setTextSize(size / 4);
        // The y value is the text baseline, so the percentage sits just above the centre line; the
        // lower text's baseline is a fifth of the side further down.
        canvas.drawText(progress + "%", size / 2, size / 2, textPaint);
        textPaint.setTextSize(size / 6);
        canvas.drawText(innerBottomText, size / 2, size / 2 + size / 5, textPaint);
    }
}
