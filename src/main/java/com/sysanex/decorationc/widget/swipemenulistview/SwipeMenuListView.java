/*
 * Makes a ListView whose rows slide left to show a menu. setAdapter wraps the caller's adapter so
 * that each row is a SwipeMenuLayout, with its menu filled once by the SwipeMenuCreator. A
 * touch-down records the start point and the row under the finger, and it closes any other open
 * row. A move that passes the touch slop and is more horizontal than vertical becomes a swipe,
 * which scrolls that row. On release the row snaps open or shut around half the menu width. At
 * most one row is tracked as open, in mOpenView.
 */
package com.sysanex.decorationc.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import android.database.DataSetObserver;

/**
 * 行可向左滑出菜单的 ListView：菜单由 SwipeMenuCreator 建，点菜单项回调 OnMenuItemClickListener。
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Distance in pixels a finger must travel horizontally before a move counts as a swipe.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Set once a move is judged horizontal, and kept until up or cancel, so later moves keep
     * swiping even if they turn vertical.
     */
    private boolean mSwiping;
    /**
     * Row under the finger at the last down, or null when the touch is off any swipe row, for
     * example over a header or empty space.
     */
    private SwipeMenuLayout mTouchView;
    /**
     * Row left open after the last swipe; a down on any other row closes it.
     */
    private SwipeMenuLayout mOpenView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every row view passes through SwipeMenuAdapter, so each child the list holds is a
        // SwipeMenuLayout.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The clicked row has already closed itself, so it is no longer tracked as open.
        mOpenView = null;
        if (mOnMenuItemClickListener != null) {
            mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwiping || isHorizontalSwipe(ev)) {
                    mSwiping = true;
                    // Dragging the row that is already open starts from its open offset. With a
                    // 200 px menu, moving 80 px right gives 200 - 80 = 120, and moving 50 px left
                    // gives 250, which is clamped to 200.
                    int base = mTouchView == mOpenView && mTouchView != null ? mTouchView.getMenuWidth() : 0;
                    mTouchView.swipe(base + (int) (mDownX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Snaps at half the menu width. For a 200 px menu, scrollX 101 opens the row
                    // and scrollX 100 closes it.
                    if (mTouchView.getScrollX() > mTouchView.getMenuWidth() / 2) {
                        mTouchView.smoothOpen();
                        mOpenView = mTouchView;
                    } else {
                        mTouchView.smoothClose();
                    }
                    // Passes a cancel copy of the event to ListView so it clears its pressed state
                    // and does not treat this release as an item click or a scroll.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        // pointToPosition gives INVALID_POSITION (-1) when no row is hit; getChildAt then returns
        // null for the out-of-range index, so touched becomes null.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        View view = getChildAt(position - getFirstVisiblePosition());
        SwipeMenuLayout touched = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
        if (mOpenView != null && mOpenView != touched) {
            mOpenView.smoothClose();
            mOpenView = null;
        }
        mTouchView = touched;
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // A move counts only when a swipe row was hit, the x travel passes the slop and exceeds
        // the y travel. For example, dx 30 and dy 10 qualify when the slop is 24.
        return mTouchView != null && dx > mTouchSlop && dx > dy;
    }

    /**
     * Wraps the caller's adapter: getView puts each content view in a SwipeMenuLayout, and every
     * other method passes straight through.
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {
        private ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            // A recycled row keeps its menu and buttons. It is closed so it does not appear open
            // for a new position, and only its content view is rebound.
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                layout.smoothClose();
                mAdapter.getView(position, layout.getContentView(), parent);
            } else {
                // A new row gets its menu from the creator once. Without a creator the menu stays
                // empty and the strip has zero width.
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                View content = mAdapter.getView(position, null, parent);
                layout = new SwipeMenuLayout(getContext(), content, menu, SwipeMenuListView.this);
            }
            // Updated on every bind so menu clicks report the position now shown.
            layout.setPosition(position);
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
