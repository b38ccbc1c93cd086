/*
 * setOriginalInfo stores the thumbnail rectangle. transformIn or transformOut sets the state and
 * starts a 300 ms animator, at once if the view is laid out, otherwise from onLayout. Each
 * animator frame updates a 0-to-1 fraction and redraws. onDraw blends the picture's rectangle
 * between the thumbnail rectangle and the fitted full-size rectangle, and darkens the background
 * with the same fraction. State 0 falls back to normal ImageView drawing.
 */
package com.sysanex.decorationc.photopicker.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can zoom its picture from a thumbnail's screen rectangle (setOriginalInfo) to
 * full size (transformIn) and back (transformOut). When an animation ends the listener gets its
 * mode: 1 after transformIn, 2 after transformOut. Without a transform it draws as a plain
 * ImageView.
 */
public class SmoothImageView extends ImageView {

    public interface TransformListener {
        void onTransformComplete(int mode);
    }

    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;
    private static final long DURATION = 300;

    private int mOriginalWidth;
    private int mOriginalHeight;
    private int mOriginalLocationX;
    private int mOriginalLocationY;
    /**
     * 0 means no transform and plain drawing. Only the end of transformIn sets it back to 0; after
     * transformOut it stays 2, so the last frame at the thumbnail rectangle keeps being drawn.
     */
    private int mState = 0;
    /**
     * Set when a transform is asked for before the view has a size; onLayout starts it once width
     * and height are positive.
     */
    private boolean mTransformPending;
    /**
     * 0 = at the thumbnail rectangle, 1 = full size.
     */
    private float mFraction = 1f;
    private TransformListener mTransformListener;
    private final int[] mLocation = new int[2];
    private final RectF mRect = new RectF();

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        mOriginalWidth = width;
        mOriginalHeight = height;
        mOriginalLocationX = locationX;
        mOriginalLocationY = locationY;
    }

    public void setOnTransformListener(TransformListener listener) {
        mTransformListener = listener;
    }

    public void transformIn() {
        mState = STATE_TRANSFORM_IN;
        // transformIn always starts from the thumbnail rectangle. transformOut starts from the
        // current fraction, so it runs back from wherever the picture is.
        mFraction = 0f;
        startWhenLaidOut();
    }

    public void transformOut() {
        mState = STATE_TRANSFORM_OUT;
        startWhenLaidOut();
    }

    private void startWhenLaidOut() {
        if (getWidth() > 0 && getHeight() > 0) {
            startTransform();
        } else {
            mTransformPending = true;
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTransformPending && getWidth() > 0 && getHeight() > 0) {
            startTransform();
        }
    }

    private void startTransform() {
        mTransformPending = false;
        // The mode is copied so the end callback reports the transform that started this animator,
        // even if mState changes before the animator ends.
        final int mode = mState;
        ValueAnimator animator = mode == STATE_TRANSFORM_IN ? ValueAnimator.ofFloat(mFraction, 1f) : ValueAnimator.ofFloat(mFraction, 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mode == STATE_TRANSFORM_IN) {
                    // Only the end of the zoom-in returns to plain ImageView drawing.
                    mState = 0;
                }
                if (mTransformListener != null) {
                    mTransformListener.onTransformComplete(mode);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (mState == 0) {
            super.onDraw(canvas);
            return;
        }
        // Background darkness follows the fraction: clear at the thumbnail, opaque black at full
        // size. For example, 0.5 gives alpha 127.
        canvas.drawColor(Color.argb((int) (255 * mFraction), 0, 0, 0));
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // End: the picture fitted into the view. Start: the thumbnail rectangle in view
        // coordinates, or a point in the middle when none was given.
        float fit = Math.min(getWidth() / dw, getHeight() / dh);
        float endW = dw * fit, endH = dh * fit;
        float endL = (getWidth() - endW) / 2, endT = (getHeight() - endH) / 2;
        getLocationOnScreen(mLocation);
        // The thumbnail's screen position minus this view's screen position gives the start in
        // view coordinates. Example: a thumbnail at screen x 100 with the view at x 0 starts at
        // 100. Without a width, the start is the view's middle and, with width 0, a single point.
        float startL = mOriginalWidth > 0 ? mOriginalLocationX - mLocation[0] : getWidth() / 2f;
        float startT = mOriginalHeight > 0 ? mOriginalLocationY - mLocation[1] : getHeight() / 2f;
        float f = mFraction;
        // Each edge moves linearly with the fraction. Example: startL 100, endL 0 and f 0.25 give
        // a left edge of 75.
        mRect.set(startL + (endL - startL) * f, startT + (endT - startT) * f,
                startL + mOriginalWidth + (endL + endW - startL - mOriginalWidth) * f,
                startT + mOriginalHeight + (endT + endH - startT - mOriginalHeight) * f);
        // The thumbnail shows the picture centre-cropped, so the moving rectangle does too.
        float scale = Math.max(mRect.width() / dw, mRect.height() / dh);
        canvas.save();
        canvas.clipRect(mRect);
        // Centres the scaled picture on the rectangle, and the clip cuts off the overflow.
        // Example: a 1000 by 500 picture in a 200 by 200 rectangle gets scale max(0.2, 0.4) = 0.4
        // and is drawn 400 by 200, with its left edge 200 left of the centre.
        canvas.translate(mRect.centerX() - dw * scale / 2, mRect.centerY() - dh * scale / 2);
        canvas.scale(scale, scale);
        // Bounds are the intrinsic size because the canvas scale already does the resizing.
        drawable.setBounds(0, 0, (int) dw, (int) dh);
        drawable.draw(canvas);
        // Undoes the clip and transform so later drawing on this canvas is not affected.
        canvas.restore();
    }
}
