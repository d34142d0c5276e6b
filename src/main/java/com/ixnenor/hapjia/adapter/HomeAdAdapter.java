/*
 * Pages banner images in a ViewPager, one page for each entry in the list. Each page is inflated
 * fresh, its image is loaded from the banner URL, and the page is added to the container;
 * destroyItem removes it again. The page view itself is returned as the page key, which is why
 * isViewFromObject compares by identity. Taps pass the page position to an optional listener.
 */
package com.ixnenor.hapjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.HomeBannersResponse;

import java.util.List;

public class HomeAdAdapter extends PagerAdapter {
    List<HomeBannersResponse.ProductBannerListBean> list;
    Context context;

    public void setOnClickImgListener(OnClickImgListener onClickImgListener) {
        this.onClickImgListener = onClickImgListener;
    }

    OnClickImgListener onClickImgListener;

    public HomeAdAdapter(List<HomeBannersResponse.ProductBannerListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must be non-null, and changing it needs
        // notifyDataSetChanged before the pager sees the new count.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no parent given, the layout's root layout attributes are not applied, and addView
        // below uses the container's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_ad_layout, null);
        ImageView imageView = view.findViewById(R.id.iv_ad);
        Glide.with(context).asBitmap().load(list.get(position).getBannerUrl()).into(imageView);
        container.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so taps do nothing until setOnClickImgListener has
                // been called.
                if (onClickImgListener != null) {
                    onClickImgListener.onClickImg(position);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnClickImgListener {
        void onClickImg(int position);
    }
}
