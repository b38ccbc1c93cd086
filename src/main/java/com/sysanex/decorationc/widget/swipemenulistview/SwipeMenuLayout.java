/*
 * Builds one list row: the adapter's content view at full width, with a horizontal strip of menu
 * buttons laid out just past its right edge. Sliding the row left with scrollX reveals the strip;
 * SwipeMenuListView drives this through swipe, smoothOpen and smoothClose. A button click closes
 * the row and reports the row's current position and the item's index back to the list view.
 */
package com.sysanex.decorationc.widget.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 列表的一行：内容占满宽度，菜单排在它右边，向左滑动（scrollX）把菜单露出来。
 */
class SwipeMenuLayout extends FrameLayout {
    private View mContentView;
    private LinearLayout mMenuView;
    /**
     * Adapter position of the row now bound to this view; the adapter sets it on every bind, so
     * clicks report the right row after recycling.
     */
    private int position;

    SwipeMenuLayout(Context context, View contentView, final SwipeMenu menu, final SwipeMenuListView listView) {
        super(context);
        mContentView = contentView;
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.getTitle());
            tv.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                tv.setTextSize(item.getTitleSize());
            }
            tv.setBackgroundDrawable(item.getBackground());
            // Captured per button so each click listener reports its own item's index.
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the row before reporting, and SwipeMenuListView.onMenuItemClick then
                    // forgets it as the open row.
                    smoothClose();
                    listView.onMenuItemClick(position, menu, index);
                }
            });
            mMenuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    View getContentView() {
        return mContentView;
    }

    void setPosition(int position) {
        this.position = position;
    }

    int getMenuWidth() {
        return mMenuView.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        // The menu strip gets an unspecified width, so it is as wide as its buttons' widths added
        // together. Its height is forced to the content's height, so the buttons match the row.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // Only the content and parent width count toward the row's size, so the menu never widens
        // the row.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        mContentView.layout(0, 0, width, mContentView.getMeasuredHeight());
        // Placed from x = width onward, so it stays off screen until the row scrolls left.
        mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), mContentView.getMeasuredHeight());
    }

    void swipe(int dx) {
        // Clamps the offset to the range 0 to the menu width. With a menu 200 px wide, dx 250
        // gives 200, and dx -30 gives 0.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), dx)), 0);
    }

    /**
     * Sets scrollX back to 0 at once, hiding the menu.
     */
    void smoothClose() {
        scrollTo(0, 0);
    }

    /**
     * Sets scrollX to the full menu width at once, showing every button.
     */
    void smoothOpen() {
        scrollTo(getMenuWidth(), 0);
    }
}
