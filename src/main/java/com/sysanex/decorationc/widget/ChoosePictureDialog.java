/*
 * A themed dialog with a title and two choices. When a choice is tapped, the dialog closes itself
 * and tells the host Activity which one: onPhotographed for the ll_zx row, onAlbumed for the
 * ll_tpk row.
 */
package com.sysanex.decorationc.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanex.decorationc.R;

public class ChoosePictureDialog extends Dialog implements View.OnClickListener{
	private TextView tv_title;
	private LinearLayout ll_zx, ll_tpk;
	
	private String title;
	private OnSelectListener lisenter;

	public interface OnSelectListener {
		void onPhotographed();
		void onAlbumed();
	}

	public ChoosePictureDialog(Activity context, String title) {
		super(context, R.style.Theme_Light_Dialog);
		// The Activity must implement OnSelectListener, or this cast fails during construction.
		lisenter = (OnSelectListener) context;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosepicturedialog_layout);
		initializeView();
		initializeLisenter();
	}

	private void initializeView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_zx = (LinearLayout) findViewById(R.id.ll_zx);
		ll_tpk = (LinearLayout) findViewById(R.id.ll_tpk);

		tv_title.setText(title);
	}

	private void initializeLisenter() {
		ll_zx.setOnClickListener(this);
		ll_tpk.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_zx:
			// Dismissed before the callback, so the listener runs with the dialog already closing.
			dismiss();
			lisenter.onPhotographed();
			break;
		case R.id.ll_tpk:
			dismiss();
			lisenter.onAlbumed();
			break;
		default:
			break;
		}
	}

}
