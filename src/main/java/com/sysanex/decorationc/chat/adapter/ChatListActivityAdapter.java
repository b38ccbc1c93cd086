/*
 * Lists ChatInfo rows for a ListView, each showing an avatar, a name, the last text, a time and an
 * unread badge. Rows use the view-holder pattern: a layout is inflated once, its child views are
 * cached in a ViewHolder stored as the row's tag, and recycled rows reuse it. The list is held by
 * reference, so the caller's changes appear once the caller notifies the adapter.
 */
package com.sysanex.decorationc.chat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.ChatInfo;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.chat.ChatConstant;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.CircleImageView;

import java.util.ArrayList;

public class ChatListActivityAdapter extends BaseAdapter {

	/**
	 * This is the caller's list, used directly by getCount, getItem and getView.
	 */
	private ArrayList<ChatInfo> mList;
	private LayoutInflater inflater;
	private GlideUtils glideUtils;
	private Activity mContext;

	public ChatListActivityAdapter(Activity context, ArrayList<ChatInfo> mList) {
		this.inflater = LayoutInflater.from(context);
		this.mList = mList;
		// The shared GlideUtils instance loads the remote avatars of single chats.
		this.glideUtils = GlideUtils.getInstance();
		this.mContext = context;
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
		// The row ID is just the position, so IDs change whenever entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the root's layout_* attributes from the XML are not applied.
			convertView = inflater.inflate(R.layout.chatlistactivityadapter_layout, null);
			holder.civ_header = (CircleImageView) convertView.findViewById(R.id.civ_header);
			holder.tv_chatName = (TextView) convertView.findViewById(R.id.tv_chatName);
			holder.tv_chatContent = (TextView) convertView.findViewById(R.id.tv_chatContent);
			holder.tv_chatTime = (TextView) convertView.findViewById(R.id.tv_chatTime);
			holder.tv_newCount = (TextView) convertView.findViewById(R.id.tv_newCount);
			// The background is set only at inflation, because recycled rows keep it.
			convertView.setBackgroundResource(R.drawable.white_gray_selector);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ChatInfo info = mList.get(position);
		
		// For a null entry the view is returned untouched, so a recycled row still shows the
		// previous row's content.
		if (info != null) {
			
			// The avatar depends on the chat type. Any other type leaves the recycled image as it
			// was.
			if (info.getIsGroupChat() == ChatConstant.CHAT_GROUP) {
				holder.civ_header.setImageResource(R.drawable.pic_chatgroup);
			} else if (info.getIsGroupChat() == ChatConstant.CHAT_SINGLE) {
				if(!StringUtils.isNullOrEmpty(info.getChatAvatar())){
					glideUtils.displayCircleImage(mContext, info.getChatAvatar(), holder.civ_header);
	            }else{
	            	holder.civ_header.setImageResource(R.drawable.pic_cirheader);
	            }
			} else if (info.getIsGroupChat() == ChatConstant.CHAT_SYSTEM_MESSAGE) {
				holder.civ_header.setImageResource(R.drawable.pic_system);
			} else if (info.getIsGroupChat() == ChatConstant.CHAT_ADMIN_NOTICE) {
				holder.civ_header.setImageResource(R.drawable.pic_notice);
			}
			
			// When the true name is null or empty, the username is shown instead.
			holder.tv_chatName.setText(StringUtils.isNullOrEmpty(info.getChatTruename()) ? info.getChatUsername() : info.getChatTruename());
			
			if(!StringUtils.isNullOrEmpty(info.getTextMessage())){
				holder.tv_chatContent.setVisibility(View.VISIBLE);
				holder.tv_chatContent.setText(info.getTextMessage());
			}else{
				holder.tv_chatContent.setVisibility(View.GONE);
			}

			holder.tv_chatTime.setText(info.getChatTime());

			// A count of 0 or less hides the badge with INVISIBLE, which keeps its space; the
			// content line uses GONE and collapses.
			if (info.getNewCount() > 0) {
				holder.tv_newCount.setVisibility(View.VISIBLE);
				holder.tv_newCount.setText(String.valueOf(info.getNewCount()));
			} else {
				holder.tv_newCount.setVisibility(View.INVISIBLE);
			}

		}

		return convertView;
	}
	
	/**
	 * Caches the row's child views so findViewById runs only when a row is inflated.
	 */
	private class ViewHolder {
		private CircleImageView civ_header;
		private TextView tv_chatName;
		private TextView tv_chatContent;
		private TextView tv_chatTime;
		private TextView tv_newCount;
	}

}
