/*
 * Binds user voucher cards into a list where each card after the first overlaps the one above it.
 * Each row loads a circle-cropped avatar and a background image with 10dp rounding, then shows the
 * card name, or the voucher name when that is empty. The status line is chosen in order: expired
 * when beOverdue is "1", otherwise the days from now to the end time, and a state of "0" then
 * replaces either with used.
 */
package com.ixnenor.hapjia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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

public class CardAdapter extends BaseQuickAdapter<MyCardResponse.UserVoucherVOBean, BaseViewHolder> {
    public CardAdapter(List<MyCardResponse.UserVoucherVOBean> data) {
        super(R.layout.adapter_card_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCardResponse.UserVoucherVOBean item) {
        // The position is looked up from the item, because convert does not receive it.
        int position = getItemPosition(item);
        View rlRoot = helper.getView(R.id.rl_root);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
        // Both branches set margins because recycled rows would otherwise keep the previous row's
        // margin.
        if (position == 0) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            // A top margin of minus 10dp pulls each later card up over the one before, while the
            // first card keeps zero margins.
            layoutParams.setMargins(0, -DensityUtil.dp2px(getContext(), 10), 0, 0);
        }

        Glide.with(getContext())
                .load(item.getAvatarUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_card_avatar));

        helper.setText(R.id.tv_card_name, TextUtils.isEmpty(item.getCardName()) ? item.getVoucherName() : item.getCardName());
        // The transform uses a 10dp radius, and only the first two of its four corner flags are
        // set.
        RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), DensityUtil.dp2px(getContext(), 10));
        transform.setNeedCorner(true, true, false, false);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.place_holder)
                .transform(transform);
        Glide.with(getContext())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(item.getBackgroundAvatar())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_background));
        if ("1".equals(item.getBeOverdue())) {
            helper.setText(R.id.tv_card, "已过期");
        } else {
            // The day count comes from DateUtil.equation between the current time and the card's
            // end time.
            helper.setText(R.id.tv_card, "有效期：" + DateUtil.equation(System.currentTimeMillis(), item.getEndTime()) + " 天后");
        }
        // Checked last, so a used card shows "已使用" even if it is also expired.
        if(TextUtils.equals("0",item.getState())){
            helper.setText(R.id.tv_card, "已使用");
        }
    }

}
