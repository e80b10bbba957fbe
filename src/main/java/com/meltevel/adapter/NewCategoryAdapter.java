/*
 * Binds goods from a section or category reply into row layouts, reading the bean's item list on
 * every bind and count. Because the list is read live, callers add items to that same list and
 * notify, rather than swapping in a new bean. The context field is protected so a subclass can
 * inflate other layouts.
 */
package com.meltevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltevel.R;
import com.meltevel.bean.BanKuaiShop;
import com.meltevel.listener.ItemClickListener;

/**
 * Goods in rows. It reads the bean's own item list, so pages appended to that list show after
 * notifyDataSetChanged.
 */
public class NewCategoryAdapter extends RecyclerView.Adapter<NewCategoryAdapter.GoodsHolder> {
    protected Context context;
    private BanKuaiShop shopData;
    private ItemClickListener listener;

    public NewCategoryAdapter(Context context, BanKuaiShop shopData) {
        this.context = context;
        this.shopData = shopData;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_row, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        // The position indexes the live list; removing items without notifying would make this
        // throw.
        BanKuaiShop.ResultDataBean.ItemsBean item = shopData.getResult_data().getItems().get(position);
        Glide.with(context).load(item.getPic_url()).placeholder(R.mipmap.commom_images_banner_shangpin).into(holder.image);
        holder.title.setText(item.getTitle());
        // Prefixes the price string with a yuan sign, e.g. "19.9" becomes "¥19.9"; a null price
        // would show as "¥null".
        holder.price.setText("¥" + item.getZk_final_price());
        holder.volume.setText("销量 " + item.getVolume());
        // coupon_info is an int, so 5 shows as "5元券" and a missing value shows 0.
        holder.coupon.setText(item.getCoupon_info() + "元券");
    }

    @Override
    public int getItemCount() {
        return shopData.getResult_data().getItems().size();
    }

    class GoodsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView title;
        TextView price;
        TextView volume;
        TextView coupon;

        GoodsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_goods_image);
            title = itemView.findViewById(R.id.item_goods_title);
            price = itemView.findViewById(R.id.item_goods_price);
            volume = itemView.findViewById(R.id.item_goods_volume);
            coupon = itemView.findViewById(R.id.item_goods_coupon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // As in the other adapters, -1 can arrive if the item is mid-removal.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
