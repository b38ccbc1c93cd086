/*
 * Builds and submits a complaint for an order: a complaint type picked from a grid, a text, and up
 * to KeepDiaryActivity.MAXPIC images. The types are fetched at start and kept as parallel name and
 * ID lists, and a tap records the chosen index in select. Images from the camera or the picker go
 * through the shared UpLoadPicHelper, and only those it reports as uploaded enter picList. The
 * network URLs of those images are joined into the submission. Submission checks the type and the
 * text, then sends AddComplain and closes the screen on success.
 */
package com.sysanex.decorationc.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import bean.ComplainType;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ImageBean;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.FolStateAdapter;
import com.sysanex.decorationc.order.HorizontalPicAdapter;
import com.sysanex.decorationc.order.presenter.KeepComplaintPresenterImpl;
import com.sysanex.decorationc.order.view.KeepComplaintView;
import com.sysanex.decorationc.photopicker.PhotoPickerActivity;
import com.sysanex.decorationc.photopicker.utils.PhotoPickerIntent;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.UpLoadPicHelper;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.ChoosePictureDialog;
import com.sysanex.decorationc.widget.MyGridView;
import com.sysanex.decorationc.widget.ProgressIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 写投诉意见: 类型, 内容, 图片
 */
public class KeepComplaintActivity extends BaseActivity implements KeepComplaintView, View.OnClickListener,
		ChoosePictureDialog.OnSelectListener, UpLoadPicHelper.UpLoadPicHelperLisenter {
	private MyGridView gv_type;
	private RecyclerView rv_pic;
	private EditText et_content;
	private ImageView iv_addPic;
	private ProgressIndicator progressIndicator;
	private Button btn_submit;
	private KeepComplaintPresenterImpl keepComplaintPresenter;
	private HorizontalPicAdapter picAdapter;
	private ChoosePictureDialog choosePictureDialog;
	private android.app.ProgressDialog progressDialog;
	private ArrayList<ImageBean> picList = new ArrayList<ImageBean>();
	/**
	 * typeNames and typeIds are parallel: index i in both describes the same type. select indexes
	 * into them, and -1 means no type is chosen.
	 */
	private List<String> typeNames = new ArrayList<String>();
	private List<Integer> typeIds = new ArrayList<Integer>();
	private int select = -1;
	private String orderID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.keepcomplaintactivity_layout);
		setHeadTitle("投诉意见");
		setLeftBack();
		orderID = getIntent().getExtras().getString(MyOrderDetailActivity.ORDERID);
		initializeView();
		// The presenter must exist before this call, which is why initializeView runs first.
		keepComplaintPresenter.RequestComplaintType();
	}

	private void initializeView() {
		keepComplaintPresenter = new KeepComplaintPresenterImpl(this);
		gv_type = (MyGridView) findViewById(R.id.gv_type);
		rv_pic = (RecyclerView) findViewById(R.id.rv_pic);
		et_content = (EditText) findViewById(R.id.et_content);
		iv_addPic = (ImageView) findViewById(R.id.iv_addPic);
		progressIndicator = (ProgressIndicator) findViewById(R.id.progressIndicator);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		rv_pic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		picAdapter = new HorizontalPicAdapter(this, picList, this);
		rv_pic.setAdapter(picAdapter);
		choosePictureDialog = new ChoosePictureDialog(this, "选择图片");
		progressDialog = Utils.ProgressDialog(this, "正在提交。。");
		iv_addPic.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the new index to a fresh adapter so the grid redraws using the chosen
				// index.
				select = position;
				gv_type.setAdapter(new FolStateAdapter(KeepComplaintActivity.this, typeNames, typeIds, select));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_addPic:
			// The limit is checked before offering camera or album. A camera shot adds one image,
			// and the album request asks for at most the remaining slots.
			if (picList.size() >= KeepDiaryActivity.MAXPIC) {
				UtilsToast.getInstance(this).toast("最多选择" + KeepDiaryActivity.MAXPIC + "张图片");
			} else {
				choosePictureDialog.show();
			}
			break;
		case R.id.iv_delPhoto:
			// getTag returns Object, so this is remove(Object): it drops the list element equal to
			// the delete button's tag.
			picList.remove(v.getTag());
			picAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_submit:
			Submit();
			break;
		}
	}

	private void Submit() {
		// Guards both the case of no choice (-1) and an index outside the loaded type list.
		if (select < 0 || select >= typeIds.size()) {
			UtilsToast.getInstance(this).toast("请选择投诉类型");
			return;
		}
		String content = et_content.getText().toString();
		if (StringUtils.isNullOrEmpty(content)) {
			UtilsToast.getInstance(this).toast("投诉内容不能为空");
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
		map.put("orderid", orderID);
		map.put("complaintypeid", String.valueOf(typeIds.get(select)));
		map.put("content", content);
		// Only images with a network URL are included; an empty picture list sends an empty
		// string.
		map.put("imageurls", KeepDiaryActivity.JoinNetUrl(picList));
		keepComplaintPresenter.RequestKeepComplaint(NetUtils.getMapParamer("AddComplain", map));
	}

	@Override
	public void onPhotographed() {
		startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), ConstantValues.TAKE_PHOTO);
	}

	@Override
	public void onAlbumed() {
		Intent intent = new Intent(this, PhotoPickerActivity.class);
		// Asks the picker for only the free slots. For example, with 6 of 9 images already added
		// it allows 3.
		PhotoPickerIntent.setPhotoCount(intent, KeepDiaryActivity.MAXPIC - picList.size());
		PhotoPickerIntent.setColumn(intent, 3);
		startActivityForResult(intent, ConstantValues.CHOOSE_ALBUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture or pick, or a missing result intent, adds nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		ArrayList<String> paths = null;
		if (requestCode == ConstantValues.CHOOSE_ALBUM) {
			paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
		} else if (requestCode == ConstantValues.TAKE_PHOTO) {
			String path = KeepDiaryActivity.SaveCameraBitmap(this, data);
			if (path != null) {
				paths = new ArrayList<String>();
				paths.add(path);
			}
		}
		if (paths != null && paths.size() > 0) {
			// The helper is a shared instance, so it is tagged and given this screen's progress
			// indicator, paths and listener before the upload starts.
			UpLoadPicHelper.getInstance().setTag(this);
			UpLoadPicHelper.getInstance().initData(progressIndicator, paths, this);
			UpLoadPicHelper.getInstance().StartUpLoadPic();
		}
	}

	@Override
	public void UpLoadPicResult(ImageBean imagebean) {
		// Only a status of 1 counts as uploaded. Any other value leaves picList unchanged and
		// shows a toast.
		if (imagebean.getIsUpLoadSuccess() == 1) {
			picList.add(imagebean);
			picAdapter.notifyDataSetChanged();
		} else {
			UtilsToast.getInstance(this).toast("图片上传失败");
		}
	}

	@Override
	public void ResultComplaintTypeSuccess(List<ComplainType> complainTypes) {
		typeNames.clear();
		typeIds.clear();
		// select is not reset here, so a selection made earlier still indexes the refilled lists.
		for (ComplainType type : complainTypes) {
			typeNames.add(type.getName());
			typeIds.add(Integer.valueOf(type.getID()));
		}
		gv_type.setAdapter(new FolStateAdapter(this, typeNames, typeIds, select));
	}

	@Override
	public void ShowSubmitProgress() {
		progressDialog.show();
	}

	@Override
	public void ResultKeepComplaintSuccess(BaseResultInfo info) {
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast("提交成功");
		// The screen closes after a successful submission; on failure it stays open with the input
		// intact.
		finish();
	}

	@Override
	public void ResultKeepComplaintFailure(String failureStr) {
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast(failureStr);
	}

	@Override
	protected void onDestroy() {
		// Calls cancel on the shared upload helper before the activity is torn down.
		UpLoadPicHelper.getInstance().cancel();
		super.onDestroy();
	}
}
