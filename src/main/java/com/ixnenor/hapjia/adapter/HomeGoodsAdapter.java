/*
 * Binds one goods entry per list row: a product image loaded by Glide with all four corners
 * rounded by 6 dp, a badge shown only for item type "3", the name, a combined tag label, the sale
 * price, a description, a paid count and a struck-through reference price. The base quick adapter
 * inflates the row layout passed to its constructor and calls convert for each item it shows.
 * Every view is set or hidden on each bind, so a reused row never keeps the previous item's badge
 * or tag.
 */
package com.ixnenor.hapjia.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsResponse.ListBean, BaseViewHolder> {

    public HomeGoodsAdapter(@Nullable List<GoodsResponse.ListBean> data) {
        super(R.layout.adapter_home_goods_layout_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsResponse.ListBean item) {
        // A new transform is built on every bind, with the 6 dp radius turned into pixels for the
        // current screen density.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), DensityUtil.dp2px(getContext(), 6));
        RequestOptions myOptions =
                new RequestOptions()
                        .placeholder(R.mipmap.place_holder)
                        .transform(roundedCornersTransform);
        // The options hold a reference to this same transform, so corners set here still apply
        // when Glide runs it; four true flags round every corner.
        roundedCornersTransform.setNeedCorner(true, true, true, true);
        Glide.with(getContext())
                .asBitmap()
                .load(item.getItemPic())
                .apply(myOptions).into((ImageView) helper.getView(R.id.iv_goods));

        TextView t1 = helper.getView(R.id.tv_immediatelyRob_HomeGoodsAdapter);
        // Only the exact string "3" shows the badge; any other type hides it again, which clears a
        // badge left on a reused row.
        if (item.getItemType().equals("3")) {
            t1.setVisibility(View.VISIBLE);
        } else {
            t1.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, item.getName());

        List<GoodsResponse.ListBean.TagSOSBean> tagSOSList = item.getTagSOS();
        // Tags share one view: a null or empty list hides it, one tag shows its name, and two or
        // more show only the first two joined by a slash, so tags A, B, C give "A/B".
        if (tagSOSList != null && tagSOSList.size() == 1) {
            helper.setGone(R.id.tv_tag, false);
            helper.setText(R.id.tv_tag, tagSOSList.get(0).getName());
        } else if (tagSOSList != null && tagSOSList.size() > 1) {
            helper.setGone(R.id.tv_tag, false);
            helper.setText(R.id.tv_tag, tagSOSList.get(0).getName() + "/" + tagSOSList.get(1).getName());
        } else {
            helper.setGone(R.id.tv_tag, true);
        }

        // The sale price gets no currency suffix, unlike the reference price below.
        helper.setText(R.id.tv_price, String.valueOf(item.getSalePrice()));
        helper.setText(R.id.tv_describe, item.getItemTitle());
        helper.setText(R.id.tv_sold_count, item.getBaseSoldVolume() + "人付款");
        TextView textView = helper.getView(R.id.tv_old_price);
        textView.setText(item.getRefPrice() + "元");
        // setPaintFlags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing, so the next line turns anti-aliasing back on.
        textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }
}
