/*
 * Lists community search results, binding each result's name into tv_community of
 * adapter_search_community_item_layout; no click handling is set in this class.
 */
package com.ixnenor.hapjia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.CommunityResponse;

import java.util.List;

public class SearchCommunityAdapter extends BaseQuickAdapter<CommunityResponse, BaseViewHolder> {

    public SearchCommunityAdapter(List<CommunityResponse> data) {
        super(R.layout.adapter_search_community_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityResponse item) {
        helper.setText(R.id.tv_community, item.getName());
    }
}
