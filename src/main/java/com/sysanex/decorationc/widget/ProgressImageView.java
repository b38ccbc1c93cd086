/*
 * An ImageView that paints an upload-state overlay over its image, driven by one progress value: 0
 * to 100 is a percentage, -1 is failure and -2 is no overlay. setProgress, Success, Failure and
 * None only store the value and request a redraw; onDraw picks the translucent veil and the label
 * from it.
 */
package com.sysanex.decorationc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sysanex.decorationc.R;

public class ProgressImageView extends ImageView {
	/**
	 * Also encodes state: -2 draws nothing extra, -1 a full veil with a failure label, 0 a waiting
	 * label, 100 an upload-success label.
	 */
	private int progress;
	private Context context = null;
	private Paint mPaint;
	private int UPLOADSTATE = -1;
	private String localurl;

	public ProgressImageView(Context context) {
		super(context);
		this.context = null;
		progress = 0;
		mPaint = new Paint();
	}

	public ProgressImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		progress = 0;
		mPaint = new Paint();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// -2, set by None, leaves the plain image.
		if (progress != -2) {
			mPaint.setAntiAlias(true);
			mPaint.setStyle(Paint.Style.FILL);
			if (progress == -1) {
				mPaint.setColor(Color.parseColor("#70000000"));
				canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), mPaint);
			} else {
				mPaint.setColor(Color.parseColor("#70000000"));
				// The veil shrinks from the bottom as progress grows. With height 200 and progress
				// 30, 200*30/100 = 60, so the veil covers 0 to 140; at 0 it covers the whole view,
				// and at 100 it covers nothing.
				canvas.drawRect(0, 0, this.getWidth(), this.getHeight() - this.getHeight() * progress / 100, mPaint);
			}
			mPaint.setColor(Color.parseColor("#00000000"));
			canvas.drawRect(0, this.getHeight() - this.getHeight() * progress / 100, this.getWidth(), this.getHeight(), mPaint);

			mPaint.setTextSize(40);
			mPaint.setColor(getResources().getColor(R.color.red));
			mPaint.setStrokeWidth(2);
			Rect rect = new Rect();
			if (progress == 0) {
				mPaint.getTextBounds("等待", 0, "等待".length(), rect);
				canvas.drawText("等待", this.getWidth() - rect.width() - rect.height() / 3, this.getHeight() - rect.height() / 3, mPaint);

			} else if (progress == 100) {
				mPaint.getTextBounds("上传成功", 0, "上传成功".length(), rect);
				canvas.drawText("上传成功", this.getWidth() - rect.width() - rect.height() / 3, this.getHeight() - rect.height() / 3, mPaint);
			} else if (progress == -1) {
				mPaint.getTextBounds("上传失败", 0, "上传失败".length(), rect);
				canvas.drawText("上传失败", this.getWidth() - rect.width() - rect.height() / 3, this.getHeight() - rect.height() / 3, mPaint);
			} else {
				// Bounds are measured from "100%" rather than the actual text, so the label's left
				// edge stays put as the digits change.
				mPaint.getTextBounds("100%", 0, "100%".length(), rect);
				canvas.drawText(progress + "%", this.getWidth() - rect.width() - rect.height() / 3, this.getHeight() - rect.height() / 3, mPaint);
			}

		}
	}

	public void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate queues the redraw on the UI thread, so these setters can be called from a
		// worker thread.
		postInvalidate();
	}

	public void Success() {
		this.progress = 100;
		postInvalidate();
	}

	public void Failure() {
		this.progress = -1;
		postInvalidate();
	}

	public void None() {
		this.progress = -2;
		postInvalidate();
	}

}
