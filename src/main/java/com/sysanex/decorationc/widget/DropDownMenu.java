/*
 * Builds a vertical layout with a 45dp tab row, a 1px divider and a container filling the rest of
 * the height. setDropDownMenu fills the tab row and stacks three layers in the container: the
 * content view, a dimming mask and a frame of popups. current_tab_position is the state the
 * methods share. switchMenu shows one popup and marks its tab, and closeMenu hides the mask and
 * the popup frame again. setDropDownMenu has to run before any tab or the mask is used, because it
 * creates those views.
 */
package com.sysanex.decorationc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of filter tabs over a content view. Tab i opens popup view i below the tabs, over the
 * content; tapping the open tab or the dimmed mask closes it again.
 */
public class DropDownMenu extends LinearLayout {
    /**
     * Tab text colour when closed; TEXT_SELECTED marks the tab whose popup is open.
     */
    private static final int TEXT_NORMAL = 0xff333333;
    private static final int TEXT_SELECTED = 0xffe84e40;

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * Index of the tab whose popup is open, -1 when all are closed.
     */
    private int current_tab_position = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(45)));
        View underLine = new View(context);
        underLine.setBackgroundColor(0xffcccccc);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        // Zero height with weight 1 lets the container take all height left under the tabs and the
        // divider.
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * tabTexts and popupViews are paired by index.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // FrameLayout draws later children on top, so the indices set the stacking: content at 0,
        // mask at 1 over it, popups at 2 over both.
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1);

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // The popup frame wraps its content, so it covers only the top of the content and the mask
        // stays visible below it.
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < popupViews.size(); i++) {
            View popup = popupViews.get(i);
            popup.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            popup.setBackgroundColor(Color.WHITE);
            popup.setVisibility(GONE);
            // Popup i is child i of popupMenuViews, which switchMenu matches to tab i by index.
            popupMenuViews.addView(popup, i);
        }
    }

    private void addTab(String text, final int index) {
        final TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_NORMAL);
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        // Zero width with weight 1 gives each tab an equal share of the row.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * Tapping the open tab closes it. Any other tab switches directly: with tab 1 open, tapping
     * tab 2 hides popup 1, shows popup 2 and swaps the two tab colours without closing first.
     */
    private void switchMenu(int index) {
        if (current_tab_position == index) {
            closeMenu();
            return;
        }
        // The loop counts popups and uses the same i for the tab row, so every popup needs a tab
        // at its index.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(i == index ? TEXT_SELECTED : TEXT_NORMAL);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        current_tab_position = index;
    }

    /**
     * Sets the text of the tab whose popup is open.
     */
    public void setTabText(String text) {
        // With every popup closed, no tab text changes.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

    /**
     * Only the open tab's colour is reset, and the popup frame is hidden as a whole; each popup
     * keeps its own visibility until switchMenu sets it again.
     */
    public void closeMenu() {
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(TEXT_NORMAL);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }

    public boolean isShowing() {
        return current_tab_position != -1;
    }

    /**
     * Converts dp to pixels with the display density and truncates; for example 45dp at density 2
     * gives 90.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
