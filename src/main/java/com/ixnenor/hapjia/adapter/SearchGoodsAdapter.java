/*
 * Renders goods search results in the category-goods row layout. Each row shows a picture, a name,
 * a subtitle, an extra label for item type "3", and a price whose decimal digits are drawn
 * smaller.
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

public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsResponse.ListBean, BaseViewHolder> {

    public SearchGoodsAdapter(List<GoodsResponse.ListBean> data) {
        super(R.layout.adapter_category_goods_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsResponse.ListBean item) {
        Glide.with(getContext()).load(item.getItemPic()).into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_content, item.getItemTitle());
        TextView textView = helper.getView(R.id.tv_immediatelyRob_GategoryGoodsAdapter);
        // The label is shown only for item type "3" and hidden explicitly otherwise, so recycled
        // rows do not keep it.
        if (item.getItemType().equals("3")) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // The price string is parsed and reformatted to two decimals with Locale.US, so the
        // separator is always '.', which the indexOf call relies on. For example, "12.5" becomes
        // "12.50", and the span covers indices 3 to 5, drawing "50" at 60% size.
        String salePrice = String.format(Locale.US, "%.2f", Double.valueOf(item.getSalePrice()));
        SpannableString spannableString = new SpannableString(salePrice);
        spannableString.setSpan(new RelativeSizeSpan(0.6f), salePrice.indexOf(".") + 1, salePrice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_price, spannableString);
    }
}
