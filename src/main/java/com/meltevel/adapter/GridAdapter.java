/*
 * Feeds a RecyclerView from one of two sources, chosen by the constructor used: a section's
 * link-entry reply or a local list of shortcuts. Each bind and the item count check the banner
 * bean first, so exactly one source is read per adapter, and taps are reported by position to an
 * optional listener.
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
import com.meltevel.bean.BanKuaiLunBo;
import com.meltevel.bean.GridData;
import com.meltevel.listener.ItemClickListener;

import java.util.List;

/**
 * Icon-and-name cells, either a section's link entries (images by URL) or the home shortcuts
 * (images as resource ids).
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridHolder> {
    private Context context;
    private BanKuaiLunBo bannerData;
    private List<GridData> gridList;
    private ItemClickListener listener;

    public GridAdapter(Context context, BanKuaiLunBo bannerData) {
        this.context = context;
        this.bannerData = bannerData;
    }

    public GridAdapter(Context context, List<GridData> gridList) {
        this.context = context;
        this.gridList = gridList;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridHolder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(GridHolder holder, int position) {
        // A non-null banner bean always wins; the list constructor leaves it null, which selects
        // the shortcut branch.
        if (bannerData != null) {
            BanKuaiLunBo.ResultDataBean.AdvertBannerBean banner = bannerData.getResult_data().getAdvert_banner().get(position);
            // The placeholder shows while the remote image loads.
            Glide.with(context).load(banner.getImage()).placeholder(R.mipmap.commom_images_banner_shangpin).into(holder.image);
            holder.name.setText(banner.getName());
        } else {
            // The stored value is a drawable resource id, so no network load is needed.
            holder.image.setImageResource(gridList.get(position).getImage());
            holder.name.setText(gridList.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        // Must agree with the branch in onBindViewHolder, or binding would index past the end of
        // the chosen list.
        return bannerData != null ? bannerData.getResult_data().getAdvert_banner().size() : gridList.size();
    }

    class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView name;

        GridHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_grid_image);
            name = itemView.findViewById(R.id.item_grid_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the item is being
                // removed or before a layout pass, so listeners may receive -1.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
