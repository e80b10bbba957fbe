/*
 * Connects LIanXiActivity's three annotated views to the inflated layout and sends their clicks to
 * onViewClicked. The constructor finds each view by id, casts it into the activity's field and
 * keeps the view so unbind can remove its listener. unbind then clears the fields and may run only
 * once. ButterKnife.bind finds this class by the target's class name plus "_ViewBinding".
 */
package com.meltevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.R;

public class LIanXiActivity_ViewBinding implements Unbinder {
  private LIanXiActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View backView;

  private View myMsgView;

  private View sysMsgView;

  @UiThread
  public LIanXiActivity_ViewBinding(final LIanXiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the layout
    // lacks the id, so a removed or renamed view fails at bind time instead of later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.liaxi_btimg_back, "field 'liaxiBtimgBack' and method 'onViewClicked'");
    target.liaxiBtimgBack = Utils.castView(view, R.id.liaxi_btimg_back, "field 'liaxiBtimgBack'", ImageView.class);
    backView = view;
    // The debouncing listener lets one click through, then ignores clicks on any debounced view
    // until it re-enables itself on the next main-thread pass, so a fast double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxi_btrl_mymsg, "field 'lianxiBtrlMymsg' and method 'onViewClicked'");
    target.lianxiBtrlMymsg = Utils.castView(view, R.id.lianxi_btrl_mymsg, "field 'lianxiBtrlMymsg'", RelativeLayout.class);
    myMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxi_btrl_sysmsg, "field 'lianxiBtrlSysmsg' and method 'onViewClicked'");
    target.lianxiBtrlSysmsg = Utils.castView(view, R.id.lianxi_btrl_sysmsg, "field 'lianxiBtrlSysmsg'", RelativeLayout.class);
    sysMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LIanXiActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liaxiBtimgBack = null;
    target.lianxiBtrlMymsg = null;
    target.lianxiBtrlSysmsg = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer reach back into it.
    backView.setOnClickListener(null);
    backView = null;
    myMsgView.setOnClickListener(null);
    myMsgView = null;
    sysMsgView.setOnClickListener(null);
    sysMsgView = null;
  }
}
