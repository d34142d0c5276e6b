/*
 * Binds one goods row of the life section: an image with 8 dp rounding on two corners, the name,
 * up to two separate tag labels, a sales badge, the sale price and a paid count. Every view is set
 * or hidden on each bind, so reused rows never keep an earlier item's tags or badge.
 */
package com.ixnenor.hapjia.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.GoodsResponse;
import com.ixnenor.hapjia.utils.DensityUtil;
import com.ixnenor.hapjia.utils.RoundedCornersTransform;

import java.util.List;

public class LifeAdapter extends BaseQuickAdapter<GoodsResponse.ListBean, BaseViewHolder> {

    public LifeAdapter(@Nullable List<GoodsResponse.ListBean> data) {
        super(R.layout.adapter_life_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsResponse.ListBean item) {
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), DensityUtil.dp2px(getContext(), 8));
        RequestOptions myOptions =
                new RequestOptions()
                        .placeholder(R.mipmap.place_holder)
                        .transform(roundedCornersTransform);
        // Only the first two corner flags are true, so the other two corners stay square; the
        // options already hold this transform, so the flags still apply.
        roundedCornersTransform.setNeedCorner(true, true, false, false);
        Glide.with(getContext())
                .asBitmap()
                .load(item.getItemPic())
                .apply(myOptions).into((ImageView) helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_title, item.getName());

        List<GoodsResponse.ListBean.TagSOSBean> tagSOSList = item.getTagSOS();
        // None hides both tag views, one shows only tag_1, and two or more fill tag_1 and tag_2
        // with the first two tags and ignore the rest.
        if (tagSOSList != null && tagSOSList.size() > 0) {
            helper.setGone(R.id.tag_1, false);
            helper.setText(R.id.tag_1, tagSOSList.get(0).getName());
            if (tagSOSList.size() > 1) {
                helper.setText(R.id.tag_2, tagSOSList.get(1).getName());
                helper.setGone(R.id.tag_2, false);
            } else {
                helper.setGone(R.id.tag_2, true);
            }
        } else {
            helper.setGone(R.id.tag_1, true);
            helper.setGone(R.id.tag_2, true);
        }

        // Calling equals on the literal handles a null flag; only "1" shows the badge.
        if ("1".equals(item.getSalesFlag())) {
            helper.setGone(R.id.iv_xiao, false);
        } else {
            helper.setGone(R.id.iv_xiao, true);
        }

        helper.setText(R.id.tv_price, String.valueOf(item.getSalePrice()));
        // The paid count uses getSoldVolume, so 12 shows "12人付款".
        helper.setText(R.id.tv_count, item.getSoldVolume() + "人付款");
    }
}
