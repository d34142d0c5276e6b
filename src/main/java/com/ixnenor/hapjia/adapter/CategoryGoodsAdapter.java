/*
 * Binds goods rows with an image, a name, a subtitle and a price whose decimal part is drawn
 * smaller. A tag view is shown only when the item type is "3".
 */
package com.ixnenor.hapjia.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.GoodsResponse;

import java.util.List;
import java.util.Locale;

public class CategoryGoodsAdapter extends BaseQuickAdapter<GoodsResponse.ListBean, BaseViewHolder> {
    public CategoryGoodsAdapter(List<GoodsResponse.ListBean> data) {
        super(R.layout.adapter_category_goods_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsResponse.ListBean item) {
        Glide.with(getContext()).load(item.getItemPic()).into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_content, item.getItemTitle());
        TextView textView = helper.getView(R.id.tv_immediatelyRob_GategoryGoodsAdapter);
        // Visibility is set in both branches because a recycled row would otherwise keep the last
        // item's state.
        if (item.getItemType().equals("3")) {
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.GONE);
        }

        // Locale.US makes the decimal separator a dot, so indexOf(".") finds it: for a sale price
        // of "12.5", price is "12.50" and the span covers indexes 3 to 5, that is "50", at 0.6
        // size.
        String price = String.format(Locale.US, "%.2f", Double.valueOf(item.getSalePrice()));
        SpannableString ss = new SpannableString(price);
        // Shrink the decimal part of the price
        ss.setSpan(new RelativeSizeSpan(0.6f), price.indexOf(".") + 1, price.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_price, ss);
    }
}
