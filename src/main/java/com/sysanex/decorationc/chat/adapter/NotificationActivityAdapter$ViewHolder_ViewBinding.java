/*
 * Binds a NotificationActivityAdapter.ViewHolder's fields to the views in its row and sends the
 * card's click and long-click to the holder's OnClickView and OnLongClickView. The constructor
 * looks up every view, throwing if one is missing, and keeps the card so unbind can detach its
 * listeners. unbind nulls the fields and can run only once.
 */
package com.sysanex.decorationc.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanex.decorationc.R;

// Generated code from Butter Knife. Do not modify!
public class NotificationActivityAdapter$ViewHolder_ViewBinding<T extends NotificationActivityAdapter.ViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept apart from the target so the listeners can still be removed after the target's field is
   * nulled.
   */
  private View notifyCardView;

  @UiThread
  public NotificationActivityAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is absent or of the wrong
    // type.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.notify_CardView, "field 'notify_CardView', method 'OnClickView', and method 'OnLongClickView'");
    target.notify_CardView = Utils.castView(view, R.id.notify_CardView, "field 'notify_CardView'", CardView.class);
    notifyCardView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(Utils.<CardView>castParam(p0, "doClick", 0, "OnClickView", 0));
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // OnLongClickView's result is returned as is; true consumes the long press.
        return target.OnLongClickView(Utils.<CardView>castParam(p0, "onLongClick", 0, "OnLongClickView", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content = null;
    target.tv_time = null;
    target.notify_CardView = null;

    notifyCardView.setOnClickListener(null);
    notifyCardView.setOnLongClickListener(null);
    notifyCardView = null;

    this.target = null;
  }
}
