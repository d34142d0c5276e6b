/*
 * Binds each community post into a feed card and wires the card's interactions. convert fills in
 * the author, content, up to three images, like and comment counts, a two-comment preview, the
 * topic tag and the viewer's own avatar, and hooks taps for image zoom, liking and reporting. A
 * like tap goes through postLike; on a successful response it flips the cached item's like flag
 * and count and calls notifyItemChanged, so convert redraws the row from the updated bean.
 * showBigImg presents a single image full-size in a dialog.
 */
package com.ixnenor.hapjia.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.dialogs.ReportPostDialog;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.models.PostListResponse;
import com.ixnenor.hapjia.ui.PostReportActivity;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.SPFUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostAdapter extends BaseQuickAdapter<PostListResponse.ListBean, BaseViewHolder> {

    public PostAdapter(List<PostListResponse.ListBean> data) {
        super(R.layout.adapter_post_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostListResponse.ListBean item) {
        //头像
        Glide.with(getContext()).load(item.getAvatarUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_avatar));
        //昵称
        helper.setText(R.id.tv_name, item.getNickName());
        //图片
        ImageView iv_one = helper.getView(R.id.iv_one);
        ImageView iv_two = helper.getView(R.id.iv_two);
        ImageView iv_three = helper.getView(R.id.iv_three);
        // Images fill the slots in order, and every branch sets each slot's visibility explicitly,
        // since a recycled row would otherwise keep the previous post's slots. For example, two
        // images show ll_img and iv_two and hide iv_three. A null or empty list hides the whole
        // ll_img row.
        List<PostListResponse.ListBean.PostImgListBean> postImgList = item.getPostImgList();
        if (postImgList != null && postImgList.size() > 0) {
            helper.setGone(R.id.ll_img, false);
            Glide.with(getContext()).load(postImgList.get(0).getImg()).into(iv_one);
            iv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigImg(postImgList.get(0).getImg());
                }
            });
            if (postImgList.size() > 1) {
                helper.setGone(R.id.iv_two, false);
                Glide.with(getContext()).load(postImgList.get(1).getImg()).into(iv_two);
                iv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBigImg(postImgList.get(1).getImg());
                    }
                });
                if (postImgList.size() > 2) {
                    helper.setGone(R.id.iv_three, false);
                    Glide.with(getContext()).load(postImgList.get(2).getImg()).into(iv_three);
                    iv_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showBigImg(postImgList.get(2).getImg());
                        }
                    });
                } else {
                    helper.setGone(R.id.iv_three, true);
                }
            } else {
                helper.setGone(R.id.iv_two, true);
                helper.setGone(R.id.iv_three, true);
            }
        } else {
            helper.setGone(R.id.ll_img, true);
        }
        //内容
        helper.setText(R.id.tv_title, item.getContent());
        // Counts are shown as plain numbers, and each number view is hidden when its count is zero
        // or negative.
        helper.setText(R.id.tv_comment_num, String.valueOf(item.getCommentNum()));
        helper.setGone(R.id.tv_comment_num, item.getCommentNum() <= 0 ? true : false);
        helper.setText(R.id.tv_like_num, String.valueOf(item.getLikeNum()));
        helper.setGone(R.id.tv_like_num, item.getLikeNum() <= 0 ? true : false);
        //评论
        List<PostListResponse.ListBean.PostCommentListBean> commentList = item.getPostCommentList();
        // Previews at most the first two comments. Type 1 is rendered as "name：content" and any
        // other type as a reply, "name 回复 @replyName：content". With more than two comments,
        // ll_comment_more shows a link counting the whole list, so five comments give "查看5条评论".
        // The second line and the link are reset in every branch for recycled rows.
        if (commentList != null && commentList.size() > 0) {
            helper.setGone(R.id.ll_comment, false);
            PostListResponse.ListBean.PostCommentListBean commentListBean = commentList.get(0);
            if (commentListBean.getType() == 1) {
                helper.setText(R.id.tv_comment_one, commentListBean.getNickName() + "：" + commentListBean.getContent());
            } else {
                helper.setText(R.id.tv_comment_one, commentListBean.getNickName() + " 回复 @" + commentListBean.getReplyNickName() + "：" + commentListBean.getContent());
            }
            if (commentList.size() > 1) {
                helper.setGone(R.id.tv_comment_two, false);
                commentListBean = commentList.get(1);
                if (commentListBean.getType() == 1) {
                    helper.setText(R.id.tv_comment_two, commentListBean.getNickName() + "：" + commentListBean.getContent());
                } else {
                    helper.setText(R.id.tv_comment_two, commentListBean.getNickName() + " 回复 @" + commentListBean.getReplyNickName() + "：" + commentListBean.getContent());
                }
                if (commentList.size() > 2) {
                    helper.setGone(R.id.ll_comment_more, false);
                    helper.setText(R.id.tv_comment_end, "查看" + commentList.size() + "条评论");
                } else {
                    helper.setGone(R.id.ll_comment_more, true);
                }
            } else {
                helper.setGone(R.id.tv_comment_two, true);
                helper.setGone(R.id.ll_comment_more, true);
            }
        } else {
            helper.setGone(R.id.ll_comment, true);
        }
        //点赞
        ImageView iv_zan = helper.getView(R.id.zan);
        // An isLike of 0 shows the not-liked icon; any other value shows the liked icon.
        iv_zan.setImageResource(item.getIsLike() == 0 ? R.mipmap.dianzan : R.mipmap.zan_had);
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up with getItemPosition at tap time rather than captured
                // at bind time, so rows inserted or removed since binding do not shift it.
                postLike(item.getId(), getItemPosition(item));
            }
        });
        //话题
        if (!TextUtils.isEmpty(item.getTitle())) {
            // The topic label is cleared explicitly for posts without a title, so recycled rows do
            // not show another post's topic.
            helper.setText(R.id.tv_topic, "#" + item.getTitle());
        } else {
            helper.setText(R.id.tv_topic, "");
        }
        //时间
        helper.setText(R.id.tv_time, item.getTime());

        //我的头像
        String loginInfo = SPFUtil.getStringValue("loginInfo");
        if (!TextUtils.isEmpty(loginInfo)) {
            LoginResponse loginResponse = new Gson().fromJson(loginInfo, LoginResponse.class);
            Glide.with(getContext()).load(loginResponse.getAvatarUrl()).placeholder(R.mipmap.avatar_default)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_my_avatar));
            helper.setText(R.id.tv_add_comment,"添加评论");
        } else {
            ((ImageView) helper.getView(R.id.iv_my_avatar)).setImageResource(R.mipmap.login_logo);
            helper.setText(R.id.tv_add_comment,"登录后添加评论");
        }

        //举报
        helper.getView(R.id.iv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's report callback opens PostReportActivity with this post's id in the
                // "postId" extra, then dismisses the dialog.
                ReportPostDialog dialog = new ReportPostDialog(getContext());
                dialog.setReportClickListener(new ReportPostDialog.ReportClickListener() {
                    @Override
                    public void onReport() {
                        Intent intent = new Intent(getContext(), PostReportActivity.class);
                        intent.putExtra("postId", item.getId());
                        getContext().startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 点赞
     */
    private void postLike(String id, int position) {
        // The request carries only the post id and type "3" with no like or unlike flag. The local
        // update below decides the direction from the cached isLike.
        Map<String, String> params = new HashMap<>();
        params.put("postId", id);
        params.put("type", "3");
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.postLike(params).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // The bean at the tapped position is updated in place. isLike 0 becomes 1 and
                // likeNum rises by one, so 4 likes become 5. Any non-zero flag becomes 0 and
                // likeNum drops by one. notifyItemChanged then rebinds just that row.
                PostListResponse.ListBean bean = getData().get(position);
                int isLike = bean.getIsLike();
                bean.setIsLike(isLike == 0 ? 1 : 0);
                bean.setLikeNum(isLike == 0 ? bean.getLikeNum() + 1 : bean.getLikeNum() - 1);
                notifyItemChanged(position);
            }
        });
    }

    private void showBigImg(String url) {
        // The layout is inflated without a parent because setView hands it to the dialog. The
        // window background is made transparent so only the image shows, and a tap anywhere on the
        // layout cancels the dialog.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_big_img_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        ImageView iv_large_img = layout.findViewById(R.id.iv_large_img);
        Glide.with(getContext()).load(url).into(iv_large_img);
        dialog.setView(layout);
        //透明背景
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
}
