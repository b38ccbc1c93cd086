/*
 * A single-choice list dialog: each row shows an ItemInfo's name, and the radio button is checked
 * on the row whose name equals the current selection string. setDatas swaps in the list, the
 * selection and an anchor view, then redraws the rows. Tapping a row passes that anchor view and
 * the tapped ItemInfo to the OnSelectListener and closes the dialog. The adapter is created in
 * onCreate, so setDatas works only after the dialog has been created.
 */
package com.sysanex.decorationc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sysanex.decorationc.R;

import java.util.ArrayList;

public class SelectDialog extends Dialog{

	private ListView listview;
	private OnSelectListener lisenter;
	private ArrayList<ItemInfo> mList;
	private DialogListAdapter adapter;
	private Context mContext;
	/**
	 * The view given to setDatas, handed back unchanged to the listener as clickItem; it is not
	 * the tapped row.
	 */
	private View view;
	/**
	 * getView calls equals on this for every row, so setDatas must set it before any row is drawn.
	 */
	private String mSelectStr;
	
	public interface OnSelectListener {
		
		public void onSelected(View clickItem, ItemInfo mInfo);
	}
	
	public SelectDialog(Context context, ArrayList<ItemInfo> mList) {
		super(context, R.style.Theme_Light_Dialog);
		this.mList = mList;
		this.mContext = context;
	}
	
	public void setOnSelectListener(OnSelectListener l) {
		lisenter = l;
	}
	
	public void setDatas(ArrayList<ItemInfo> list, String selectStr, View v) {
		this.mList = list;
		this.mSelectStr = selectStr;
		this.view = v;
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectdialog_layout);
		listview = (ListView) findViewById(R.id.listview);
		adapter  = new DialogListAdapter();
		listview.setAdapter(adapter);
	}

	private class DialogListAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public DialogListAdapter() {
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// A null list shows an empty dialog.
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder hodler = null;
			if (convertView == null) {
				hodler = new ViewHolder();
				convertView = inflater.inflate(R.layout.dialoglistadapter_layout, null);
				hodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				hodler.rb_select = (RadioButton) convertView.findViewById(R.id.rb_select);
				convertView.setBackgroundResource(R.drawable.white_gray_selector);
				convertView.setTag(hodler);
			} else {
				hodler = (ViewHolder) convertView.getTag();
			}
			
			final String name = mList.get(position).getName();
			hodler.tv_name.setText(name);
			
			// Reset first because convertView may be a recycled row that was checked for another
			// item.
			hodler.rb_select.setChecked(false);
			
			if(mSelectStr.equals(name)){
				hodler.rb_select.setChecked(true);
			}

			// A new listener is set on each bind, so a recycled row reports its current position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// mList is read at tap time, so the item comes from the list held at that
					// moment; a listener must already be set.
					lisenter.onSelected(view, mList.get(position));
					dismiss();
				}
			});

			return convertView;
		}

		private class ViewHolder {
			private TextView tv_name;
			private RadioButton rb_select;
		}

	}
	
	/**
	 * A plain id/name pair: only name is shown and matched, while id just travels to the listener.
	 */
	public static class ItemInfo{
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return "ItemInfo{" +
					"id='" + id + '\'' +
					", name='" + name + '\'' +
					'}';
		}
	}
}
