/*
 * Binds the top row of sub-category names and marks the one at currentPosition as selected.
 */
package com.ixnenor.hapjia.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.CategoryListResponse;

import java.util.List;

public class CategoryTopAdapter extends BaseQuickAdapter<CategoryListResponse.ListBean.KidFrontCategorySOsBean, BaseViewHolder> {
    /**
     * Index of the selected tab; it is read only in convert, so a change shows only after the rows
     * are bound again.
     */
    public int currentPosition;

    public CategoryTopAdapter(List<CategoryListResponse.ListBean.KidFrontCategorySOsBean> data) {
        super(R.layout.adapter_category_top_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListResponse.ListBean.KidFrontCategorySOsBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getName());
        // Compares with the holder's adapter position at bind time.
        tvTitle.setSelected(currentPosition == helper.getAdapterPosition());
    }
}
