/*
 * Holds a ListView and, stacked over it in this frame, a floating header view. setAdapter wraps
 * the sticky adapter in AdapterWrapper, so the first row of each section carries its header inside
 * the list. On every scroll updateHeader reads the section of the first visible position. When the
 * section changes it fetches and measures that section's header and pins it. It also shifts the
 * header up as the next section's first row gets close. mHeader, mHeaderId and mHeaderOffset hold
 * the pinned state, and clearHeader resets them whenever the adapter or its data changes.
 */
package com.sysanex.decorationc.widget.PinnedListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A ListView (held inside this frame) that draws each section's header above the section's first
 * item, and keeps the header of the section at the top pinned there; the next section's header
 * pushes it up.
 */
public class StickyListHeadersListView extends FrameLayout {

	/**
	 * Called when the pinned header changes to another section, with the first visible position
	 * and that section's header id.
	 */
	public interface OnStickyHeaderChangedListener {
		void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
	}

	/**
	 * Called when the pinned header's vertical shift changes; the offset is 0 or negative.
	 */
	public interface OnStickyHeaderOffsetChangedListener {
		void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
	}

	private ListView mList;
	private StickyListHeadersAdapter mAdapter;
	private AdapterWrapper mWrapper;
	private View mHeader;
	/**
	 * Header id of the pinned section; it is boxed so that null can mean nothing is pinned.
	 */
	private Long mHeaderId;
	/**
	 * The pinned header's current translationY: 0, or negative while the next section pushes it
	 * up.
	 */
	private int mHeaderOffset;
	private boolean mAreHeadersSticky = true;
	private boolean mDrawingListUnderStickyHeader = true;
	private OnStickyHeaderChangedListener mHeaderChangedListener;
	private OnStickyHeaderOffsetChangedListener mHeaderOffsetListener;

