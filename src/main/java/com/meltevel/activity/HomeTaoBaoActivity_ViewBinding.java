/*
 * Binds six views of HomeTaoBaoActivity's layout into its fields by id. The back and search views
 * also get debounced click listeners that both call target.onClick, and they are kept here so
 * unbind can detach those listeners. unbind nulls every bound field and throws if the bindings
 * were already cleared.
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

public class HomeTaoBaoActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that null is what makes a repeated unbind throw.
     */
    private HomeTaoBaoActivity target;

    private View viewHomeTaobaoBack;

    private View viewHomeTaobaoSearch;

    @UiThread
    public HomeTaoBaoActivity_ViewBinding(final HomeTaoBaoActivity target, View source) {
        this.target = target;

        View view;
        // homeTaobaoGrid, homeTaobaoShopRv, refreshFooter and smartLayout have no click method, so
        // each is looked up and typed in one call and no view reference is kept for it.
        target.homeTaobaoGrid = Utils.findRequiredViewAsType(source, R.id.home_taobao_grid, "field 'homeTaobaoGrid'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.home_taobao_back, "field 'homeTaobaoBack' and method 'onClick'");
        target.homeTaobaoBack = Utils.castView(view, R.id.home_taobao_back, "field 'homeTaobaoBack'", ImageView.class);
        viewHomeTaobaoBack = view;
        // Both clickable views route to the same onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_taobao_search, "field 'homeTaobaoSearch' and method 'onClick'");
        target.homeTaobaoSearch = Utils.castView(view, R.id.home_taobao_search, "field 'homeTaobaoSearch'", LinearLayout.class);
        viewHomeTaobaoSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.homeTaobaoShopRv = Utils.findRequiredViewAsType(source, R.id.home_taobao_shop_rv, "field 'homeTaobaoShopRv'", RecyclerView.class);
        target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTaoBaoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeTaobaoGrid = null;
        target.homeTaobaoBack = null;
        target.homeTaobaoSearch = null;
        target.homeTaobaoShopRv = null;
        target.refreshFooter = null;
        target.smartLayout = null;

        // Only these two views had listeners set, so only they are detached; the activity's fields
        // were already nulled above.
        viewHomeTaobaoBack.setOnClickListener(null);
        viewHomeTaobaoBack = null;
        viewHomeTaobaoSearch.setOnClickListener(null);
        viewHomeTaobaoSearch = null;
    }
}
