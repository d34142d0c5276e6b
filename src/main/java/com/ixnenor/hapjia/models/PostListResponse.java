/*
 * Holds a post as ListBean: author, title, text, time, like state and counts, plus lists of its
 * images and comments. The outer class has no members of its own, so ListBean is used directly.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class PostListResponse {
    public static class ListBean {
        private String avatarUrl;
        /**
         * commentNum is a separate field from postCommentList, so the count need not equal the
         * list's size.
         */
        private int commentNum;
        private String content;
        private String id;
        private int isLike;
        private int likeNum;
        private String nickName;
        private List<PostCommentListBean> postCommentList;
        private List<PostImgListBean> postImgList;
        private String time;
        private String title;
        public String getAvatarUrl() { return avatarUrl; }
        public int getCommentNum() { return commentNum; }
        public String getContent() { return content; }
        public String getId() { return id; }
        public int getIsLike() { return isLike; }
        /**
         * Only the like state and count can be changed; a toggle must update both so they stay in
         * step.
         */
        public void setIsLike(int isLike) { this.isLike = isLike; }
        public int getLikeNum() { return likeNum; }
        public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
        public String getNickName() { return nickName; }
        public List<PostCommentListBean> getPostCommentList() { return postCommentList; }
        public List<PostImgListBean> getPostImgList() { return postImgList; }
        public String getTime() { return time; }
        public String getTitle() { return title; }

        /**
         * Carries text, author, replied-to nickname and an int type, but no id or time, unlike
         * CommentListResponse.ListBean.
         */
        public static class PostCommentListBean {
            private String content;
            private String nickName;
            private String replyNickName;
            private int type;
            public String getContent() { return content; }
            public String getNickName() { return nickName; }
            public String getReplyNickName() { return replyNickName; }
            public int getType() { return type; }
        }

        /**
         * Wraps one image string per entry.
         */
        public static class PostImgListBean {
            private String img;
            public String getImg() { return img; }
        }
    }
}
