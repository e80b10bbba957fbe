/*
 * Finds HuoDeYongJinActivity's back button and three amount text views by id in the given root,
 * stores them in its fields and routes back clicks to onClick. unbind clears all of this and may
 * run only once.
 */
package com.meltevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.R;

public class HuoDeYongJinActivity_ViewBinding implements Unbinder {
  private HuoDeYongJinActivity target;

  private View huodeYongjinBackView;

  @UiThread
  public HuoDeYongJinActivity_ViewBinding(final HuoDeYongJinActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so one lookup serves both and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.huode_yongjin_back, "field 'huodeYongjinBack' and method 'onClick'");
    target.huodeYongjinBack = Utils.castView(view, R.id.huode_yongjin_back, "field 'huodeYongjinBack'", ImageView.class);
    huodeYongjinBackView = view;
    // Clicks call the no-argument onClick; repeat taps in quick succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.huodeYongjinMoney = Utils.findRequiredViewAsType(source, R.id.huode_yongjin_money, "field 'huodeYongjinMoney'", TextView.class);
    target.yijiesuanYongjinMoney = Utils.findRequiredViewAsType(source, R.id.yijiesuan_yongjin_money, "field 'yijiesuanYongjinMoney'", TextView.class);
    target.weijiesuanYongjinMoney = Utils.findRequiredViewAsType(source, R.id.weijiesuan_yongjin_money, "field 'weijiesuanYongjinMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDeYongJinActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huodeYongjinBack = null;
    target.huodeYongjinMoney = null;
    target.yijiesuanYongjinMoney = null;
    target.weijiesuanYongjinMoney = null;

    // Clearing the listener stops the back view from reaching the activity after unbind.
    huodeYongjinBackView.setOnClickListener(null);
    huodeYongjinBackView = null;
  }
}
