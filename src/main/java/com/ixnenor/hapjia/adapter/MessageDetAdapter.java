/*
 * Binds each message-detail entry into a row of adapter_message_detail_layout. The text labels are
 * filled from the entry's subtitle, time and merchant name, and Glide loads the entry's first
 * notice image into the thumbnail.
 */
package com.ixnenor.hapjia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.MessageDetailResponse;

import java.util.List;

public class MessageDetAdapter extends BaseQuickAdapter<MessageDetailResponse.ListDTO, BaseViewHolder> {

    public MessageDetAdapter(List<MessageDetailResponse.ListDTO> listDTOS) {
        super(R.layout.adapter_message_detail_layout, listDTOS);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetailResponse.ListDTO item) {
        helper.setText(R.id.tv_msg_type, item.getSubtitle());
        helper.setText(R.id.tv_msg_content, item.getSubtitle());
        helper.setText(R.id.tv_msg_time, item.getTime());
        helper.setText(R.id.tv_publisher, item.getMerchantName());

        // Requires getNoticeImgs() to hold at least one URL; only the first is shown, even when
        // the entry carries several.
        Glide.with(getContext()).load(item.getNoticeImgs().get(0)).into((ImageView) helper.getView(R.id.iv_message));
    }
}
