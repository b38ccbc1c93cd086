/*
 * A list with a zero-height header row that follows the finger and a fixed-height footer row. The
 * header cycles through pull, release and refreshing, and the footer through normal, loading and
 * failure. The owner enables each feature, receives the callbacks and must report back through
 * stopRefresh or the load-more methods; until it does, the view stays busy. While a refresh runs,
 * load-more is refused. A failed load waits for a tap instead of firing again on scroll.
 */
package com.sysanex.decorationc.widget.pulltolistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh at the top and load-more at the bottom. Pulling the first row
 * down past the header height and letting go, or startRefresh(), calls onRefresh; scrolling to the
 * footer or tapping it calls onLoadMore. The owner ends each with stopRefresh or
 * onLoadMoreComplete / onLoadMoreFailure.
 */
public class WListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Both callbacks run on the thread that handles the touch, scroll or call that started them.
     */
    public interface OnLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Header states: pulled below the threshold, pulled past it, and refreshing until stopRefresh.
     */
    private static final int HEADER_PULL = 0;
    private static final int HEADER_RELEASE = 1;
    private static final int HEADER_REFRESHING = 2;

    /**
     * Footer states: ready, loading until the owner reports, and failed until tapped.
     */
    private static final int FOOTER_NORMAL = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_FAILURE = 2;

    private OnLoadMoreListener mListener;
    private LinearLayout mHeaderView;
    private TextView mHeaderText;
    private TextView mFooterView;
    /**
     * 50dp: both the pull distance that arms a refresh and the footer's fixed height.
     */
    private int mHeaderHeight;
    private int mHeaderState = HEADER_PULL;
    private int mFooterState = FOOTER_NORMAL;
    /**
     * Both flags start false, so pulling and load-more do nothing until they are enabled.
     */
    private boolean mPullRefreshEnable;
    private boolean mCanLoadMore;
    /**
     * Raw Y of the last touch event, or -1 when no gesture is being tracked.
     */
    private float mLastY = -1;

    public WListView(Context context) {
        this(context, null);
    }

    public WListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(0xff666666);
        mHeaderView.addView(mHeaderText);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Added as a non-selectable header, so it takes list position 0 and getCount includes it.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setTextColor(0xff666666);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeaderHeight));
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterView.setVisibility(GONE);
        // The footer is the last list position, and getCount includes it even while it is GONE.
        addFooterView(mFooterView, null, false);
        setFooterState(FOOTER_NORMAL);

        // The list listens to its own scrolling; a later setOnScrollListener call from outside
        // would replace this listener.
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        mFooterView.setVisibility(canLoadMore ? VISIBLE : GONE);
    }

    /**
     * Shows the refreshing header and calls onRefresh, as a finished pull does. Ignored while a
     * refresh is still running.
     */
    public void startRefresh() {
        // Does nothing unless pull-refresh is enabled.
        if (!mPullRefreshEnable || mHeaderState == HEADER_REFRESHING) {
            return;
        }
        // Jumps to the top so the opened header can be seen.
        setSelection(0);
        refresh();
    }

    /**
     * Collapses the header to height 0, which also hides its text; the next pull sets the text
     * again.
     */
    public void stopRefresh() {
        mHeaderState = HEADER_PULL;
        setHeaderHeight(0);
    }

    /**
     * Back to the ready state, so the next time scrolling reaches the end it can load again.
     */
    public void onLoadMoreComplete() {
        setFooterState(FOOTER_NORMAL);
    }

    /**
     * In the failure state the scroll trigger stays off; a tap on the footer still retries, since
     * startLoadMore refuses only the loading state.
     */
    public void onLoadMoreFailure() {
        setFooterState(FOOTER_FAILURE);
    }

    private void refresh() {
        setHeaderState(HEADER_REFRESHING);
        setHeaderHeight(mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Refused while disabled, already loading, or while a refresh runs.
        if (!mCanLoadMore || mFooterState == FOOTER_LOADING || mHeaderState == HEADER_REFRESHING) {
            return;
        }
        setFooterState(FOOTER_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void setHeaderState(int state) {
        mHeaderState = state;
        switch (state) {
            case HEADER_PULL:
                mHeaderText.setText("下拉刷新");
                break;
            case HEADER_RELEASE:
                mHeaderText.setText("松开刷新");
                break;
            case HEADER_REFRESHING:
                mHeaderText.setText("正在刷新...");
                break;
        }
    }

    private void setFooterState(int state) {
        mFooterState = state;
        switch (state) {
            case FOOTER_NORMAL:
                mFooterView.setText("点击加载更多");
                break;
            case FOOTER_LOADING:
                mFooterView.setText("正在加载...");
                break;
            case FOOTER_FAILURE:
                mFooterView.setText("加载失败，点击重试");
                break;
        }
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        // Negative heights become 0; the params are changed in place and set again so the list
        // lays out the new height.
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down, for example after a gesture ended, starts tracking
                // here with a delta of 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mPullRefreshEnable && mHeaderState != HEADER_REFRESHING && getFirstVisiblePosition() == 0
                        && (mHeaderView.getHeight() > 0 || deltaY > 0)) {
                    // The header grows by half the finger distance: at 40px, a 30px move down
                    // gives 55px. At density 2 the 100px threshold needs a 200px drag from height
                    // 0.
                    int height = mHeaderView.getLayoutParams().height + (int) (deltaY / 2);
                    setHeaderHeight(height);
                    setHeaderState(height > mHeaderHeight ? HEADER_RELEASE : HEADER_PULL);
                    setSelection(0);
                    // Consuming the move stops the list itself from scrolling during the pull.
                    return true;
                }
                break;
            // Up, cancel and every other action end the gesture. Past the threshold a refresh
            // starts; otherwise the header collapses. A refresh that is already running keeps its
            // header open.
            default:
                mLastY = -1;
                if (mHeaderState == HEADER_RELEASE) {
                    refresh();
                } else if (mHeaderState != HEADER_REFRESHING) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling settles with the last position, the footer, on screen and the
        // footer ready.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && mFooterState == FOOTER_NORMAL) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
