/*
 * Edits the customer's name and sex. onCreate requests the sex options and the customer's data.
 * The data fills the fields and is stored as the current user. Saving sends EditCustomerInfo; on
 * success the isSaved flag is set and the data is read again. The next data reply, success or
 * failure, closes the progress dialog and ends the screen instead of refilling the fields. The sex
 * options reach the picker dialog through a list it shares with this activity.
 */
package com.sysanex.decorationc.personal.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.Sex;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.personal.presenter.PersonalPresenterImpl;
import com.sysanex.decorationc.personal.view.PersonalView;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人资料: the customer's data from the server (CustomerInfo); name and sex (sex list from the
 * lookup table) are saved with EditCustomerInfo, then the data is read again and stored as the
 * current user.
 */
public class UpdatePersonalActivity extends BaseActivity implements PersonalView, View.OnClickListener,
        SelectDialog.OnSelectListener {
    private PersonalPresenterImpl personalPresenter;
    private ProgressDialog progressDialog;
    private SelectDialog dialog;
    /**
     * The dialog is built with this list before the options arrive; ResultSexData fills it in
     * place, and onClick passes it to setDatas again each time the dialog opens.
     */
    private ArrayList<SelectDialog.ItemInfo> sexs = new ArrayList<>();
    private TextView tv_passName;
    private EditText et_trueName;
    private RelativeLayout rl_sex;
    private TextView tv_sex;
    private Button btn_save;
    /**
     * Sex ID to save. It is empty until the server data or a dialog choice sets it, and is sent
     * exactly as held.
     */
    private String sexid = "";
    /** True once an edit went through: the next data read ends the screen. */
    private boolean isSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.updatepersonalactivity_layout);
        setHeadTitle("个人资料");
        setLeftBack();
        initializeView();
        personalPresenter.RequestPersonSexRequest();
        GetDataFromNet();
    }

    private void initializeView() {
        progressDialog = Utils.ProgressDialog(this, "正在提交。。");
        personalPresenter = new PersonalPresenterImpl(this);
        dialog = new SelectDialog(this, sexs);
        dialog.setOnSelectListener(this);
        tv_passName = (TextView) findViewById(R.id.tv_passName);
        et_trueName = (EditText) findViewById(R.id.et_trueName);
        rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        btn_save = (Button) findViewById(R.id.btn_save);
        rl_sex.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    private void GetDataFromNet() {
        HashMap<String, String> map = new HashMap<>();
        map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
        personalPresenter.RequestPersonData(NetUtils.getMapParamer("CustomerInfo", map));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sex:
                dialog.show();
                // The shown sex name is passed along with the options and the clicked row.
                dialog.setDatas(sexs, tv_sex.getText().toString(), rl_sex);
                break;
            case R.id.btn_save:
                // Only the name is checked before saving; the sex ID goes out even when it is
                // still empty.
                if (StringUtils.isNullOrEmpty(et_trueName.getText().toString())) {
                    UtilsToast.getInstance(this).toast("请输入姓名");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
                map.put("truename", et_trueName.getText().toString());
                map.put("sexid", sexid);
                personalPresenter.RequestEditPersonData(NetUtils.getMapParamer("EditCustomerInfo", map));
                break;
        }
    }

    @Override
    public void onSelected(View view, SelectDialog.ItemInfo content) {
        tv_sex.setText(content.getName());
        sexid = content.getId();
    }

    @Override
    public void ShowPreogress() {
        // During the read-back after a save, the progress dialog from SubmitProgress is already
        // up, so the full-screen loading state is not started again.
        if (!isSaved) {
            loadStart();
        }
    }

    @Override
    public void ResultPersonDataSuccess(UserInfo userInfo) {
        // The user is stored before the isSaved check, so both the first load and the read-back
        // after a save update it.
        MyApplication.getInstance().setUserInfo(userInfo);
        if (isSaved) {
            progressDialog.dismiss();
            UtilsToast.getInstance(this).toast("保存成功");
            finish();
            return;
        }
        loadSuccess();
        tv_passName.setText(userInfo.getPassName());
        et_trueName.setText(userInfo.getTrueName());
        tv_sex.setText(userInfo.getSexName());
        sexid = userInfo.getSexID();
    }

    @Override
    public void ResultPersonDataFailure(String message) {
        UtilsToast.getInstance(this).toast(message);
        // The edit itself already went through, so a failed read-back still closes the dialog and
        // the screen; only the toast reports the failure.
        if (isSaved) {
            progressDialog.dismiss();
            finish();
            return;
        }
        // Only a failed first load offers a retry, and the retry repeats just the CustomerInfo
        // request.
        loadFailure(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetDataFromNet();
            }
        });
    }

    @Override
    public void ResultSexData(List<Sex> list) {
        // Clearing first keeps a repeated reply from adding the options twice.
        sexs.clear();
        for (Sex sex : list) {
            SelectDialog.ItemInfo itemInfo = new SelectDialog.ItemInfo();
            itemInfo.setName(sex.getName());
            itemInfo.setId(sex.getID());
            sexs.add(itemInfo);
        }
    }

    @Override
    public void SubmitProgress() {
        progressDialog.show();
    }

    @Override
    public void EditPersonDataSuccess(BaseResultInfo baseResultInfo) {
        // Read the saved data back: it becomes the stored current user.
        isSaved = true;
        // The progress dialog stays open during this read; ResultPersonDataSuccess or
        // ResultPersonDataFailure dismisses it.
        GetDataFromNet();
    }

    @Override
    public void EditPersonDataFailure(String message) {
        // After a failed edit isSaved stays false, so the screen stays open for another try.
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast(message);
    }
}
