/*
 * Lists report reasons, each row showing the reason's name and a checkbox icon chosen by its
 * checked flag: the selected drawable when true, the unchecked mipmap otherwise. A selection
 * change shows only after checked is updated and the row is rebound.
 */
package com.ixnenor.hapjia.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.ReportReasonBean;

import java.util.List;

public class ReportReasonAdapter extends BaseQuickAdapter<ReportReasonBean, BaseViewHolder> {

    public ReportReasonAdapter(List<ReportReasonBean> data) {
        super(R.layout.adapter_reason_report_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportReasonBean item) {
        helper.setText(R.id.tv_content, item.name);
        ((ImageView) helper.getView(R.id.iv_select)).setImageResource(item.checked ? R.drawable.checkbox_select : R.mipmap.uncheak);
    }
}
