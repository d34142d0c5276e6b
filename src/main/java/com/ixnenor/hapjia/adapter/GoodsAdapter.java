/*
 * Adapter over plain strings that inflates the goods layout but binds no data, so each row shows
 * only the layout's static content.
 */
package com.ixnenor.hapjia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodsAdapter(List<String> data) {
        super(R.layout.adapter_goods_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
