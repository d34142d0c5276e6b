/*
 * Shows tag names in a list and marks at most one row as chosen: the row whose index equals
 * currentPosition gets the selected state and a bold face. setCurrentPosition only stores the
 * index, so a row changes its look only when it is next bound.
 */
package com.ixnenor.hapjia.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.TagsResponse;

import java.util.List;

/**
 * Goods tags of the Life tab; the tag at currentPosition (-1 for none) is shown selected and bold.
 */
public class TopicAdapter extends BaseQuickAdapter<TagsResponse.ListBean, BaseViewHolder> {
    private int currentPosition = -1;

    public TopicAdapter(List<TagsResponse.ListBean> data) {
        super(R.layout.adapter_topic_layout, data);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, TagsResponse.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        boolean selected = getItemPosition(item) == currentPosition;
        tvTitle.setText(item.getName());
        tvTitle.setSelected(selected);
        // Both branches set the face, so a recycled row that was bold turns normal again.
        tvTitle.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
