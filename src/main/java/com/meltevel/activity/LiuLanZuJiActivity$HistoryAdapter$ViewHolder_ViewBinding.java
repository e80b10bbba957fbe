/*
 * Fills the icon and title fields of HistoryAdapter.ViewHolder from one list item view and clears
 * them again on unbind. Both views are required: a layout without either id makes the constructor
 * throw, and a second unbind throws too.
 */
package com.meltevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevel.R;

public class LiuLanZuJiActivity$HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiuLanZuJiActivity.HistoryAdapter.ViewHolder target;

  @UiThread
  public LiuLanZuJiActivity$HistoryAdapter$ViewHolder_ViewBinding(LiuLanZuJiActivity.HistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast together, so a view of the wrong class
    // fails here with the field name in the message.
    target.linearIcon = Utils.findRequiredViewAsType(source, R.id.linear_icon, "field 'linearIcon'", ImageView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuLanZuJiActivity.HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearIcon = null;
    target.linearTitle = null;
  }
}
