/*
 * Shows a post's images as a list, one per row of post_detail_img_adapter_layout. Glide loads each
 * image from its URL into iv_img, with no placeholder or transform.
 */
package com.ixnenor.hapjia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.models.PostListResponse;

import java.util.List;

public class PostDetialImgAdapter extends BaseQuickAdapter<PostListResponse.ListBean.PostImgListBean, BaseViewHolder> {


    public PostDetialImgAdapter(List<PostListResponse.ListBean.PostImgListBean> data) {
        super(R.layout.post_detail_img_adapter_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostListResponse.ListBean.PostImgListBean item) {
        ImageView iv_img=helper.getView(R.id.iv_img);
        Glide.with(getContext()).load(item.getImg()).into(iv_img);
    }
}
