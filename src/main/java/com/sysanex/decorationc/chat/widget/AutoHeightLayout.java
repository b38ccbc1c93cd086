/*
 * A LinearLayout that reports its new height to a single listener whenever the height changes
 * after the first layout. Changes to width alone are ignored.
 */
package com.sysanex.decorationc.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 随软键盘和功能面板改变高度的容器；布局后高度再变化时通知监听者。
 */
public class AutoHeightLayout extends LinearLayout {
    private OnMaxParentHeightChangeListener maxParentHeightChangeListener;

    public AutoHeightLayout(Context context) {
        this(context, null);
    }

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMaxParentHeightChangeListener(OnMaxParentHeightChangeListener listener) {
        this.maxParentHeightChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 首次布局不算变化
        if (oldh != 0 && h != oldh && maxParentHeightChangeListener != null) {
            maxParentHeightChangeListener.onMaxParentHeightChange(h);
        }
    }

    public interface OnMaxParentHeightChangeListener {
        void onMaxParentHeightChange(int height);
    }
}
