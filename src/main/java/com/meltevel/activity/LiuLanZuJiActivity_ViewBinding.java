/*
 * Connects LiuLanZuJiActivity's five annotated views to its layout. The back and clear views also
 * get debounced click listeners that call onClick, while the list, the footer and the refresh
 * layout are only looked up and cast. The two clickable views are kept in fields so unbind can
 * detach their listeners; the other three need nothing beyond having the activity's fields set to
 * null. A second unbind throws IllegalStateException.
 */
package com.meltevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class LiuLanZuJiActivity_ViewBinding implements Unbinder {
  private LiuLanZuJiActivity target;

  private View backView;

  private View clearView;

  @UiThread
  public LiuLanZuJiActivity_ViewBinding(final LiuLanZuJiActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming liulanBack and onClick if the layout has no liulan_back view.
    view = Utils.findRequiredView(source, R.id.liulan_back, "field 'liulanBack' and method 'onClick'");
    target.liulanBack = Utils.castView(view, R.id.liulan_back, "field 'liulanBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.liulan_clear, "field 'liulanClear' and method 'onClick'");
    target.liulanClear = Utils.castView(view, R.id.liulan_clear, "field 'liulanClear'", TextView.class);
    clearView = view;
    // All debounced listeners share one switch, so if back and clear are tapped within the same
    // main-thread pass, only the first tap runs onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Finds and casts in one step, so a view of another class at one of these ids fails here
    // instead of at first use.
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'historyRv'", RecyclerView.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuLanZuJiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liulanBack = null;
    target.liulanClear = null;
    target.historyRv = null;
    target.refreshFooter = null;
    target.smartLayout = null;

    // Detaching the listeners drops their hold on the activity; the list, footer and refresh
    // layout had none to remove.
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
