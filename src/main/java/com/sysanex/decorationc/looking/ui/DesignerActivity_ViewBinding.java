/*
 * Butter Knife binding that fills DesignerActivity's annotated view fields from a source view and
 * later clears them. The constructor looks up each of the eight ids and assigns it after a type
 * check. unbind nulls the same fields and drops the target reference.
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

public class DesignerActivity_ViewBinding<T extends DesignerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DesignerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not the expected type,
    // naming the field in the message.
    target.civPortrai = Utils.findRequiredViewAsType(source, R.id.civ_portrai, "field 'civPortrai'", CircleImageView.class);
    target.tvDesignName = Utils.findRequiredViewAsType(source, R.id.tv_designName, "field 'tvDesignName'", TextView.class);
    target.tvDesignPosition = Utils.findRequiredViewAsType(source, R.id.tv_designPosition, "field 'tvDesignPosition'", TextView.class);
    target.tvDesignPhone = Utils.findRequiredViewAsType(source, R.id.tv_designPhone, "field 'tvDesignPhone'", TextView.class);
    target.tlIndicator = Utils.findRequiredViewAsType(source, R.id.tl_indicator, "field 'tlIndicator'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.RlDesignHead = Utils.findRequiredViewAsType(source, R.id.Rl_DesignHead, "field 'RlDesignHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civPortrai = null;
    target.tvDesignName = null;
    target.tvDesignPosition = null;
    target.tvDesignPhone = null;
    target.tlIndicator = null;
    target.appbar = null;
    target.viewpager = null;
    target.RlDesignHead = null;

    // Clearing the target is what lets a repeated unbind call be detected.
    this.target = null;
  }
}
