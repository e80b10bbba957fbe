/*
 * Chooses between row and card layouts from the grid's current span count, reusing the parent's
 * binding and click handling.
 */
package com.meltevel.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meltevel.R;
import com.meltevel.bean.BanKuaiShop;

/**
 * Goods in one column as rows or in two columns as cards, after the span count of the list's
 * GridLayoutManager when a row is made.
 */
public class NewHomeAdapter extends NewCategoryAdapter {
    private GridLayoutManager layoutManager;

    public NewHomeAdapter(Context context, GridLayoutManager layoutManager, BanKuaiShop shopData) {
        super(context, shopData);
        this.layoutManager = layoutManager;
    }

    /**
     * The span count, so rows made before and after a span change differ in type.
     */
    @Override
    public int getItemViewType(int position) {
        // Example: a span count of 2 yields type 2, so holders made for type 1 are never recycled
        // into cards.
        return layoutManager.getSpanCount();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any count other than 1, not just 2, gets the card layout.
        int layout = viewType == 1 ? R.layout.item_goods_row : R.layout.item_goods_card;
        return new GoodsHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }
}
