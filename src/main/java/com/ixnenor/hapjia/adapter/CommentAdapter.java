/*
 * Binds comment rows and toggles a like when the like icon is tapped. Each row shows the author,
 * the content with a reply prefix when its type is 2, the time, the like count, a like icon chosen
 * by isLike, and a circle-cropped avatar. A tap posts a type "4" like request for that comment. On
 * success it flips isLike, moves the count by one, and redraws just that row.
 */
package com.ixnenor.hapjia.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.CommentListResponse;
import com.ixnenor.hapjia.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseQuickAdapter<CommentListResponse.ListBean, BaseViewHolder> {
    public CommentAdapter(List<CommentListResponse.ListBean> data) {
        super(R.layout.adapter_comment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentListResponse.ListBean item) {
        baseViewHolder.setText(R.id.tv_comment_name, item.getNickName());
        if (item.getType() == 2) {
            baseViewHolder.setText(R.id.tv_comment_content,"回复 @"+item.getReplyNickName()+"："+ item.getContent());
        } else {
            baseViewHolder.setText(R.id.tv_comment_content, item.getContent());
        }
        baseViewHolder.setText(R.id.tv_comment_time, item.getTime());

        // A count of zero shows empty text instead of "0".
        baseViewHolder.setText(R.id.tv_comment_zan_num, item.getLikeNum() == 0 ? "" : String.valueOf(item.getLikeNum()));
        ImageView imageView = baseViewHolder.getView(R.id.iv_comment_zan);
        imageView.setImageResource(item.getIsLike() == 0 ? R.mipmap.dianzan : R.mipmap.zan_had);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so it
                // reflects the row's current place in the list.
                postLike(baseViewHolder.getAdapterPosition());
            }
        });

        Glide.with(getContext()).load(item.getAvatarUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) baseViewHolder.getView(R.id.iv_comment_avatar));
    }

    private void postLike(int position) {
        // The bean and position are fixed before the request, so the success callback updates and
        // redraws that same entry.
        CommentListResponse.ListBean bean = getData().get(position);
        Map<String, String> params = new HashMap<>();
        params.put("id", bean.getId());
        params.put("postId", bean.getPostId());
        params.put("type", "4");
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.postLike(params).enqueue(new RequestCallback<HttpResult>() {

            @Override
            public void onSuccess(HttpResult result) {
                //0赞1取消赞
                int isLike = bean.getIsLike();
                // For example isLike 0 with 3 likes becomes isLike 1 with 4 likes, and tapping
                // again goes back to 0 with 3.
                bean.setIsLike(isLike == 0 ? 1 : 0);
                bean.setLikeNum(isLike == 0 ? bean.getLikeNum() + 1 : bean.getLikeNum() - 1);
                // Rebinding the row runs convert again, so the icon and count show the new values.
                notifyItemChanged(position);
            }
        });
    }
}
