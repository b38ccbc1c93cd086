/*
 * Lists the customer's orders, one row per CustomerOrderListInfo.OrderList, showing the number,
 * follow-up state, creation time, address and area. Rows are recycled through a ViewHolder. Every
 * bind sets a new click listener that opens MyOrderDetailActivity with the row's order id under
 * the "orderId" key.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.CustomerOrderListInfo;
import com.sysanex.decorationc.order.ui.MyOrderDetailActivity;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity mContext;
	private List<CustomerOrderListInfo.OrderList>mList;
	public MyOrderAdapter(Activity context, List<CustomerOrderListInfo.OrderList> list) {
		inflater = LayoutInflater.from(context);
		mContext=context;
		mList=list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			holder=new ViewHolder();
			convertView = inflater.inflate(R.layout.myorderadapter_layout,null);
			holder.tv_OrderNumber=(TextView)convertView.findViewById(R.id.tv_OrderNumber);
			holder.tv_OrderState=(TextView)convertView.findViewById(R.id.tv_OrderState);
			holder.tv_CreatTime=(TextView)convertView.findViewById(R.id.tv_CreatTime);
			holder.tv_Address=(TextView)convertView.findViewById(R.id.tv_Address);
			holder.tv_Area=(TextView)convertView.findViewById(R.id.tv_Area);
			// The selector background is set only when the row is inflated, because recycled rows
			// keep it.
			convertView.setBackgroundResource(R.drawable.white_gray_selector);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CustomerOrderListInfo.OrderList orderInfo=mList.get(position);
		if(orderInfo!=null){
            holder.tv_OrderNumber.setText(orderInfo.getOrderID());
            // A null or empty process name shows the placeholder "暂无"; any other name is formatted
            // into the genjinState string.
            holder.tv_OrderState.setText(StringUtils.isNullOrEmpty(orderInfo.getProcessName())? "暂无":mContext.getString(R.string.genjinState,orderInfo.getProcessName()));
            holder.tv_CreatTime.setText(orderInfo.getCreateTime());
            // A null estate name or address becomes an empty string, and the two are joined by one
            // space; estate "A" with a null address gives "A ".
            String address=(orderInfo.getEstateName()==null?"":orderInfo.getEstateName())+" "+(orderInfo.getAddress()==null?"":orderInfo.getAddress());
            holder.tv_Address.setText(StringUtils.isNullOrEmpty(address)?"暂无":address);
            holder.tv_Area.setText(mContext.getString(R.string.Square,orderInfo.getArea()));
		}
		// A new listener is made on every bind, so a recycled row opens the order it now shows,
		// not the order it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping a row that has no order id does nothing.
				if(orderInfo!=null&&!StringUtils.isNullOrEmpty(orderInfo.getOrderID())){
					Bundle bundle=new Bundle();
					bundle.putString("orderId",orderInfo.getOrderID());
					IntentUtils.ToActivity(mContext, MyOrderDetailActivity.class,bundle);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder{
		private TextView tv_OrderNumber,tv_OrderState,tv_CreatTime,tv_Address,tv_Area;
	}
}