	public StickyListHeadersListView(Context context) {
		this(context, null);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mList = new ListView(context);
		// Gives the inner list an id; a view without an id takes no part in saved instance state.
		mList.setId(View.generateViewId());
		// The list is added first, so the header that updateHeader adds later is drawn over it.
		addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Each scroll callback re-checks the pinned header from the first visible
				// position.
				updateHeader(firstVisibleItem);
			}
		});
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		mAdapter = adapter;
		// Drops the previous adapter's pinned header before anything else.
		clearHeader();
		if (adapter == null) {
			mWrapper = null;
			mList.setAdapter(null);
			return;
		}
		mWrapper = new AdapterWrapper();
		// A data change drops the pinned header and forwards the event to the wrapper. The list
		// redraws, and the next scroll callback pins a fresh header.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				clearHeader();
				mWrapper.notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				clearHeader();
				mWrapper.notifyDataSetInvalidated();
			}
		});
		mList.setAdapter(mWrapper);
	}

	/**
	 * Turning stickiness off removes the pinned header; turning it on pins one at once for the
	 * current first visible row.
	 */
	public void setAreHeadersSticky(boolean areHeadersSticky) {
		mAreHeadersSticky = areHeadersSticky;
		if (!areHeadersSticky) {
			clearHeader();
		} else {
			updateHeader(mList.getFirstVisiblePosition());
		}
	}

	/**
	 * When false, the list's top padding equals the pinned header's height, so the rows start
	 * below it instead of scrolling under it.
	 */
	public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
		mDrawingListUnderStickyHeader = drawingListUnderStickyHeader;
		updateListPadding();
	}

	public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
		mHeaderChangedListener = listener;
	}

	public void setOnStickyHeaderOffsetChangedListener(OnStickyHeaderOffsetChangedListener listener) {
		mHeaderOffsetListener = listener;
	}

	/**
	 * Resets all pinned state and gives the list back its top padding.
	 */
	private void clearHeader() {
		if (mHeader != null) {
			removeView(mHeader);
			mHeader = null;
		}
		mHeaderId = null;
		mHeaderOffset = 0;
		updateListPadding();
	}

	private void updateListPadding() {
		// Reads the measured height, so it relies on measureHeader having run for the current
		// header.
		int top = (!mDrawingListUnderStickyHeader && mHeader != null) ? mHeader.getMeasuredHeight() : 0;
		mList.setPadding(mList.getPaddingLeft(), top, mList.getPaddingRight(), mList.getPaddingBottom());
	}

	/**
	 * Nothing is pinned while there is no adapter, stickiness is off, the list is empty or the
	 * position is out of range.
	 */
	private void updateHeader(int firstVisible) {
		if (mAdapter == null || !mAreHeadersSticky || mAdapter.getCount() == 0 || firstVisible < 0
				|| firstVisible >= mAdapter.getCount()) {
			if (mHeader != null) {
				clearHeader();
			}
			return;
		}
		long headerId = mAdapter.getHeaderId(firstVisible);
		// Rebuilds only when the section changes; comparing the Long with the long headerId
		// unboxes it, so equal ids compare by value.
		if (mHeaderId == null || mHeaderId != headerId) {
			// The current header is passed as convertView so the adapter can reuse it. If the
			// adapter returns a different view, the old one is removed and the new one is added on
			// top of the list.
			View header = mAdapter.getHeaderView(firstVisible, mHeader, this);
			if (header != mHeader) {
				if (mHeader != null) {
					removeView(mHeader);
				}
				mHeader = header;
				addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			// Measures before updateListPadding and the offset step below, since both read
			// getMeasuredHeight.
			measureHeader();
			mHeaderId = headerId;
			updateListPadding();
			if (mHeaderChangedListener != null) {
				mHeaderChangedListener.onStickyHeaderChanged(this, mHeader, firstVisible, headerId);
			}
		}
		// The first item of the next section pushes the pinned header up.
		int offset = 0;
		int next = firstVisible + 1;
		// Child 1 is the row just under the first visible one. With a 60px header and that row's
		// top at 40px, the offset is 40 - 60 = -20 and the header moves up 20px. At a top of 60 or
		// more the offset stays 0.
		if (next < mAdapter.getCount() && mAdapter.getHeaderId(next) != headerId && mList.getChildCount() > 1) {
			int nextTop = mList.getChildAt(1).getTop();
			int headerHeight = mHeader.getMeasuredHeight();
			if (nextTop < headerHeight) {
				offset = nextTop - headerHeight;
			}
		}
		// Applied and reported only on change, so scrolling within one section does not call the
		// listener again.
		if (offset != mHeaderOffset) {
			mHeaderOffset = offset;
			mHeader.setTranslationY(offset);
			if (mHeaderOffsetListener != null) {
				mHeaderOffsetListener.onStickyHeaderOffsetChanged(this, mHeader, offset);
			}
		}
	}

	private void measureHeader() {
		// Before the first layout getWidth() is 0, so the screen width is used. The height is
		// unspecified, so the header takes its natural height.
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	/** A row: the section header (first item of a section only) above the adapter's item. */
	private static class WrapperView extends LinearLayout {
		/**
		 * header exists only in rows that have been first of a section at some point; item is the
		 * adapter's own row view.
		 */
		View header;
		View item;

		WrapperView(Context context) {
			super(context);
			setOrientation(VERTICAL);
		}
	}

	/** Wraps the sticky adapter's rows so each section's first row carries its header. */
	private class AdapterWrapper extends BaseAdapter {

		/**
		 * Count, ids, view types and enabled state all come straight from the sticky adapter, so
		 * list positions equal adapter positions.
		 */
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
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row hands its previous item and header back to the adapter as
			// convertView.
			WrapperView row = convertView instanceof WrapperView ? (WrapperView) convertView
					: new WrapperView(getContext());
			View item = mAdapter.getView(position, row.item, row);
			if (item != row.item) {
				if (row.item != null) {
					row.removeView(row.item);
				}
				row.item = item;
				// A view the adapter returns may still sit in another row. It is detached first,
				// because addView throws for a child that already has a parent.
				ViewGroup oldParent = (ViewGroup) item.getParent();
				if (oldParent != null) {
					oldParent.removeView(item);
				}
				row.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			// For example, with header ids 1, 1, 2 at positions 0, 1, 2, rows 0 and 2 show a
			// header, and row 1 hides any header left over from recycling.
			boolean firstOfSection = position == 0
					|| mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
			if (firstOfSection) {
				View header = mAdapter.getHeaderView(position, row.header, row);
				if (header != row.header) {
					if (row.header != null) {
						row.removeView(row.header);
					}
					row.header = header;
					ViewGroup oldParent = (ViewGroup) header.getParent();
					if (oldParent != null) {
						oldParent.removeView(header);
					}
					// Index 0 keeps the header above the item in the vertical row.
					row.addView(header, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				row.header.setVisibility(View.VISIBLE);
			} else if (row.header != null) {
				row.header.setVisibility(View.GONE);
			}
			return row;
		}
	}
}
