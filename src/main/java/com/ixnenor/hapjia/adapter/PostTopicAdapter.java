/*
 * Lists topics by title with a "热度：N+" read-count label, so 120 reads give "热度：120+". The hot
 * badge is shown only on the row at adapter position 0.
 */
package com.ixnenor.hapjia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.TopicResponse;

import java.util.List;

public class PostTopicAdapter extends BaseQuickAdapter<TopicResponse, BaseViewHolder> {


    public PostTopicAdapter(List<TopicResponse> data) {
        super(R.layout.adapter_hot_topic_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicResponse item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_count, "热度：" + item.getReadNum() + "+");
        helper.setGone(R.id.iv_hot, helper.getAdapterPosition() != 0 ? true : false);
    }
}
