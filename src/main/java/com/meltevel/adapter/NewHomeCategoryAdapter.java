/*
 * Binds a list of category beans to image-and-name cells and reports taps by adapter position to
 * an optional listener. The list is held by reference, so changes to it need a notify call to
 * appear.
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
import com.meltevel.bean.BanKuaiGroup;
import com.meltevel.listener.ItemClickListener;

import java.util.List;

/**
 * The home screen's categories: image and name.
 */
public class NewHomeCategoryAdapter extends RecyclerView.Adapter<NewHomeCategoryAdapter.CategoryHolder> {
    private Context context;
    private List<BanKuaiGroup.ResultDataBean> categories;
    private ItemClickListener listener;

    public NewHomeCategoryAdapter(Context context, List<BanKuaiGroup.ResultDataBean> categories) {
        this.context = context;
        // Must not be null: getItemCount calls size on it.
        this.categories = categories;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        BanKuaiGroup.ResultDataBean category = categories.get(position);
        // The category image loads by URL, with the shared placeholder shown until it arrives.
        Glide.with(context).load(category.getImage()).placeholder(R.mipmap.commom_images_banner_shangpin).into(holder.image);
        // The name shown is class_cn; the bean's id is not displayed.
        holder.name.setText(category.getClass_cn());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView name;

        CategoryHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_category_image);
            name = itemView.findViewById(R.id.item_category_name);
            // The whole cell is clickable, not only the image or text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored; the position can be -1 during an item
            // removal.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
