/*
 * Connects the views of an AvailableActivity layout to the activity's fields and wires four of
 * them to its click handler. The constructor looks up each view by id in source, casts it to the
 * field's type and stores it on target. The back, filtrate, hide and tixian views also get a
 * debouncing listener that forwards to target.onViewClicked, which tells them apart by the View
 * passed in. Those four views are kept here as well, so unbind can detach their listeners after
 * clearing target's fields. unbind must run at most once, after the constructor.
 */
package com.meltevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.R;
import com.meltevel.view.LoadMoreRecyclerView;

public class AvailableActivity_ViewBinding implements Unbinder {
  private AvailableActivity target;

  /**
   * Held so unbind can clear this view's listener without reading target's field, which unbind has
   * already set to null by then.
   */
  private View backView;
  private View filtrateView;
  private View hideView;
  private View tixianView;

  @UiThread
  public AvailableActivity_ViewBinding(final AvailableActivity target, View source) {
    this.target = target;

    View view;
    target.qianbaoTitle = Utils.findRequiredViewAsType(source, R.id.qianbao_title, "field 'qianbaoTitle'", RelativeLayout.class);
    // findRequiredView throws with the quoted field and method description when the id is absent
    // from source, so a layout missing any of these ids can't be bound. The one local view is
    // reused for each clickable view and then copied to its own field.
    view = Utils.findRequiredView(source, R.id.available_btimg_back, "field 'availableBtimgBack' and method 'onViewClicked'");
    target.availableBtimgBack = Utils.castView(view, R.id.available_btimg_back, "field 'availableBtimgBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a double tap
    // reaches onViewClicked once; all four listeners share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.availableTextTitle = Utils.findRequiredViewAsType(source, R.id.available_text_title, "field 'availableTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.available_bttext_filtrate, "field 'availableBttextFiltrate' and method 'onViewClicked'");
    target.availableBttextFiltrate = Utils.castView(view, R.id.available_bttext_filtrate, "field 'availableBttextFiltrate'", TextView.class);
    filtrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.availableTextPrice = Utils.findRequiredViewAsType(source, R.id.available_text_price, "field 'availableTextPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.available_btimg_hide, "field 'availableBtimgHide' and method 'onViewClicked'");
    target.availableBtimgHide = Utils.castView(view, R.id.available_btimg_hide, "field 'availableBtimgHide'", CheckBox.class);
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.available_bttext_tixian, "field 'availableBttextTixian' and method 'onViewClicked'");
    target.availableBttextTixian = Utils.castView(view, R.id.available_bttext_tixian, "field 'availableBttextTixian'", TextView.class);
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.availableRecycleDetail = Utils.findRequiredViewAsType(source, R.id.available_recycle_detail, "field 'availableRecycleDetail'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableActivity target = this.target;
    // Clearing target first makes a second unbind throw here, instead of nulling fields and
    // removing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qianbaoTitle = null;
    target.availableBtimgBack = null;
    target.availableTextTitle = null;
    target.availableBttextFiltrate = null;
    target.availableTextPrice = null;
    target.availableBtimgHide = null;
    target.availableBttextTixian = null;
    target.availableRecycleDetail = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the activity can be
    // collected even if the views outlive it.
    backView.setOnClickListener(null);
    backView = null;
    filtrateView.setOnClickListener(null);
    filtrateView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
  }
}
