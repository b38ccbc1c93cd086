/*
 * Builds and submits a decoration diary entry for an order: a stage picked from a grid, a text,
 * and up to MAXPIC images. The stage list depends on the sign state from the intent. The presenter
 * answers through either the sign callback or the intention callback, and both fill the same
 * parallel name and ID lists. Camera and album images are uploaded through the shared
 * UpLoadPicHelper, and only successful uploads enter picList. JoinNetUrl and SaveCameraBitmap are
 * public statics that the complaint screen also uses. A successful submission returns RESULT_OK to
 * the caller.
 */
package com.sysanex.decorationc.order.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import bean.IntentionProcess;
import bean.SignProcess;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ImageBean;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.FolStateAdapter;
import com.sysanex.decorationc.order.KeepDiaryPicAdapter;
import com.sysanex.decorationc.order.presenter.KeepDiaryPresenterImpl;
import com.sysanex.decorationc.order.view.KeepDiaryView;
import com.sysanex.decorationc.photopicker.LocalImagesDetailActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 写装修日记: 阶段(意向 "0" / 签约 "1"), 内容, 图片(先逐张上传, 提交时带上网络地址)
 */
public class KeepDiaryActivity extends BaseActivity implements KeepDiaryView, View.OnClickListener,
		ChoosePictureDialog.OnSelectListener, UpLoadPicHelper.UpLoadPicHelperLisenter {
	/** 最多图片张数 */
	public static final int MAXPIC = 9;
	private MyGridView gv_state;
	private MyGridView gv_pic;
	private EditText et_content;
	private ImageView iv_addPic;
	private ProgressIndicator progressIndicator;
	private Button btn_submit;
	private KeepDiaryPresenterImpl keepDiaryPresenter;
	private KeepDiaryPicAdapter picAdapter;
	private ChoosePictureDialog choosePictureDialog;
	private android.app.ProgressDialog progressDialog;
	/**
	 * Holds only images the helper reported as uploaded. Its size is what the MAXPIC limit is
	 * checked against.
	 */
	private ArrayList<ImageBean> picList = new ArrayList<ImageBean>();
	private List<String> stateNames = new ArrayList<String>();
	/**
	 * Parallel to stateNames by index. select points into both, with -1 meaning no stage is chosen
	 * yet.
	 */
	private List<Integer> stateIds = new ArrayList<Integer>();
	private int select = -1;
	private String orderID = "";
	private String SignState = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.keepdiaryactivity_layout);
		setHeadTitle("写日记");
		setLeftBack();
		orderID = getIntent().getExtras().getString(MyOrderDetailActivity.ORDERID);
		// Passed unchanged to the presenter, which picks the stage set from it. The intent must
		// carry extras, or getExtras() is null and this throws.
		SignState = getIntent().getExtras().getString(MyOrderDetailActivity.SIGNSTATE);
		initializeView();
		keepDiaryPresenter.RequestStates(SignState);
	}

	private void initializeView() {
		keepDiaryPresenter = new KeepDiaryPresenterImpl(this);
		gv_state = (MyGridView) findViewById(R.id.gv_state);
		gv_pic = (MyGridView) findViewById(R.id.gv_pic);
		et_content = (EditText) findViewById(R.id.et_content);
		iv_addPic = (ImageView) findViewById(R.id.iv_addPic);
		progressIndicator = (ProgressIndicator) findViewById(R.id.progressIndicator);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		picAdapter = new KeepDiaryPicAdapter(this, picList, this);
		gv_pic.setAdapter(picAdapter);
		choosePictureDialog = new ChoosePictureDialog(this, "选择图片");
		progressDialog = Utils.ProgressDialog(this, "正在提交。。");
		iv_addPic.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		gv_state.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select = position;
				// A fresh adapter receives the new index so the grid is redrawn with it.
				gv_state.setAdapter(new FolStateAdapter(KeepDiaryActivity.this, stateNames, stateIds, select));
			}
		});
		gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 预览本地图片
				ArrayList<String> paths = new ArrayList<String>();
				for (ImageBean bean : picList) {
					paths.add(bean.getLocalPath());
				}
				// Grid positions match picList order, so the tapped position is also the start
				// index in this local path list.
				Intent intent = new Intent(KeepDiaryActivity.this, LocalImagesDetailActivity.class);
				intent.putStringArrayListExtra(LocalImagesDetailActivity.INTENT_IMAGE_LIST, paths);
				intent.putExtra(LocalImagesDetailActivity.INTENT_IMAGE_CURRENTPOSITION, position);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_addPic:
			// Checked before opening the chooser; the album request then limits itself to the free
			// slots.
			if (picList.size() >= MAXPIC) {
				UtilsToast.getInstance(this).toast("最多选择" + MAXPIC + "张图片");
			} else {
				choosePictureDialog.show();
			}
			break;
		case R.id.iv_delPhoto:
			// This is remove(Object) because getTag returns Object. The element equal to the
			// delete button's tag is dropped, and nothing changes if no element is equal.
			picList.remove(v.getTag());
			picAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_submit:
			Submit();
			break;
		}
	}

	private void Submit() {
		// Rejects both the initial -1 and any index past the loaded stages.
		if (select < 0 || select >= stateIds.size()) {
			UtilsToast.getInstance(this).toast("请选择阶段");
			return;
		}
		String content = et_content.getText().toString();
		if (StringUtils.isNullOrEmpty(content)) {
			UtilsToast.getInstance(this).toast("日记内容不能为空");
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
		map.put("orderid", orderID);
		// The ID of the selected stage, not its grid position, is sent as processid.
		map.put("processid", String.valueOf(stateIds.get(select)));
		map.put("content", content);
		map.put("imageurls", JoinNetUrl(picList));
		keepDiaryPresenter.RequestKeepDiary(NetUtils.getMapParamer("AddOwnerDynamic", map));
	}

	/** 已上传图片的网络地址, 逗号分隔 */
	public static String JoinNetUrl(List<ImageBean> list) {
		// Skips images without a network URL and puts a comma only between kept entries. For
		// example, the URLs a, empty and b give "a,b", and an empty list gives an empty string.
		StringBuilder sb = new StringBuilder();
		for (ImageBean bean : list) {
			if (!StringUtils.isNullOrEmpty(bean.getNetUrl())) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(bean.getNetUrl());
			}
		}
		return sb.toString();
	}

	@Override
	public void onPhotographed() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ConstantValues.TAKE_PHOTO);
	}

	@Override
	public void onAlbumed() {
		Intent intent = new Intent(this, PhotoPickerActivity.class);
		// With 4 images already added, the picker is told to allow 9 - 4 = 5 more.
		PhotoPickerIntent.setPhotoCount(intent, MAXPIC - picList.size());
		PhotoPickerIntent.setColumn(intent, 3);
		startActivityForResult(intent, ConstantValues.CHOOSE_ALBUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results add nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		ArrayList<String> paths = null;
		if (requestCode == ConstantValues.CHOOSE_ALBUM) {
			paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
		} else if (requestCode == ConstantValues.TAKE_PHOTO) {
			// A null path, from a missing thumbnail or a failed write, means the camera result is
			// dropped.
			String path = SaveCameraBitmap(this, data);
			if (path != null) {
				paths = new ArrayList<String>();
				paths.add(path);
			}
		}
		if (paths != null && paths.size() > 0) {
			// The helper is one shared instance that the complaint screen also drives, so it is
			// configured here before StartUpLoadPic.
			UpLoadPicHelper.getInstance().setTag(this);
			UpLoadPicHelper.getInstance().initData(progressIndicator, paths, this);
			UpLoadPicHelper.getInstance().StartUpLoadPic();
		}
	}

	/** 相机返回的缩略图存为缓存文件, 返回其路径 */
	public static String SaveCameraBitmap(android.content.Context context, Intent data) {
		// When no output URI is given, the camera intent returns a small thumbnail as the data
		// extra. Anything else there yields null.
		if (data.getExtras() == null || !(data.getExtras().get("data") instanceof Bitmap)) {
			return null;
		}
		Bitmap bitmap = (Bitmap) data.getExtras().get("data");
		// The millisecond timestamp keeps repeated shots from overwriting one another in the cache
		// directory.
		File file = new File(context.getCacheDir(), "photo" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 is the JPEG maximum, so the thumbnail is stored with the least
			// compression loss.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void UpLoadPicResult(ImageBean imagebean) {
		// Only a status of 1 adds the image; other values keep picList unchanged.
		if (imagebean.getIsUpLoadSuccess() == 1) {
			picList.add(imagebean);
			picAdapter.notifyDataSetChanged();
		} else {
			UtilsToast.getInstance(this).toast("图片上传失败");
		}
	}

	@Override
	public void ResultSignProcessData(List<SignProcess> proInfo) {
		// select is kept across a reload, so it may still index the refilled lists; Submit checks
		// its range.
		stateNames.clear();
		stateIds.clear();
		for (SignProcess process : proInfo) {
			stateNames.add(process.getName());
			stateIds.add(Integer.valueOf(process.getID()));
		}
		gv_state.setAdapter(new FolStateAdapter(this, stateNames, stateIds, select));
	}

	@Override
	public void ResultIntentionProcessData(List<IntentionProcess> proInfo) {
		// Same handling as the sign stages, applied to the intention stage set.
		stateNames.clear();
		stateIds.clear();
		for (IntentionProcess process : proInfo) {
			stateNames.add(process.getName());
			stateIds.add(Integer.valueOf(process.getID()));
		}
		gv_state.setAdapter(new FolStateAdapter(this, stateNames, stateIds, select));
	}

	@Override
	public void ShowSubmitProgress() {
		progressDialog.show();
	}

	@Override
	public void ResultKeepDiarySuccess(BaseResultInfo info) {
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast("提交成功");
		// Reports success to an activity that started this one for a result, before closing.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void ResultKeepDiaryFailure(String failureStr) {
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast(failureStr);
	}

	@Override
	protected void onDestroy() {
		// Calls cancel on the shared helper while this activity still exists.
		UpLoadPicHelper.getInstance().cancel();
		super.onDestroy();
	}
}
