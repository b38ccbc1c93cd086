/*
 * Fills a freshly made, empty row menu with items before its row view is first built.
 */
package com.sysanex.decorationc.widget.swipemenulistview;

/**
 * 为每一行建侧滑菜单。
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
