/*
 * Holds a list of merchant notices, each with id, merchant name, subtitle, time and a list of
 * image strings.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class MessageDetailResponse {
    private List<ListDTO> list;
    public List<ListDTO> getList() { return list; }

    public static class ListDTO {
        private String id;
        private String merchantName;
        /**
         * May be null or empty; the getter hands out the field itself.
         */
        private List<String> noticeImgs;
        private String subtitle;
        private String time;
        public String getId() { return id; }
        public String getMerchantName() { return merchantName; }
        public List<String> getNoticeImgs() { return noticeImgs; }
        public String getSubtitle() { return subtitle; }
        public String getTime() { return time; }
    }
}
