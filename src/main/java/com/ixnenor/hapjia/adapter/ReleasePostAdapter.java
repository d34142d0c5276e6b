/*
 * Drives the picture grid for a new post. Entries are image sources passed to Glide, and the
 * literal "addPic" marks the add button, which shows the add icon and hides the delete button.
 */
package com.ixnenor.hapjia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnenor.hapjia.R;

import java.util.List;

public class ReleasePostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ReleasePostAdapter(List<String> data) {
        super(R.layout.adapter_release_post_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        if (TextUtils.equals("addPic", bean)) {
            helper.setGone(R.id.iv_del, true);
            iv_img.setImageResource(R.mipmap.add_pic);
        } else {
            helper.setGone(R.id.iv_del, false);
            Glide.with(getContext()).load(bean).into(iv_img);
        }

        helper.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting keeps a single trailing "addPic". If it is already last, only the
                // tapped image is removed, so [a, b, addPic] becomes [b, addPic]. If the list had
                // no add entry, one is appended after the removal, so [a, b, c] becomes [a, c,
                // addPic], and the whole list is refreshed.
                if (TextUtils.equals("addPic", getData().get(getData().size() - 1))) {
                    //如果集合中最后一条数据是添加图片
                    getData().remove(helper.getAdapterPosition());
                    notifyItemRemoved(helper.getAdapterPosition());
                } else {
                    getData().remove(helper.getAdapterPosition());
                    getData().add("addPic");
                    notifyDataSetChanged();
                }
            }
        });
    }
}
