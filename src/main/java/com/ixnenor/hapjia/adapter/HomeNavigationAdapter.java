/*
 * Binds each navigation entry to a row of the navigator layout by setting its title and loading
 * its icon from the entry's banner URL with Glide, with no placeholder or transform.
 */
package com.ixnenor.hapjia.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.HomeNavigationResponse;

import java.util.List;

public class HomeNavigationAdapter extends BaseQuickAdapter<HomeNavigationResponse, BaseViewHolder> {

    public HomeNavigationAdapter(@Nullable List<HomeNavigationResponse> data) {
        super(R.layout.adapter_home_navigator_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNavigationResponse item) {
        helper.setText(R.id.title, item.getTitle());
        // The request is tied to the adapter's context, so Glide manages it under that context's
        // lifecycle.
        Glide.with(getContext()).load(item.getBannerUrl()).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
