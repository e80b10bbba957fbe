/*
 * Connects NewHomeFragment's bound fields to the views under a given root and sends clicks on
 * seven of them to target.onClick. The constructor looks up each id with ButterKnife's Utils
 * helpers, which throw when the id is absent or the view has another type, and keeps each
 * clickable view so that unbind can detach its listener. unbind nulls the same fields and
 * listeners, and it throws if called a second time.
 */
package com.meltevel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.liji.circleimageview.CircleImageView;
import com.meltevel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind and also serves as the marker that the
   * bindings were already cleared.
   */
  private NewHomeFragment target;

  /**
   * The clickable views are kept in their own fields so that unbind can remove their listeners
   * even after the target's fields are nulled.
   */
  private View userIconView;

  private View helpView;

  private View searchLinearView;

  private View jingdongSearchView;

  private View taobaoSearchView;

  private View clipboardCloseView;

  private View zhidingView;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout missing any of these ids
   * fails here rather than later.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.new_home_user_icon, "field 'newHomeUserIcon' and method 'onClick'");
    target.newHomeUserIcon = Utils.castView(view, R.id.new_home_user_icon, "field 'newHomeUserIcon'", CircleImageView.class);
    userIconView = view;
    // A DebouncingOnClickListener ignores repeated taps that arrive before the previous one has
    // been processed, so one touch does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_home_help, "field 'newHomeHelp' and method 'onClick'");
    target.newHomeHelp = Utils.castView(view, R.id.new_home_help, "field 'newHomeHelp'", CircleImageView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in one call; a wrong view type raises an
    // error naming the field.
    target.newHomeRollViewPager = Utils.findRequiredViewAsType(source, R.id.new_home_roll_view_pager, "field 'newHomeRollViewPager'", RollPagerView.class);
    target.newHomeGridBody = Utils.findRequiredViewAsType(source, R.id.new_home_grid_body, "field 'newHomeGridBody'", RecyclerView.class);
    target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", TextView.class);
    target.newHomeShopSearch = Utils.findRequiredViewAsType(source, R.id.new_home_shop_search, "field 'newHomeShopSearch'", ImageView.class);
    target.newHomeCategory = Utils.findRequiredViewAsType(source, R.id.new_home_category, "field 'newHomeCategory'", RecyclerView.class);
    target.newHomeShopRv = Utils.findRequiredViewAsType(source, R.id.new_home_shop_rv, "field 'newHomeShopRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_home_search_linear, "field 'newHomeSearchLinear' and method 'onClick'");
    target.newHomeSearchLinear = Utils.castView(view, R.id.new_home_search_linear, "field 'newHomeSearchLinear'", LinearLayout.class);
    searchLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.newHomeClipboardRl = Utils.findRequiredViewAsType(source, R.id.new_home_clipboard_rl, "field 'newHomeClipboardRl'", RelativeLayout.class);
    target.newHomeClipboardContent = Utils.findRequiredViewAsType(source, R.id.new_home_clipboard_content, "field 'newHomeClipboardContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jingdong_search_iv, "field 'jingdongSearchIv' and method 'onClick'");
    target.jingdongSearchIv = Utils.castView(view, R.id.jingdong_search_iv, "field 'jingdongSearchIv'", ImageView.class);
    jingdongSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taobao_search_iv, "field 'taobaoSearchIv' and method 'onClick'");
    target.taobaoSearchIv = Utils.castView(view, R.id.taobao_search_iv, "field 'taobaoSearchIv'", ImageView.class);
    taobaoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_home_clipboard_close, "field 'newHomeClipboardClose' and method 'onClick'");
    target.newHomeClipboardClose = Utils.castView(view, R.id.new_home_clipboard_close, "field 'newHomeClipboardClose'", ImageView.class);
    clipboardCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refresh footer and layout are bound here as well, though no click handler is attached to
    // them.
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.newHomeNestedscrollview = Utils.findRequiredViewAsType(source, R.id.new_home_nestedscrollview, "field 'newHomeNestedscrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.new_home_zhiding, "field 'newHomeZhiding' and method 'onClick'");
    target.newHomeZhiding = Utils.castView(view, R.id.new_home_zhiding, "field 'newHomeZhiding'", ImageView.class);
    zhidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second unbind would find target already null and throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment, which outlives its view, drop the old view tree; it is
    // also why callbacks must check getView() before touching these fields.
    target.newHomeUserIcon = null;
    target.newHomeHelp = null;
    target.newHomeRollViewPager = null;
    target.newHomeGridBody = null;
    target.homeSearch = null;
    target.newHomeShopSearch = null;
    target.newHomeCategory = null;
    target.newHomeShopRv = null;
    target.newHomeSearchLinear = null;
    target.newHomeClipboardRl = null;
    target.newHomeClipboardContent = null;
    target.jingdongSearchIv = null;
    target.taobaoSearchIv = null;
    target.newHomeClipboardClose = null;
    target.refreshFooter = null;
    target.smartLayout = null;
    target.newHomeNestedscrollview = null;
    target.newHomeZhiding = null;

    // Clearing each listener removes the reference from the view back to the fragment; the stored
    // view fields are then dropped as well.
    userIconView.setOnClickListener(null);
    userIconView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    searchLinearView.setOnClickListener(null);
    searchLinearView = null;
    jingdongSearchView.setOnClickListener(null);
    jingdongSearchView = null;
    taobaoSearchView.setOnClickListener(null);
    taobaoSearchView = null;
    clipboardCloseView.setOnClickListener(null);
    clipboardCloseView = null;
    zhidingView.setOnClickListener(null);
    zhidingView = null;
  }
}
