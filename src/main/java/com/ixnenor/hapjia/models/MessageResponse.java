/*
 * Holds a list of notices, each with title, subtitle, time and image strings, plus nums kept as a
 * String.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class MessageResponse {
    private List<NoticesDTO> notices;
    private String nums;
    public List<NoticesDTO> getNotices() { return notices; }
    public String getNums() { return nums; }

    public static class NoticesDTO {
        /**
         * Null when unset; callers that show images must check it.
         */
        private List<String> noticeImgs;
        private String subtitle;
        private String time;
        private String title;
        public List<String> getNoticeImgs() { return noticeImgs; }
        public String getSubtitle() { return subtitle; }
        public String getTime() { return time; }
        public String getTitle() { return title; }
    }
}
