/*
 * Binds the left category list, marking the row at currentPosition as selected and raising its
 * text from 12sp to 14sp.
 */
package com.ixnenor.hapjia.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.CategoryListResponse;

import java.util.List;

public class CategoryLeftAdapter extends BaseQuickAdapter<CategoryListResponse.ListBean, BaseViewHolder> {
    /**
     * Index of the selected row; it is read only while binding, so a caller that changes it must
     * refresh the list before the highlight moves.
     */
    public int currentPosition;

    public CategoryLeftAdapter(List<CategoryListResponse.ListBean> data) {
        super(R.layout.adapter_category_left_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListResponse.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getName());
        tvTitle.setSelected(currentPosition == getItemPosition(item));
        if (currentPosition == getItemPosition(item)) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }
}
