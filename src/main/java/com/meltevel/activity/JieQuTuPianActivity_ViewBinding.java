/*
 * Fills JieQuTuPianActivity's single image field from the given root and clears it on unbind.
 */
package com.meltevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevel.R;

public class JieQuTuPianActivity_ViewBinding implements Unbinder {
  private JieQuTuPianActivity target;

  @UiThread
  public JieQuTuPianActivity_ViewBinding(JieQuTuPianActivity target, View source) {
    this.target = target;

    // Throws with the quoted description if the id is missing or is not an ImageView.
    target.ceshiJietu = Utils.findRequiredViewAsType(source, R.id.ceshi_jietu, "field 'ceshiJietu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieQuTuPianActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ceshiJietu = null;
  }
}
