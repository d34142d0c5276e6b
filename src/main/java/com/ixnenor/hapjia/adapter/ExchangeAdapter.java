/*
 * Binds exchanged voucher rows with a circle-cropped avatar, the voucher name and a validity line.
 * The line says expired when beOverdue is "1", otherwise the days from now to the end time via
 * DateUtil.equation. A state of "0" then replaces either text with used.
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

import java.util.List;

public class ExchangeAdapter extends BaseQuickAdapter<MyCardResponse.UserVoucherVOBean, BaseViewHolder> {
    public ExchangeAdapter(List<MyCardResponse.UserVoucherVOBean> data) {
        super(R.layout.adapter_exchange_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCardResponse.UserVoucherVOBean item) {
        Glide.with(getContext())
                .load(item.getAvatarUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_card_avatar));

        helper.setText(R.id.tv_card_name, item.getVoucherName());
        if ("1".equals(item.getBeOverdue())) {
            helper.setText(R.id.tv_valid_period, "已过期");
        } else {
            helper.setText(R.id.tv_valid_period, "有效期：" + DateUtil.equation(System.currentTimeMillis(), item.getEndTime()) + " 天后");
        }
        // Checked after the expiry branch, so the used label wins over both other texts.
        if(TextUtils.equals("0",item.getState())){
            helper.setText(R.id.tv_valid_period, "已使用");
        }

    }
}
