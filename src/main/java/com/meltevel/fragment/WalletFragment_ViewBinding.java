/*
 * Wires WalletFragment's views. The constructor finds each required view under a root, casts it
 * into the fragment's field and, for clickable ones, installs a debounced listener that forwards
 * to onViewClicked; unbind undoes all of this. The binding keeps the fragment and the clickable
 * views between the two calls. unbind must run once, after construction, or it throws. A click on
 * any of the eleven clickable views reaches the one onViewClicked method with the clicked view,
 * which must tell them apart.
 */
package com.meltevel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.R;
import com.meltevel.view.CountNumberView;
import com.meltevel.view.MyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone, and a further
   * unbind fails.
   */
  private WalletFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View shareUrlRlView;

  private View shareAppRlView;

  private View walletBtimgHelpView;

  private View walletBtrlJrsyView;

  private View walletBtrlXfzckView;

  private View walletBtrlKyyeView;

  private View walletBtrlLjsyView;

  private View walletBtrlCkbsView;

  private View walletBttextSnhsylView;

  private View walletBttextLjnhsylView;

  private View tixianDaoYueView;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one pattern: find, cast into the fragment's field, remember in a
    // field here for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.share_url_rl, "field 'shareUrlRl' and method 'onViewClicked'");
    target.shareUrlRl = Utils.castView(view, R.id.share_url_rl, "field 'shareUrlRl'", LinearLayout.class);
    shareUrlRlView = view;
    // DebouncingOnClickListener shares one static flag across all its instances: after a click,
    // further clicks on any of these views are ignored until a runnable posted to the main thread
    // turns the flag back on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the constructor argument captured by the listener, so clicks still reach the
        // fragment after this.target is cleared, until unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_app_rl, "field 'shareAppRl' and method 'onViewClicked'");
    target.shareAppRl = Utils.castView(view, R.id.share_app_rl, "field 'shareAppRl'", LinearLayout.class);
    shareAppRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so no view is kept for it here.
    target.shouyiSmartRefresh = Utils.findRequiredViewAsType(source, R.id.shouyi_smart_refresh, "field 'shouyiSmartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.wallet_btimg_help, "field 'walletBtimgHelp' and method 'onViewClicked'");
    target.walletBtimgHelp = Utils.castView(view, R.id.wallet_btimg_help, "field 'walletBtimgHelp'", ImageView.class);
    walletBtimgHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The amount views and the ring are only displayed, not clicked; unbind clears their fields
    // but has no listener to remove.
    target.walletTextCkprice = Utils.findRequiredViewAsType(source, R.id.wallet_text_ckprice, "field 'walletTextCkprice'", CountNumberView.class);
    target.walletTextJrsy = Utils.findRequiredViewAsType(source, R.id.wallet_text_jrsy, "field 'walletTextJrsy'", CountNumberView.class);
    target.walletTextXfprice = Utils.findRequiredViewAsType(source, R.id.wallet_text_xfprice, "field 'walletTextXfprice'", CountNumberView.class);
    target.walletTextYeprice = Utils.findRequiredViewAsType(source, R.id.wallet_text_yeprice, "field 'walletTextYeprice'", CountNumberView.class);
    target.walletTextSyprice = Utils.findRequiredViewAsType(source, R.id.wallet_text_syprice, "field 'walletTextSyprice'", CountNumberView.class);
    target.shouyizhiShu = Utils.findRequiredViewAsType(source, R.id.shouyi_zhishu_text, "field 'shouyizhiShu'", CountNumberView.class);
    target.pointcircBar = Utils.findRequiredViewAsType(source, R.id.pointcirc_bar, "field 'pointcircBar'", MyView.class);
    target.walletImgShouyi = Utils.findRequiredViewAsType(source, R.id.wallet_img_shouyi, "field 'walletImgShouyi'", ImageView.class);
    target.walletImgXiaofei = Utils.findRequiredViewAsType(source, R.id.wallet_img_xiaofei, "field 'walletImgXiaofei'", ImageView.class);
    target.walletImgCunkuan = Utils.findRequiredViewAsType(source, R.id.wallet_img_cunkuan, "field 'walletImgCunkuan'", ImageView.class);
    target.walletImgYue = Utils.findRequiredViewAsType(source, R.id.wallet_img_yue, "field 'walletImgYue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_btrl_jrsy, "field 'walletBtrlJrsy' and method 'onViewClicked'");
    // Cast to RelativeLayout while the neighbouring rows are LinearLayout; changing the layout
    // element for this id needs the class here to change with it.
    target.walletBtrlJrsy = Utils.castView(view, R.id.wallet_btrl_jrsy, "field 'walletBtrlJrsy'", RelativeLayout.class);
    walletBtrlJrsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btrl_xfzck, "field 'walletBtrlXfzck' and method 'onViewClicked'");
    target.walletBtrlXfzck = Utils.castView(view, R.id.wallet_btrl_xfzck, "field 'walletBtrlXfzck'", LinearLayout.class);
    walletBtrlXfzckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btrl_kyye, "field 'walletBtrlKyye' and method 'onViewClicked'");
    target.walletBtrlKyye = Utils.castView(view, R.id.wallet_btrl_kyye, "field 'walletBtrlKyye'", LinearLayout.class);
    walletBtrlKyyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btrl_ljsy, "field 'walletBtrlLjsy' and method 'onViewClicked'");
    target.walletBtrlLjsy = Utils.castView(view, R.id.wallet_btrl_ljsy, "field 'walletBtrlLjsy'", LinearLayout.class);
    walletBtrlLjsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btrl_ckbs, "field 'walletBtrlCkbs' and method 'onViewClicked'");
    target.walletBtrlCkbs = Utils.castView(view, R.id.wallet_btrl_ckbs, "field 'walletBtrlCkbs'", LinearLayout.class);
    walletBtrlCkbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bttext_snhsyl, "field 'walletBttextSnhsyl' and method 'onViewClicked'");
    target.walletBttextSnhsyl = Utils.castView(view, R.id.wallet_bttext_snhsyl, "field 'walletBttextSnhsyl'", ImageView.class);
    walletBttextSnhsylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bttext_ljnhsyl, "field 'walletBttextLjnhsyl' and method 'onViewClicked'");
    target.walletBttextLjnhsyl = Utils.castView(view, R.id.wallet_bttext_ljnhsyl, "field 'walletBttextLjnhsyl'", ImageView.class);
    walletBttextLjnhsylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_dao_yue, "field 'tixianDaoYue' and method 'onViewClicked'");
    target.tixianDaoYue = Utils.castView(view, R.id.tixian_dao_yue, "field 'tixianDaoYue'", ImageView.class);
    tixianDaoYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    WalletFragment target = this.target;
    // A second call fails here rather than touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding views after its view is gone.
    target.shareUrlRl = null;
    target.shareAppRl = null;
    target.shouyiSmartRefresh = null;
    target.walletBtimgHelp = null;
    target.walletTextCkprice = null;
    target.walletTextJrsy = null;
    target.walletTextXfprice = null;
    target.walletTextYeprice = null;
    target.walletTextSyprice = null;
    target.shouyizhiShu = null;
    target.pointcircBar = null;
    target.walletImgShouyi = null;
    target.walletImgXiaofei = null;
    target.walletImgCunkuan = null;
    target.walletImgYue = null;
    target.walletBtrlJrsy = null;
    target.walletBtrlXfzck = null;
    target.walletBtrlKyye = null;
    target.walletBtrlLjsy = null;
    target.walletBtrlCkbs = null;
    target.walletBttextSnhsyl = null;
    target.walletBttextLjnhsyl = null;
    target.tixianDaoYue = null;

    // Each listener holds the fragment, so removing it and dropping the view breaks the link both
    // ways. These fields are never null here, because the constructor either set them all or
    // threw.
    shareUrlRlView.setOnClickListener(null);
    shareUrlRlView = null;
    shareAppRlView.setOnClickListener(null);
    shareAppRlView = null;
    walletBtimgHelpView.setOnClickListener(null);
    walletBtimgHelpView = null;
    walletBtrlJrsyView.setOnClickListener(null);
    walletBtrlJrsyView = null;
    walletBtrlXfzckView.setOnClickListener(null);
    walletBtrlXfzckView = null;
    walletBtrlKyyeView.setOnClickListener(null);
    walletBtrlKyyeView = null;
    walletBtrlLjsyView.setOnClickListener(null);
    walletBtrlLjsyView = null;
    walletBtrlCkbsView.setOnClickListener(null);
    walletBtrlCkbsView = null;
    walletBttextSnhsylView.setOnClickListener(null);
    walletBttextSnhsylView = null;
    walletBttextLjnhsylView.setOnClickListener(null);
    walletBttextLjnhsylView = null;
    tixianDaoYueView.setOnClickListener(null);
    tixianDaoYueView = null;
  }
}
