/*
 * Binds ChatListActivity's two view fields. The constructor looks up each id in the source view,
 * casts it to the field's type and stores it on the target. unbind nulls both fields and then
 * drops the target.
 */
package com.sysanex.decorationc.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.widget.swipemenulistview.SwipeMenuListView;

public class ChatListActivity_ViewBinding<T extends ChatListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatListView'", SwipeMenuListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_NoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatListView = null;
    target.llNoData = null;

    this.target = null;
  }
}
