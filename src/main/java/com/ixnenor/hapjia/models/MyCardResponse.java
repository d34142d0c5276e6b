/*
 * Holds a user's cards: integral as a String, plus member cards and vouchers in two lists.
 * UserMemberCardVOBean extends UserVoucherVOBean without adding anything, so both carry the same
 * fields and code written for a voucher item also takes a member card item.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class MyCardResponse {
    private String integral;
    private List<UserMemberCardVOBean> userMemberCardVO;
    private List<UserVoucherVOBean> userVoucherVO;
    public String getIntegral() { return integral; }
    public List<UserMemberCardVOBean> getUserMemberCardVO() { return userMemberCardVO; }
    public List<UserVoucherVOBean> getUserVoucherVO() { return userVoucherVO; }

    public static class UserVoucherVOBean {
        private String avatarUrl;
        private String backgroundAvatar;
        /**
         * beOverdue and state are Strings whose values this class never checks.
         */
        private String beOverdue;
        private String cardName;
        private String endTime;
        private String state;
        private String voucherName;
        public String getAvatarUrl() { return avatarUrl; }
        public String getBackgroundAvatar() { return backgroundAvatar; }
        public String getBeOverdue() { return beOverdue; }
        public String getCardName() { return cardName; }
        public String getEndTime() { return endTime; }
        public String getState() { return state; }
        public String getVoucherName() { return voucherName; }
    }

    public static class UserMemberCardVOBean extends UserVoucherVOBean {
    }
}
