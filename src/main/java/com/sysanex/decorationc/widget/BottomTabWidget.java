/*
 * Builds a horizontal bottom navigation bar with one tab per label from the tabLabels XML
 * attribute. Each tab is a CheckedTextView with a top icon, plus an indicator image. Three lists
 * filled in step during init share the tab position as their index: the texts, the indicator
 * images and the tab roots. A tap runs setTabsDisplay to recolor every tab, then passes the
 * position to the OnTabSelectedListener; calling setTabsDisplay directly changes the look without
 * notifying anyone. The first tab starts selected.
 */
package com.sysanex.decorationc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysanex.decorationc.CustomException;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.utils.UtilsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航控件
 * 
 */
public class BottomTabWidget extends LinearLayout{
	
	private static final String TAG = "BottomTabWidget";
	
	private OnTabSelectedListener mTabListener;
	private CharSequence[] mLabels;
	/**
	 * init reads one entry per label by tab position, so this array needs at least as many entries
	 * as there are labels.
	 */
	private int[] mDrawableIds = { R.drawable.bg_home, R.drawable.bg_case, R.drawable.bg_signup,
			R.drawable.bg_myself };
	/**
	 * Filled only by init; element i is tab i's text, whose tag holds i.
	 */
	private List<CheckedTextView> mCheckedList = new ArrayList<CheckedTextView>();
	private List<View> mViewList = new ArrayList<View>();
	/**
	 * The indicator image of each tab, by position; setIndicateDisplay toggles these.
	 */
	private List<ImageView> mIndicateImgs = new ArrayList<ImageView>();

	public BottomTabWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BottomTabWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomTabWidget, defStyle, 0);
		mLabels = a.getTextArray(R.styleable.BottomTabWidget_tabLabels);

		// Without labels init never runs, so no tabs, orientation or background are set; the error
		// is only printed and logged, not thrown to the caller.
		if (mLabels == null || !(mLabels.length > 0)) {
			try {
				throw new CustomException("底部菜单的文字数组未添加...");
			} catch (CustomException e) {
				e.printStackTrace();
			}finally{
				UtilsLog.i(TAG, BottomTabWidget.class.getSimpleName() + " 出错");
			}
			// The TypedArray is recycled on both branches, each time after the labels have been
			// read.
			a.recycle();
		}else{
			a.recycle();
			init(context);
		}
		

	}

	public BottomTabWidget(Context context) {
		// No labels in code either: the same empty bar as without the label attribute.
		this(context, null);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	private void init(final Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundResource(R.drawable.tab_shape);

		LayoutInflater inflater = LayoutInflater.from(context);

		// One shared params object is used for every tab; weight 1 on each splits the leftover
		// width evenly among them.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
		params.gravity = Gravity.CENTER;
		params.topMargin = 10;
		params.bottomMargin = 10;

		final int size = mLabels.length;
		for (int i = 0; i < size; i++) {
			// The final copy lets the click listener below report this tab's position.
			final int index = i;
			View layout = inflater.inflate(R.layout.bottomtab_layout, null);
			final CheckedTextView itemName = (CheckedTextView) layout.findViewById(R.id.bottomtab_tv);
			itemName.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(mDrawableIds[i]), null, null);
			itemName.setText(mLabels[i]);
			itemName.setTypeface(Typeface.DEFAULT_BOLD);
			ImageView indicateImg = (ImageView) layout.findViewById(R.id.bottomtab_iv);

			addView(layout, params);

			// setTabsDisplay matches tabs by this tag, not by their order in the list.
			itemName.setTag(index);
			mCheckedList.add(itemName);
			mIndicateImgs.add(indicateImg);
			mViewList.add(layout);
			
			layout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tabs are recolored before the listener is notified, so the listener runs
					// with the new selection already applied.
					setTabsDisplay(context,index);
					
					if (mTabListener != null) {
						mTabListener.onTabSelected(index);
					}
				}
			});
			
			//初始化第一个按钮背景为选中状态
			if(i==0){
				itemName.setChecked(true);
				itemName.setTextColor(getResources().getColor(R.color.red));
			}else{
				itemName.setChecked(false);
				itemName.setTextColor(getResources().getColor(R.color.gray));
			}
		}
	}

	/**
	 * 
	 * @Description: 显示提示红点
	 */
	
	public void setIndicateDisplay(Context context, int position, boolean isIndicate){
		// Positions at or beyond the tab count are ignored, so the call does nothing on a bar
		// without labels.
		int size = mIndicateImgs.size();
		if(size > position){
			ImageView indicateImg = mIndicateImgs.get(position);
			
			indicateImg.setVisibility(isIndicate ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * 
	 * @Description: 设置鼠标点击/选中效果
	 */
	
	public void setTabsDisplay(Context context,int index) {
		int size = mCheckedList.size();
		for (int i = 0; i < size; i++) {
			CheckedTextView text = mCheckedList.get(i);
			int tag = (Integer) text.getTag();
			// An index that matches no tag leaves every tab unchecked and gray.
			if (tag == index) {
				UtilsLog.i(TAG, mLabels[index] + " is selected...");
				text.setChecked(true);
				// Only the selected tab is focusable.
				text.setFocusable(true);
				text.setTextColor(getResources().getColor(R.color.red));
			} else {
				text.setChecked(false);
				text.setFocusable(false);
				text.setTextColor(getResources().getColor(R.color.gray));
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Only an exact spec counts; under AT_MOST or UNSPECIFIED the width falls back to what
		// super measured and the height to the background.
		final int measuredWidthSize = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0;
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int measuredHeightSize = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0;

		int width = Math.max(getMeasuredWidth(), measuredWidthSize);
		// The bar is never shorter than its background drawable's intrinsic height (an empty bar
		// has none).
		int height = Math.max(getBackground() == null ? 0 : getBackground().getIntrinsicHeight(), measuredHeightSize);
		// Children's heights are not considered. With AT_MOST 300 and a background 120 px tall,
		// the height is 120; with EXACTLY 80 it is also 120, because the larger value wins.
		setMeasuredDimension(width, height);
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.mTabListener = listener;
	}

	public interface OnTabSelectedListener {
		void onTabSelected(int index);
	}


	

}
