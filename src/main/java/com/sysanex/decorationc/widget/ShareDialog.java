/*
 * A themed dialog with two share targets. On a tap it closes and runs ShareUtil.shareWXwebpage on
 * a new thread with the stored ShareInfo, WXAPP_ID, and either SHARE_WXHY for tv_wxhy or
 * SHARE_WXPYQ for tv_wxpyq. The thread reads mInfo when it runs, so setShareInfo must be called
 * before a tap.
 */
package com.sysanex.decorationc.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.ShareInfo;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.ShareUtil;

public class ShareDialog extends Dialog implements View.OnClickListener{
	private TextView tv_wxhy, tv_wxpyq;
	private Activity mContext;
	private ShareInfo mInfo;

	public ShareDialog(Activity context) {
		super(context, R.style.Theme_Light_Dialog);
		this.mContext = context;
	}
	
	public void setShareInfo(ShareInfo info){
		mInfo = info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharedialog_layout);
		initializeView();
		initializeLisenter();
	}

	private void initializeView() {
		tv_wxhy = (TextView) findViewById(R.id.tv_wxhy);
		tv_wxpyq = (TextView) findViewById(R.id.tv_wxpyq);
	}

	private void initializeLisenter() {
		tv_wxhy.setOnClickListener(this);
		tv_wxpyq.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wxhy:
			dismiss();
			// The share call runs off the UI thread and nothing waits for it to finish; the dialog
			// is already dismissed.
			Thread wxhy = new Thread(new Runnable() {
				@Override
				public void run() {
					ShareUtil.shareWXwebpage(mContext, mInfo, ConstantValues.WXAPP_ID, ConstantValues.SHARE_WXHY);
				}
			});
			wxhy.start();
			break;
		case R.id.tv_wxpyq:
			dismiss();
			Thread wxpyq = new Thread(new Runnable() {
				@Override
				public void run() {
					ShareUtil.shareWXwebpage(mContext, mInfo, ConstantValues.WXAPP_ID, ConstantValues.SHARE_WXPYQ);
				}
			});
			wxpyq.start();
			break;
		default:
			break;
		}
	}
}
