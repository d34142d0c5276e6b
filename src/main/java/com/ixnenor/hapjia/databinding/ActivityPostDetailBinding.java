/*
 * Base binding exposing fourteen views of one layout as final fields: the top bar include, image
 * and text views, two lists, and a comment input with a send control. A subclass constructor sets
 * each of them once.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPostDetailBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvTime;
    /**
     * Declared as a TextView despite the iv prefix, so callers must treat it as a text view.
     */
    public final TextView ivReport;
    public final TextView tvTopic;
    public final TextView tvContent;
    public final RecyclerView rvImg;
    public final TextView tvCommentNum;
    public final ImageView ivZan;
    public final TextView tvLikeNum;
    public final RecyclerView rvComment;
    public final EditText etComment;
    public final TextView tvSend;

    /**
     * Parameters must stay in the same order as the subclass's findViewById calls. Several of them
     * share the TextView type, so a misordered argument compiles and quietly binds the wrong view.
     */
    protected ActivityPostDetailBinding(DataBindingComponent component, View root,
            IncludeTopBarBinding topBar, ImageView ivAvatar, TextView tvName, TextView tvTime,
            TextView ivReport, TextView tvTopic, TextView tvContent, RecyclerView rvImg,
            TextView tvCommentNum, ImageView ivZan, TextView tvLikeNum, RecyclerView rvComment,
            EditText etComment, TextView tvSend) {
        super(component, root, 0);
        this.topBar = topBar;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.ivReport = ivReport;
        this.tvTopic = tvTopic;
        this.tvContent = tvContent;
        this.rvImg = rvImg;
        this.tvCommentNum = tvCommentNum;
        this.ivZan = ivZan;
        this.tvLikeNum = tvLikeNum;
        this.rvComment = rvComment;
        this.etComment = etComment;
        this.tvSend = tvSend;
    }
}
