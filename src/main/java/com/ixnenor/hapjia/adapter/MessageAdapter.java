/*
 * Binds each notice to a message row by copying its title, subtitle and time into three text
 * views. Nothing is formatted or checked, so the time appears exactly as the string the notice
 * holds, and a reused row is fully overwritten on every bind.
 */
package com.ixnenor.hapjia.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.MessageResponse;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageResponse.NoticesDTO, BaseViewHolder> {

    public MessageAdapter(@Nullable List<MessageResponse.NoticesDTO> data) {
        super(R.layout.adapter_message_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResponse.NoticesDTO item) {
        helper.setText(R.id.tv_msg_type, item.getTitle());
        helper.setText(R.id.tv_msg_content, item.getSubtitle());
        helper.setText(R.id.tv_msg_time, item.getTime());
    }
}
