/*
 * Renders the user's vouchers as cards, each with a circular owner avatar, a name, a rounded
 * background image and a validity label. The label is set in two passes within convert, so the
 * later used-state check overrides whatever the expiry check wrote.
 */
package com.ixnenor.hapjia.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.MyCardResponse;
import com.ixnenor.hapjia.utils.DateUtil;
import com.ixnenor.hapjia.utils.DensityUtil;
import com.ixnenor.hapjia.utils.RoundedCornersTransform;

import java.util.List;

public class MyCardAdapter extends BaseQuickAdapter<MyCardResponse.UserVoucherVOBean, BaseViewHolder> {

    public MyCardAdapter(List<MyCardResponse.UserVoucherVOBean> data) {
        super(R.layout.adapter_mycard_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCardResponse.UserVoucherVOBean item) {
        //头像
        Glide.with(getContext()).load(item.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_card_avatar));
        //卡券名称
        if (!TextUtils.isEmpty(item.getCardName())) {
            // A card name takes priority over the voucher name. When it is present the coupon-code
            // icon is hidden, and the icon is shown only in the voucher-name fallback. Both
            // branches set the visibility because recycled rows keep the previous card's state.
            helper.setText(R.id.tv_card_name, item.getCardName());
            helper.setGone(R.id.iv_coupon_code, true);
        } else {
            helper.setText(R.id.tv_card_name, item.getVoucherName());
            helper.setGone(R.id.iv_coupon_code, false);
        }
        //卡券背景
        RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), DensityUtil.dp2px(getContext(), 10));
        transform.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.place_holder).transform(transform);
        Glide.with(getContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(item.getBackgroundAvatar()).apply(options).into((ImageView) helper.getView(R.id.iv_background));
        //是否过期
        if ("1".equals(item.getBeOverdue())) {
            helper.setText(R.id.tv_valid_period, "已过期");
        } else {
            // Cards that are not expired show the day count that DateUtil.equation returns for the
            // current time and the card's end time.
            helper.setText(R.id.tv_valid_period, "有效期：" + DateUtil.equation(System.currentTimeMillis(), item.getEndTime()) + " 天后");
        }
        //是否是已使用的卡券
        if (TextUtils.equals("0", item.getState())) {
            // Runs after the expiry branch, so a used card (state "0") always reads as used, even
            // if it is also marked expired.
            helper.setText(R.id.tv_valid_period, "已使用");
        }
    }
}
