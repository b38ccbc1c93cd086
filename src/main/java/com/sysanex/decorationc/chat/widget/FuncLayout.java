/*
 * A vertical panel that starts hidden. toggle and hideAllFuncView switch its visibility and tell
 * every registered listener, in order of registration, that the panel popped or closed. Listeners
 * are never removed, and one added twice fires twice.
 */
package com.sysanex.decorationc.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入栏下方的功能面板（如“图片”），可弹出和收起。
 */
public class FuncLayout extends LinearLayout {
    private final List<OnFuncKeyBoardListener> mListeners = new ArrayList<>();

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void addFuncView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        mListeners.add(listener);
    }

    /**
     * This override checks only this view's own visibility, not its ancestors' as View.isShown
     * does.
     */
    public boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        if (isShown()) {
            hideAllFuncView();
        } else {
            setVisibility(VISIBLE);
            for (OnFuncKeyBoardListener l : mListeners) {
                // The height is read right after the panel becomes visible, before a new layout
                // pass. It may be 0 the first time, since the panel starts GONE.
                l.OnFuncPop(getHeight());
            }
        }
    }

    public void hideAllFuncView() {
        // Closing an already hidden panel does nothing, so listeners never receive two closes in a
        // row.
        if (isShown()) {
            setVisibility(GONE);
            for (OnFuncKeyBoardListener l : mListeners) {
                l.OnFuncClose();
            }
        }
    }

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}
