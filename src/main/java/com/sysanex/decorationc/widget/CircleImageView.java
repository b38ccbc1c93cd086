package com.sysanex.decorationc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to the largest circle that fits the view. While a picture is
 * uploaded into it (UpLoadPicHelper) it also shows the progress: setProgress dims the part not yet
 * sent and shows the percentage, LoadSuccess clears that, LoadFailure dims it all with "失败".
 */
public class CircleImageView extends ImageView {
    private static final int NONE = -2;
    private static final int FAILURE = -1;

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = NONE;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        postInvalidate();
    }

    public void LoadSuccess() {
        progress = NONE;
        postInvalidate();
    }

    public void LoadFailure() {
        progress = FAILURE;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        if (progress != NONE) {
            mPaint.setColor(0x70000000);
            float dimmed = progress == FAILURE ? getHeight() : getHeight() - getHeight() * progress / 100f;
            canvas.drawRect(0, 0, getWidth(), dimmed, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(Math.min(getWidth(), getHeight()) / 4f);
            mPaint.setTextAlign(Paint.Align.CENTER);
            String text = progress == FAILURE ? "失败" : progress + "%";
            canvas.drawText(text, getWidth() / 2f, (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f, mPaint);
        }
        canvas.restore();
    }
}
