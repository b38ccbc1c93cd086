/*
 * A TextView subclass with no added behaviour; its only constructor takes an AttributeSet, the
 * form used by layout inflation.
 */
package com.sysanex.decorationc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图片上的文字标签（如图片总数）。
 */
public class LabelView extends TextView {

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
