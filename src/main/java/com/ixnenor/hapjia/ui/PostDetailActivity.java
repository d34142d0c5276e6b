/*
 * Shows one post and its comments and lets the user like, comment on or report it. onCreate sends
 * three independent requests: readPost records the view and ignores the answer, getPostDetail
 * fills the header, images and like state into the post field, and getComments fills the comment
 * list. postLike and comment both build on postParams, which starts each request map with the post
 * id, and they change local state only after the server answers. A tapped comment stores its id in
 * replyId, which the next send uses and then clears.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.CommentAdapter;
import com.ixnenor.hapjia.adapter.PostDetialImgAdapter;
import com.ixnenor.hapjia.databinding.ActivityPostDetailBinding;
import com.ixnenor.hapjia.dialogs.ReportPostDialog;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.CommentListResponse;
import com.ixnenor.hapjia.models.PostListResponse;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A post (extra id) with its images and comments; opening it counts a read. Like, comment (a tapped
 * comment is replied to) and report.
 */
public class PostDetailActivity extends BaseActivity {
    private ActivityPostDetailBinding binding;
    private String postId;
    private PostListResponse.ListBean post;
    private final List<PostListResponse.ListBean.PostImgListBean> imgList = new ArrayList<>();
    private final List<CommentListResponse.ListBean> commentList = new ArrayList<>();
    private PostDetialImgAdapter imgAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Empty means the next comment goes to the post itself. A non-empty id is sent as commentId,
     * which makes the comment a reply.
     */
    private String replyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_detail);
        binding.topBar.setTitle("详情");
        postId = getIntent().getStringExtra("id");
        imgAdapter = new PostDetialImgAdapter(imgList);
        binding.rvImg.setLayoutManager(new LinearLayoutManager(this));
        binding.rvImg.setAdapter(imgAdapter);
        commentAdapter = new CommentAdapter(commentList);
        // Tapping a comment only arms the reply and changes the hint; anything already typed stays
        // in the box.
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommentListResponse.ListBean bean = commentList.get(position);
            replyId = bean.getId();
            binding.etComment.setHint("回复 @" + bean.getNickName());
        });
        binding.rvComment.setLayoutManager(new LinearLayoutManager(this));
        binding.rvComment.setAdapter(commentAdapter);
        binding.ivZan.setOnClickListener(v -> postLike());
        binding.tvSend.setOnClickListener(v -> comment());
        // The report dialog only opens PostReportActivity with the post id; the report itself is
        // sent from that screen.
        binding.ivReport.setOnClickListener(v -> {
            ReportPostDialog dialog = new ReportPostDialog(this);
            dialog.setReportClickListener(() -> {
                Intent intent = new Intent(this, PostReportActivity.class);
                intent.putExtra("postId", postId);
                startActivity(intent);
                dialog.dismiss();
            });
            dialog.show();
        });
        // The three requests run side by side, so the comments may fill in before the post header
        // does.
        readPost();
        getPostDetail();
        getComments();
    }

    private Map<String, String> postParams() {
        // A fresh map is built on every call, so the type, content and commentId that postLike and
        // comment add never carry over into later requests.
        Map<String, String> params = new HashMap<>();
        params.put("postId", postId);
        return params;
    }

    private void readPost() {
        HttpManager.getInstance().SERVICE.readPost(postParams()).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
            }
        });
    }

    private void getPostDetail() {
        HttpManager.getInstance().SERVICE.postDetail(postId).enqueue(new RequestCallback<HttpResult<PostListResponse.ListBean>>() {
            @Override
            public void onSuccess(HttpResult<PostListResponse.ListBean> result) {
                // Kept for postLike, which will not run until this has a value, and which then
                // edits the like fields in place.
                post = result.data;
                if (post == null) {
                    return;
                }
                Glide.with(PostDetailActivity.this).load(post.getAvatarUrl()).placeholder(R.mipmap.avatar_default)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivAvatar);
                binding.tvName.setText(post.getNickName());
                binding.tvTime.setText(post.getTime());
                // An empty or null title shows nothing; otherwise the title shows as a tag, so
                // "food" becomes "#food".
                binding.tvTopic.setText(TextUtils.isEmpty(post.getTitle()) ? "" : "#" + post.getTitle());
                binding.tvContent.setText(post.getContent());
                imgList.clear();
                // A null image list leaves the image list empty after the clear above.
                if (post.getPostImgList() != null) {
                    imgList.addAll(post.getPostImgList());
                }
                imgAdapter.notifyDataSetChanged();
                showLike();
            }
        });
    }

    private void showLike() {
        // isLike 0 shows the unliked icon and any other value the liked one. Only called once post
        // is known to be set.
        binding.ivZan.setImageResource(post.getIsLike() == 0 ? R.mipmap.dianzan : R.mipmap.zan_had);
        binding.tvLikeNum.setText(String.valueOf(post.getLikeNum()));
    }

    private void getComments() {
        HttpManager.getInstance().SERVICE.listComment(postParams()).enqueue(new RequestCallback<HttpResult<CommentListResponse>>() {
            @Override
            public void onSuccess(HttpResult<CommentListResponse> result) {
                // Null data or a null list keeps the comments already shown. The count is the size
                // of the returned list, so three comments read "评论 3".
                if (result.data != null && result.data.getList() != null) {
                    commentList.clear();
                    commentList.addAll(result.data.getList());
                    commentAdapter.notifyDataSetChanged();
                    binding.tvCommentNum.setText("评论 " + commentList.size());
                }
            }
        });
    }

    private void postLike() {
        // Until getPostDetail has answered there is no like state to flip, so the tap is ignored.
        if (post == null) {
            return;
        }
        Map<String, String> params = postParams();
        // The endpoint takes a type alongside the post id; this screen always sends "3".
        params.put("type", "3");
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.postLike(params).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Flips local state from the value before the tap: unliked with 5 likes becomes
                // liked with 6, and a second tap returns to unliked with 5. The answer body is not
                // read.
                int isLike = post.getIsLike();
                post.setIsLike(isLike == 0 ? 1 : 0);
                post.setLikeNum(isLike == 0 ? post.getLikeNum() + 1 : post.getLikeNum() - 1);
                showLike();
            }
        });
    }

    private void comment() {
        String content = binding.etComment.getText().toString().trim();
        // Text that is empty after trimming, such as only spaces, is refused with a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showMsg("请输入评论内容");
            return;
        }
        Map<String, String> params = postParams();
        params.put("content", content);
        if (!TextUtils.isEmpty(replyId)) {
            params.put("commentId", replyId);
        }
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.comment(params).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                ToastUtil.showMsg(result.message);
                binding.etComment.setText("");
                binding.etComment.setHint("添加评论");
                // Clearing replyId along with the hint makes the next send a plain comment on the
                // post. The list is then fetched again so the new comment appears.
                replyId = "";
                getComments();
            }
        });
    }
}
