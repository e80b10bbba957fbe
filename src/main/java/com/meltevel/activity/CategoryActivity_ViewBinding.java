/*
 * Binds CategoryActivity's annotated view fields to the views found under a given root and routes
 * clicks on six of them to the activity's onClick. The constructor looks up each id and assigns
 * the field; for each clickable view it also keeps the view so that unbind can later detach its
 * listener. unbind is meant to run once after construction: it nulls target first, so a second
 * call throws IllegalStateException, and then clears every field and listener.
 */
package com.meltevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CategoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the flag that tells whether unbind
   * has already run.
   */
  private CategoryActivity target;

  /**
   * Kept only so unbind can clear the listener set on this view; the same holds for the view
   * fields below.
   */
  private View viewBack;

  private View viewZonghe;

  private View viewXiaoliang;

  private View viewJiage;

  private View viewMiane;

  private View viewSearch;

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent under source; castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.category_btimg_back, "field 'categoryBtimgBack' and method 'onClick'");
    target.categoryBtimgBack = Utils.castView(view, R.id.category_btimg_back, "field 'categoryBtimgBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores clicks until the next main-thread message re-enables it,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept for unbind.
    target.categoryTitleName = Utils.findRequiredViewAsType(source, R.id.category_title_name, "field 'categoryTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.category_zonghe, "field 'categoryZonghe' and method 'onClick'");
    target.categoryZonghe = Utils.castView(view, R.id.category_zonghe, "field 'categoryZonghe'", RadioButton.class);
    viewZonghe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_xiaoliang, "field 'categoryXiaoliang' and method 'onClick'");
    target.categoryXiaoliang = Utils.castView(view, R.id.category_xiaoliang, "field 'categoryXiaoliang'", RadioButton.class);
    viewXiaoliang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_jiage, "field 'categoryJiage' and method 'onClick'");
    target.categoryJiage = Utils.castView(view, R.id.category_jiage, "field 'categoryJiage'", RadioButton.class);
    viewJiage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_miane, "field 'categoryMiane' and method 'onClick'");
    target.categoryMiane = Utils.castView(view, R.id.category_miane, "field 'categoryMiane'", RadioButton.class);
    viewMiane = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.categoryRv = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'categoryRv'", RecyclerView.class);
    target.refreshFooter = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refreshFooter'", ClassicsFooter.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.category_search, "field 'categorySearch' and method 'onClick'");
    target.categorySearch = Utils.castView(view, R.id.category_search, "field 'categorySearch'", ImageView.class);
    viewSearch = view;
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
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so code that uses them after
    // unbind reads null.
    target.categoryBtimgBack = null;
    target.categoryTitleName = null;
    target.categoryZonghe = null;
    target.categoryXiaoliang = null;
    target.categoryJiage = null;
    target.categoryMiane = null;
    target.categoryRv = null;
    target.refreshFooter = null;
    target.smartLayout = null;
    target.categorySearch = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewZonghe.setOnClickListener(null);
    viewZonghe = null;
    viewXiaoliang.setOnClickListener(null);
    viewXiaoliang = null;
    viewJiage.setOnClickListener(null);
    viewJiage = null;
    viewMiane.setOnClickListener(null);
    viewMiane = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
