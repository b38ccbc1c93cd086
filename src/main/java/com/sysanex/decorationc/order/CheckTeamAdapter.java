/*
 * Shows a service team as list rows with avatar, role, name and contact line. Each row carries two
 * actions: dialing the person's mobile number and opening a one-to-one chat. getView recycles rows
 * through a ViewHolder kept in the view tag. It then rebinds every field and replaces both click
 * listeners, so a reused row acts for the person it now shows. Avatars load through the shared
 * GlideUtils instance whenever a logo URL is present.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.ServicePersonListInfo;
import com.sysanex.decorationc.chat.ChatConstant;
import com.sysanex.decorationc.chat.ui.ChatActivity;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.CircleImageView;

import java.util.List;

/**
 * @description:[查看团队]
 *
 */
public class CheckTeamAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * A shared instance fetched once in the constructor and used for every avatar load.
     */
    private GlideUtils glideUtils;
    private List<ServicePersonListInfo.ServiceList> mList;

    public CheckTeamAdapter(Activity context, List<ServicePersonListInfo.ServiceList> mList) {
        this.inflater = LayoutInflater.from(context);
        this.mList = mList;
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
        // The position doubles as the item id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent means the XML root's layout params are not resolved against the list.
            convertView = inflater.inflate(R.layout.checkteamadapter_layout, null);
            holder.civ_portrai = (CircleImageView) convertView.findViewById(R.id.civ_portrai);
            holder.tv_identity = (TextView) convertView.findViewById(R.id.tv_identity);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.ll_toPhone = (LinearLayout) convertView.findViewById(R.id.ll_toPhone);
            holder.ll_toChat = (LinearLayout) convertView.findViewById(R.id.ll_toChat);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ServicePersonListInfo.ServiceList servicePersonInfo = mList.get(position);
        if (servicePersonInfo != null) {
            // A null or empty logo falls back to the bundled pic_cirheader drawable. Setting it
            // explicitly keeps a recycled row from showing the previous person's avatar.
            if (!StringUtils.isNullOrEmpty(servicePersonInfo.getUserLogo())) {
                glideUtils.displayCircleImage(mContext, servicePersonInfo.getUserLogo(), holder.civ_portrai);
            } else {
                holder.civ_portrai.setImageResource(R.drawable.pic_cirheader);
            }
            holder.tv_identity.setText(servicePersonInfo.getPositionName());
            holder.tv_name.setText(servicePersonInfo.getUserTrueName());
            // The mobile number is the format argument of the contactway string resource.
            holder.tv_phone.setText(mContext.getString(R.string.contactway, servicePersonInfo.getMobile()));
            // Fresh listeners are created on every bind and capture the final servicePersonInfo,
            // so a tap acts on the entry at the row's current position, never on one the view
            // showed earlier.
            holder.ll_toPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.CallPone(mContext, servicePersonInfo.getMobile());
                }
            });
            holder.ll_toChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the extras passed to ChatActivity: the IM account as chatName, a
                    // display name, CHAT_SINGLE for a one-to-one chat, and the logo URL as
                    // headportrait.
                    Bundle chatbundle = new Bundle();
                    chatbundle.putString("chatName", servicePersonInfo.getIMAccount());
                    // The true name wins unless it is null or empty; for example, an empty true
                    // name with user name "li" sends "li".
                    chatbundle.putString("chatTrueName", StringUtils.isNullOrEmpty(servicePersonInfo.getUserTrueName()) ? servicePersonInfo.getUserName() : servicePersonInfo.getUserTrueName());
                    chatbundle.putInt("chatIsGroup", ChatConstant.CHAT_SINGLE);
                    chatbundle.putString("headportrait", servicePersonInfo.getUserLogo());
                    IntentUtils.ToActivity(mContext, ChatActivity.class, chatbundle);
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        private CircleImageView civ_portrai;
        private TextView tv_identity;
        private TextView tv_name;
        private TextView tv_phone;
        private LinearLayout ll_toPhone;
        private LinearLayout ll_toChat;
    }

}
