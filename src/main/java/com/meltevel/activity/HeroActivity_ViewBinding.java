/*
 * Connects a HeroActivity to its layout: the constructor finds six views in source by id, stores
 * them in the activity's fields, and gives four of them a debounced click listener that calls
 * target.onClick. Those four views are also kept here so that unbind can detach their listeners
 * after nulling the fields; a second unbind throws.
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

public class HeroActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private HeroActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three view fields below serve
   * the same purpose.
   */
  private View viewHeroBack;

  private View viewRadioJiazu;

  private View viewRadioYongjin;

  private View viewZhengshangHero;

  @UiThread
  public HeroActivity_ViewBinding(final HeroActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.hero_back, "field 'heroBack' and method 'onClick'");
    target.heroBack = Utils.castView(view, R.id.hero_back, "field 'heroBack'", ImageView.class);
    viewHeroBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same onClick, so it has to tell the views apart by their id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_jiazu, "field 'radioJiazu' and method 'onClick'");
    target.radioJiazu = Utils.castView(view, R.id.radio_jiazu, "field 'radioJiazu'", RadioButton.class);
    viewRadioJiazu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_yongjin, "field 'radioYongjin' and method 'onClick'");
    target.radioYongjin = Utils.castView(view, R.id.radio_yongjin, "field 'radioYongjin'", RadioButton.class);
    viewRadioYongjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // heroRv and heroZhuangtai have no click method, so they are found and typed in one call and
    // no reference to them is kept here.
    target.heroRv = Utils.findRequiredViewAsType(source, R.id.hero_rv, "field 'heroRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.zhengshang_hero, "field 'zhengshangHero' and method 'onClick'");
    target.zhengshangHero = Utils.castView(view, R.id.zhengshang_hero, "field 'zhengshangHero'", ImageView.class);
    viewZhengshangHero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.heroZhuangtai = Utils.findRequiredViewAsType(source, R.id.hero_zhuangtai, "field 'heroZhuangtai'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heroBack = null;
    target.radioJiazu = null;
    target.radioYongjin = null;
    target.heroRv = null;
    target.zhengshangHero = null;
    target.heroZhuangtai = null;

    // Detaching the listeners drops their captured reference to target from these views.
    viewHeroBack.setOnClickListener(null);
    viewHeroBack = null;
    viewRadioJiazu.setOnClickListener(null);
    viewRadioJiazu = null;
    viewRadioYongjin.setOnClickListener(null);
    viewRadioYongjin = null;
    viewZhengshangHero.setOnClickListener(null);
    viewZhengshangHero = null;
  }
}
