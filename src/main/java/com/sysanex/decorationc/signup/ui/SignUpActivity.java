/*
 * Hosts the sign-up form on a screen titled 报名. It reads the user id passed under the USEID extra
 * and gives it to a new SignUpFragment as an argument under the same key, adding the fragment to
 * the fl_Content container.
 */
package com.sysanex.decorationc.signup.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;

public class SignUpActivity extends BaseActivity {

    private FrameLayout fl_Content;
    private String useid="";
    /**
     * The same key is used for the activity's intent extra and for the fragment's argument bundle;
     * SignUpFragment reads the value back with this constant.
     */
    public static String USEID="useid";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.signupactivity_layout);
        setLeftBack();
        setHeadTitle("报名");
        loadSuccess();
        useid = getIntent().getExtras().getString(USEID);
        initializeView();
    }

    private void initializeView() {
        fl_Content = (FrameLayout) findViewById(R.id.fl_Content);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        SignUpFragment signUpFragment=new SignUpFragment();
        Bundle bundle=new Bundle();
        bundle.putString(USEID,useid);
        signUpFragment.setArguments(bundle);
        transaction.add(R.id.fl_Content,signUpFragment);
        // Allowing state loss lets the commit go through even after the activity's state has been
        // saved, at the cost of the transaction being lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
