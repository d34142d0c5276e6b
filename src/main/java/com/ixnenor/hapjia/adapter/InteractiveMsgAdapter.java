/*
 * Binds interaction messages: a circle-cropped avatar, the comment time, the sender's name, the
 * content, and the original post as nickname and content joined by a full-width colon. The message
 * type decides two things. Type 2 wraps the content in a "replied to your topic" phrase, and only
 * types 3 and 4 show the like icon.
 */
package com.ixnenor.hapjia.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.ActiveMsgResponse;

import java.util.List;

public class InteractiveMsgAdapter extends BaseQuickAdapter<ActiveMsgResponse.ListBean, BaseViewHolder> {

    public InteractiveMsgAdapter(@Nullable List<ActiveMsgResponse.ListBean> data) {
        super(R.layout.adapter_interactive_msg_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveMsgResponse.ListBean item) {
        Glide.with(getContext()).load(item.getAvatarUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_date, item.getCommentTime());
        // For type 2, content "ok" becomes 回复了你的话题：“ok”; every other type shows the content
        // unchanged.
        if (item.getType() == 2) {
            helper.setText(R.id.tv_content, "回复了你的话题：“" + item.getContent() + "”");
        } else {
            helper.setText(R.id.tv_content, item.getContent());
        }
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_old_content, item.getPostNickName() + "：" + item.getPostContent());
        // Types 3 and 4 show the like icon and all others hide it, so a reused row never keeps an
        // icon from an earlier item.
        if (item.getType() == 3 || item.getType() == 4) {
            helper.setGone(R.id.iv_zan, false);
        } else {
            helper.setGone(R.id.iv_zan, true);
        }
    }
}
