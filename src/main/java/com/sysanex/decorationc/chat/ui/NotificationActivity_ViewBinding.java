/*
 * Binds the activity's NotifyRecyclerView field to the view with id Notify_RecyclerView inside the
 * given source, and clears the field on unbind. The lookup requires that view to exist with that
 * type, so a layout without it fails at bind time.
 */
package com.sysanex.decorationc.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanex.decorationc.R;

public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.NotifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.Notify_RecyclerView, "field 'NotifyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NotifyRecyclerView = null;

    this.target = null;
  }
}
