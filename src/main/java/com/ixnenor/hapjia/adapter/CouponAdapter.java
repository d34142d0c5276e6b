/*
 * Binds coupon rows with a name, a validity line, an amount, a spending threshold and rules, where
 * the rules section folds open and shut from an arrow. The arrow's tag carries the fold state
 * between taps, and the go-use button opens ProductListActivity with the coupon id as voucherId.
 */
package com.ixnenor.hapjia.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.CouponsResponse;
import com.ixnenor.hapjia.ui.ProductListActivity;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponsResponse.CouponBean, BaseViewHolder> {

    public CouponAdapter(List<CouponsResponse.CouponBean> data) {
        super(R.layout.adapter_coupon_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponsResponse.CouponBean bean) {
        baseViewHolder.setText(R.id.tv_card_name, bean.name);
        // A null or empty end date shows the permanent-validity label instead of a date.
        baseViewHolder.setText(R.id.tv_valid_period, TextUtils.isEmpty(bean.endDate) ? "永久有效" : "有效期至 " + bean.endDate);
        baseViewHolder.setText(R.id.tv_amount, bean.amount);
        // For example a fullAmount of "100" is shown as "满100可用".
        baseViewHolder.setText(R.id.tv_full_amount, "满" + bean.fullAmount + "可用");
        baseViewHolder.setText(R.id.tv_rules_content, bean.remark);
        ImageView ivArrow = baseViewHolder.getView(R.id.iv_arrow);
        // Tag true means the next tap expands the rules. The tag and the collapsed rules, rounding
        // and arrow are reset on every bind because the view is recycled.
        ivArrow.setTag(true);
        baseViewHolder.setGone(R.id.ll_rules, true);
        baseViewHolder.setGone(R.id.iv_btm_round, false);
        ivArrow.setImageResource(R.mipmap.arrow_btm);
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set to a Boolean on every bind, so this cast always finds a value.
                if ((Boolean) ivArrow.getTag()) {
                    //打开规则
                    baseViewHolder.setGone(R.id.ll_rules, false);
                    // Opening hides the bottom rounding image and closing shows it again, and each
                    // branch stores the opposite tag so the next tap reverses the last one.
                    baseViewHolder.setGone(R.id.iv_btm_round, true);
                    ivArrow.setImageResource(R.mipmap.arrow_top);
                    ivArrow.setTag(false);
                } else {
                    //关闭规则
                    baseViewHolder.setGone(R.id.ll_rules, true);
                    baseViewHolder.setGone(R.id.iv_btm_round, false);
                    ivArrow.setImageResource(R.mipmap.arrow_btm);
                    ivArrow.setTag(true);
                }
            }
        });
        baseViewHolder.getView(R.id.tv_go_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProductListActivity.class);
                // Passes the coupon's id so the product list can be tied to this coupon.
                intent.putExtra("voucherId", bean.id);
                getContext().startActivity(intent);
            }
        });
    }
}
