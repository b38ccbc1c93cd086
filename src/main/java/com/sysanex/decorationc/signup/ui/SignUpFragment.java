/*
 * Shows the sign-up form, collects a name, a phone and a city, and drives SignUpPresenterImpl as
 * its SignUpView. On creation it loads cities into a shared ItemInfo list that both selection rows
 * open in a SelectDialog; picking a province records the city name and id used on submit. The
 * submit button checks the fields, builds a parameter map and asks the presenter to send it. The
 * presenter then calls ShowSubmitProgress and one of the result methods, which dismiss the
 * progress dialog and show a toast.
 */
package com.sysanex.decorationc.signup.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.City;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.signup.presenter.SignUpPresenterImpl;
import com.sysanex.decorationc.signup.view.SignUpView;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignUpFragment extends Fragment implements View.OnClickListener, SelectDialog.OnSelectListener,SignUpView {
    private View rootView;
    private RelativeLayout rl_province;
    private TextView tv_province;
    private RelativeLayout rl_town;
    private TextView tv_town;
    private EditText et_call;
    private EditText et_tel;
    private Button btn_signup;
    private SelectDialog dialog;
    private ProgressDialog progressDialog;
    private SignUpPresenterImpl signuppresenterimpl;
    /**
     * Handed to SelectDialog and refilled in place by ResultCitysSuccess; it stays empty until the
     * city load returns, so a dialog opened before then has nothing to list.
     */
    private ArrayList<SelectDialog.ItemInfo> citys = new ArrayList<>();
    private String cityname="";
    /**
     * Set only by a province choice; while it is empty, submission is blocked.
     */
    private String cityid="";
    /**
     * Stays empty when no argument bundle is given, and in that case UserID is left out of the
     * request.
     */
    private String userid="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle!=null){
            userid = bundle.getString(SignUpActivity.USEID);
        }
        // The inflated view is kept across calls so the form keeps its entered text; views and
        // listeners are set up only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.signupfragment_layout, container, false);
            initializeView(rootView);
            initializeLisenter();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on initializeView having created the presenter during onCreateView, which always
        // runs before this method.
        signuppresenterimpl.RequestGetCitys();
    }

    private void initializeView(View view) {
        progressDialog = Utils.ProgressDialog(getActivity(), "正在提交。。");
        // The presenter holds this fragment as its view, so results arrive at the SignUpView
        // methods below.
        signuppresenterimpl=new SignUpPresenterImpl(this);
        rl_province = (RelativeLayout) view.findViewById(R.id.rl_province);
        tv_province = (TextView) view.findViewById(R.id.tv_province);
        rl_town = (RelativeLayout) view.findViewById(R.id.rl_town);
        tv_town = (TextView) view.findViewById(R.id.tv_town);
        et_call = (EditText) view.findViewById(R.id.et_call);
        et_tel = (EditText) view.findViewById(R.id.et_tel);
        btn_signup = (Button) view.findViewById(R.id.btn_signup);
        dialog=new SelectDialog(getActivity(),citys);

    }

    private void initializeLisenter() {
        rl_province.setOnClickListener(this);
        rl_town.setOnClickListener(this);
        dialog.setOnSelectListener(this);
        btn_signup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_province:
                dialog.show();
                // Passes the clicked row so that onSelected can tell which field the choice
                // belongs to.
                dialog.setDatas(citys, tv_province.getText().toString(), rl_province);
                break;
            case R.id.rl_town:
                dialog.show();
                // Both rows offer the same city list; only the target row differs.
                dialog.setDatas(citys, tv_town.getText().toString(), rl_town);
                break;
            case R.id.btn_signup:
                // The checks run in the order name, phone, city; the first empty one shows a toast
                // and returns, so no request is sent.
                if (StringUtils.isNullOrEmpty(et_call.getText().toString())) {
                    UtilsToast.getInstance(getActivity()).toast("请输入称呼");
                    return;
                }
                if (StringUtils.isNullOrEmpty(et_tel.getText().toString())) {
                    UtilsToast.getInstance(getActivity()).toast("请输入电话");
                    return;
                }
                if (StringUtils.isNullOrEmpty(cityid)) {
                    UtilsToast.getInstance(getActivity()).toast("请选择城市");
                    return;
                }
                HashMap<String,String> map=new HashMap<>();
                map.put("yztruename",et_call.getText().toString());
                map.put("yzphone",et_tel.getText().toString());
                map.put("cityname",cityname);
                map.put("cityid",cityid);
                if(!StringUtils.isNullOrEmpty(userid)){
                    map.put("UserID",userid);
                }
                // The value NetUtils.getMapParamer returns for AddOrder and these fields is what
                // the model sends as query parameters.
                signuppresenterimpl.RequestSignUp(NetUtils.getMapParamer("AddOrder",map));
                break;
        }
    }

    @Override
    public void onSelected(View view, SelectDialog.ItemInfo content) {
        switch (view.getId()) {
            // Only the province row sets the city name and id used for submission; a town choice
            // only changes its label.
            case R.id.rl_province:
                tv_province.setText(content.getName());
                cityname=content.getName();
                cityid=content.getId();
                break;
            case R.id.rl_town:
                tv_town.setText(content.getName());
                break;
        }
    }

    @Override
    public void ResultCitysSuccess(List<City> citys) {
        // Clearing first makes a repeated load replace the list instead of appending to it; each
        // City becomes an ItemInfo holding its name and ID.
        this.citys.clear();
        for(City city:citys) {
            SelectDialog.ItemInfo itemInfo = new SelectDialog.ItemInfo();
            itemInfo.setName(city.getName());
            itemInfo.setId(city.getID());
            this.citys.add(itemInfo);
        }
    }

    @Override
    public void ResultCitysFailure(String errorStr) {
        UtilsToast.getInstance(getActivity()).toast(errorStr);
    }

    @Override
    public void ShowSubmitProgress() {
        // Shown on onSignUpStart; each of the two result methods below dismisses it.
        progressDialog.show();
    }

    @Override
    public void ResultSignUpSuccess(BaseResultInfo info) {
        progressDialog.dismiss();
        UtilsToast.getInstance(getActivity()).toast("报名成功");
        // Only the name and phone are cleared; the chosen city stays for the next submission.
        et_call.setText("");
        et_tel.setText("");
        // Inside MainTabActivityNew it switches to the personal tab; inside SignUpActivity it
        // closes the screen.
        if(Utils.isActivityRunning(getActivity(), "com.sysanex.decorationc.main.ui.MainTabActivityNew")){
            ((MainTabActivityNew)getActivity()).onTabSelected(ConstantValues.PERSONAL_FRAGMENT_INDEX);
        }else  if(Utils.isActivityRunning(getActivity(), "com.sysanex.decorationc.signup.ui.SignUpActivity")){
            getActivity().finish();
        }
    }

    @Override
    public void ResultSignUpFailure(String errorStr) {
        progressDialog.dismiss();
        // The message is the server's errormessage, the StringUtils.errorMessage text for a
        // network error, or the fixed 报名提交失败 text, depending on where the request failed.
        UtilsToast.getInstance(getActivity()).toast(errorStr);
    }
}
