/*
 * Binds eight views of a MasterActivity to its fields from a given root view, and clears them
 * again. The constructor looks up each view by id and casts it to the field's type. unbind nulls
 * the same fields and drops the target, and any later unbind throws.
 */
package com.sysanex.decorationc.looking.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.widget.CircleImageView;

/**
 * T allows a subclass of MasterActivity to be bound. target is held until unbind.
 */
public class MasterActivity_ViewBinding<T extends MasterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MasterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if the view has another
    // type. The quoted text names the field in that error.
    target.MasterARl = Utils.findRequiredViewAsType(source, R.id.MasterA_Rl, "field 'MasterARl'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.civPortrai = Utils.findRequiredViewAsType(source, R.id.civ_portrai, "field 'civPortrai'", CircleImageView.class);
    target.MasterATl = Utils.findRequiredViewAsType(source, R.id.MasterA_Tl, "field 'MasterATl'", TabLayout.class);
    target.MasterAAbl = Utils.findRequiredViewAsType(source, R.id.MasterA_Abl, "field 'MasterAAbl'", AppBarLayout.class);
    target.MasterAVp = Utils.findRequiredViewAsType(source, R.id.MasterA_Vp, "field 'MasterAVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the fields were cleared, fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.MasterARl = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvPhone = null;
    target.civPortrai = null;
    target.MasterATl = null;
    target.MasterAAbl = null;
    target.MasterAVp = null;

    // Dropping target is what the check above tests on the next call.
    this.target = null;
  }
}
