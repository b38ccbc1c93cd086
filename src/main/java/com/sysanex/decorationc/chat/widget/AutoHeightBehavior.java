/*
 * A CoordinatorLayout behavior that forwards dependent-view changes to a single listener. Setting
 * a new listener replaces the old one, and null turns forwarding off.
 */
package com.sysanex.decorationc.chat.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 输入栏在 CoordinatorLayout 里的 Behavior：依赖的视图变化时通知监听者。
 */
public class AutoHeightBehavior extends CoordinatorLayout.Behavior<View> {
    private OnDependentViewChangedListener mListener;

    public AutoHeightBehavior() {
    }

    /**
     * This two-argument constructor lets the behavior be named in a layout attribute and created
     * during inflation.
     */
    public AutoHeightBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDependentViewChangedListener(OnDependentViewChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (mListener != null) {
            mListener.onDependentViewChangedListener(parent, child, dependency);
        }
        // Returning false tells CoordinatorLayout that this behavior did not move or resize the
        // child. A listener that changes anything must trigger its own relayout.
        return false;
    }

    public interface OnDependentViewChangedListener {
        void onDependentViewChangedListener(CoordinatorLayout parent, View child, View dependency);
    }
}
