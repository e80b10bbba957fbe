/*
 * Connects HomeTianMaoActivity's view fields to views found by id in the given root and sends back
 * and search clicks to its onClick; unbind reverses this. The constructor must run before the
 * activity touches any bound field, and unbind may run only once.
 */
package com.meltevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class HomeTianMaoActivity_ViewBinding implements Unbinder {
  private HomeTianMaoActivity target;

  /**
   * Kept so unbind can clear this view's click listener after the activity's field has been
   * nulled.
   */
  private View homeTaobaoBackView;

  private View homeTaobaoSearchView;

  @UiThread
  public HomeTianMaoActivity_ViewBinding(final HomeTianMaoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description if the id is absent or the view has
    // another type, so a layout mismatch fails at bind time.
    target.homeTaobaoGrid = Utils.findRequiredViewAsType(source, R.id.home_taobao_grid, "field 'homeTaobaoGrid'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_taobao_back, "field 'homeTaobaoBack' and method 'onClick'");
    target.homeTaobaoBack = Utils.castView(view, R.id.home_taobao_back, "field 'homeTaobaoBack'", ImageView.class);
    homeTaobaoBackView = view;
    // The debouncing listener drops repeat clicks in quick succession, so one tap gives one
    // onClick call; the view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_taobao_search, "field 'homeTaobaoSearch' and method 'onClick'");
    target.homeTaobaoSearch = Utils.castView(view, R.id.home_taobao_search, "field 'homeTaobaoSearch'", LinearLayout.class);
    homeTaobaoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeTaobaoShopRv = Utils.findRequiredViewAsType(source, R.id.home_taobao_shop_rv, "field 'homeTaobaoShopRv'", RecyclerView.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTianMaoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTaobaoGrid = null;
    target.homeTaobaoBack = null;
    target.homeTaobaoSearch = null;
    target.homeTaobaoShopRv = null;
    target.refreshFooter = null;
    target.smartLayout = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // classes.
    homeTaobaoBackView.setOnClickListener(null);
    homeTaobaoBackView = null;
    homeTaobaoSearchView.setOnClickListener(null);
    homeTaobaoSearchView = null;
  }
}
