/*
 * Feeds the product banner list to a banner carousel. Each page is a full-size ImageView created
 * in code, and binding loads that entry's banner URL into it with Glide. The holder keeps the
 * ImageView so that binding needs no lookup.
 */
package com.ixnenor.hapjia.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnenor.hapjia.models.HomeBannersResponse;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter2 extends BannerAdapter<HomeBannersResponse.ProductBannerListBean, ImageAdapter2.BannerViewHolder> {

    public ImageAdapter2(List<HomeBannersResponse.ProductBannerListBean> datas) {
        super(datas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP scales the image to cover the page, keeping its aspect ratio, and trims the
        // overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBannersResponse.ProductBannerListBean data, int position, int size) {
        // Glide is scoped to the page's item view, so the load follows that view's lifecycle; the
        // position and size arguments are ignored.
        Glide.with(holder.itemView)
                .load(data.getBannerUrl())
                .into(holder.imageView);
    }

    /**
     * The ImageView is both the holder's root view and its only field, so no child lookup is
     * needed.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
