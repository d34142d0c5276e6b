/*
 * Holds activity messages, each pairing a comment's avatar, time, text and nickname with post
 * fields: postId, postContent and postNickName.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class ActiveMsgResponse {
    /**
     * Nothing here assigns it, so it stays null until filled from outside; check it before
     * iterating.
     */
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String avatarUrl;
        private String commentTime;
        private String content;
        private String nickName;
        private String postContent;
        private String postId;
        private String postNickName;
        /**
         * type is an int, so it reads 0 when not set.
         */
        private int type;
        public String getAvatarUrl() { return avatarUrl; }
        public String getCommentTime() { return commentTime; }
        public String getContent() { return content; }
        public String getNickName() { return nickName; }
        public String getPostContent() { return postContent; }
        public String getPostId() { return postId; }
        public String getPostNickName() { return postNickName; }
        public int getType() { return type; }
    }
}
