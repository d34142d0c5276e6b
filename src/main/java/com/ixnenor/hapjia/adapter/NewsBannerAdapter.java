/*
 * Feeds notice items into a Banner carousel. onCreateHolder inflates one banner_item_layout page
 * per holder, and onBindView fills that page with the notice's first image, its subtitle and its
 * time.
 */
package com.ixnenor.hapjia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.MessageResponse;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NewsBannerAdapter extends BannerAdapter<MessageResponse.NoticesDTO, NewsBannerAdapter.BannerViewHolder> {

    public NewsBannerAdapter(List<MessageResponse.NoticesDTO> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item_layout, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, MessageResponse.NoticesDTO data, int position, int size) {
        // Glide.with(holder.itemView) scopes the image request to the page view's lifecycle. The
        // notice must have at least one image, and only the first is loaded.
        Glide.with(holder.itemView).load(data.getNoticeImgs().get(0)).into(holder.ivThump);
        holder.tvContent.setText(data.getSubtitle());
        holder.tvTime.setText(data.getTime());
    }

    /**
     * Looks up the image view and the two text views once at creation, so binding does not repeat
     * findViewById on every page swipe.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThump;
        TextView tvTime;
        TextView tvContent;

        public BannerViewHolder(View view) {
            super(view);
            this.ivThump = view.findViewById(R.id.iv_image);
            this.tvContent = view.findViewById(R.id.tv_content);
            this.tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
