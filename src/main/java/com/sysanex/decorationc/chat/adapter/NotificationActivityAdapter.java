/*
 * Shows EMMessage notifications as cards in a RecyclerView, newest first, each with its text and
 * formatted time. Each card's tag holds its message for the click handlers. A tap opens
 * MyOrderDetailActivity when the message carries a non-empty order ID attribute. A long press
 * hands the message to the host context through CardViewLongClickLisenter.
 */
package com.sysanex.decorationc.chat.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.chat.ChatConstant;
import com.sysanex.decorationc.order.ui.MyOrderDetailActivity;
import com.sysanex.decorationc.utils.DateUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;

import java.util.List;

public class NotificationActivityAdapter extends
		RecyclerView.Adapter<NotificationActivityAdapter.ViewHolder> {

	private List<EMMessage> mList;
	private CardViewLongClickLisenter mLisenter;
	private LayoutInflater inflater;
	private Context mContext;

	public NotificationActivityAdapter(Context context, List<EMMessage> list) {
		this.inflater = LayoutInflater.from(context);
		this.mList = list;
		this.mContext = context;
		// The context must implement CardViewLongClickLisenter, or this cast throws
		// ClassCastException.
		this.mLisenter = (CardViewLongClickLisenter) context;
	}

	@Override
	public NotificationActivityAdapter.ViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		// Inflating with the parent but attachToRoot false applies its layout params and leaves
		// adding the view to RecyclerView.
		View view = inflater.inflate(R.layout.notificationactivityadapter_layout, parent, false);
		return new ViewHolder(view);
	}

	/**
	 * Position p reads index size-1-p. With three messages, position 0 shows index 2 and position
	 * 2 shows index 0.
	 */
	@Override
	public void onBindViewHolder(NotificationActivityAdapter.ViewHolder holder,
			int position) {

		// newest message first
		EMMessage emMessage = mList.get(getItemCount() - (position + 1));

		// Every message must have a text body, because the body is cast to EMTextMessageBody.
		holder.tv_content.setText(((EMTextMessageBody) emMessage.getBody())
				.getMessage());
		holder.tv_time.setText(DateUtils.getGeLinNiTime(emMessage.getMsgTime()));
		// The tag lets the click handlers get the message without looking up the position.
		holder.notify_CardView.setTag(emMessage);
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_content)
		TextView tv_content;
		@BindView(R.id.tv_time)
		TextView tv_time;

		@BindView(R.id.notify_CardView)
		CardView notify_CardView;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

		}

		@OnClick({ R.id.notify_CardView })
		public void OnClickView(CardView v) {

			EMMessage eMMessage = (EMMessage) v.getTag();

			// If the order ID attribute is missing or empty, a tap does nothing.
			if (!StringUtils.isNullOrEmpty(eMMessage.getStringAttribute(
					ChatConstant.CHATSOURCE_ORDERID, ""))) {
				Bundle bundle = new Bundle();
				bundle.putString(
						"orderId",
						eMMessage.getStringAttribute(
								ChatConstant.CHATSOURCE_ORDERID, ""));
				IntentUtils.ToActivity(mContext, MyOrderDetailActivity.class,
						bundle);
			}

		}
		
		@OnLongClick(R.id.notify_CardView)
		public boolean OnLongClickView(CardView v){
			EMMessage emMessage = (EMMessage) v.getTag();
			mLisenter.LongClickView(emMessage);
			// Returning true consumes the long press, so no click follows it.
			return true;
		}

	}
	
	/**
	 * Implemented by the host context to receive the long-pressed message.
	 */
	public interface CardViewLongClickLisenter{
		public void LongClickView(EMMessage message);
	}
}
