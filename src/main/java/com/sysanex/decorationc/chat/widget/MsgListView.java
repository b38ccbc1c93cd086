/*
 * Pull-to-load uses a header TextView that starts at zero height. While the list sits at its top,
 * the header's height follows the finger at half speed. On release, a header of 50dp or more
 * enters the loading state, pins at 50dp and calls onRefresh; anything shorter collapses. While
 * loading, drags no longer move the header, so the caller must call stopRefresh to collapse it and
 * allow the next pull.
 */
package com.sysanex.decorationc.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 聊天记录列表：在最顶端下拉，松手后回调 onRefresh 加载更早的消息。
 */
public class MsgListView extends ListView {
    /**
     * Finger travel is halved: a 100px drag grows the header by 50px.
     */
    private static final float PULL_RATIO = 0.5f;

    private TextView mHeaderView;
    private IXListViewListener mListViewListener;
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing;
    /**
     * -1 marks no gesture in progress, so a MOVE that arrives without a DOWN takes its own
     * position as the start.
     */
    private float mLastY = -1;
    private int mHeaderHeight;

    public MsgListView(Context context) {
        this(context, null);
    }

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 50dp in pixels. On a density 3.0 screen it is 150px, the header height that
        // triggers loading on release.
        mHeaderHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextColor(Color.GRAY);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // The header is added without data and not selectable, and it occupies list position 0.
        addHeaderView(mHeaderView, null, false);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /** 收起顶部的“加载中”。 */
    public void stopRefresh() {
        mPullRefreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        // Negative heights are clamped to 0, so an upward drag can close the header but never give
        // it a negative height.
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
        if (height >= mHeaderHeight) {
            mHeaderView.setText(mPullRefreshing ? "正在加载..." : "松开加载更多");
        } else {
            mHeaderView.setText("下拉加载更多");
        }
    }

    private boolean atTop() {
        // The list counts as at its top when the first row is visible and not scrolled above the
        // top padding. An empty list also counts as at its top.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int current = mHeaderView.getLayoutParams().height;
                // Once the header is open (current > 0), upward moves shrink it as well. Returning
                // true consumes the move, so the list does not scroll at the same time.
                if (!mPullRefreshing && atTop() && (deltaY > 0 || current > 0)) {
                    setHeaderHeight(current + (int) (deltaY * PULL_RATIO));
                    return true;
                }
                break;
            // UP, CANCEL and any other action end the gesture and reset the touch start.
            default:
                mLastY = -1;
                if (!mPullRefreshing && mHeaderView.getLayoutParams().height > 0) {
                    // With no listener set, even a full pull just collapses, because nothing would
                    // be told to load.
                    if (mHeaderView.getLayoutParams().height >= mHeaderHeight && mListViewListener != null) {
                        mPullRefreshing = true;
                        // mPullRefreshing is set before this call so that the label shows the
                        // loading text.
                        setHeaderHeight(mHeaderHeight);
                        mListViewListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
