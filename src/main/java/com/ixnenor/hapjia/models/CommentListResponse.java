/*
 * Holds a list of comments, each with author, text, time, like state, post id and the nickname it
 * replies to. Only the like fields have setters, so they are the only values that can change after
 * the bean is read.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class CommentListResponse {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String avatarUrl;
        private String content;
        private String id;
        /**
         * isLike and likeNum have separate setters, so a caller toggling a like must update both
         * to keep the count in step with the flag.
         */
        private int isLike;
        private int likeNum;
        private String nickName;
        private String postId;
        private String replyNickName;
        private String time;
        private int type;
        public String getAvatarUrl() { return avatarUrl; }
        public String getContent() { return content; }
        public String getId() { return id; }
        public int getIsLike() { return isLike; }
        public void setIsLike(int isLike) { this.isLike = isLike; }
        public int getLikeNum() { return likeNum; }
        public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
        public String getNickName() { return nickName; }
        public String getPostId() { return postId; }
        public String getReplyNickName() { return replyNickName; }
        public String getTime() { return time; }
        public int getType() { return type; }
    }
}
