/*
 * Holds the home page's three banner groups: head and product banners with an image, and notice
 * banners with text only. Every entry has a jumpUrl, a title and an int userLevel; each list stays
 * null when not filled.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class HomeBannersResponse {
    private List<HeadBannerListBean> headBannerList;
    private List<NoticeBannerListBean> noticeBannerList;
    private List<ProductBannerListBean> productBannerList;
    public List<HeadBannerListBean> getHeadBannerList() { return headBannerList; }
    public List<NoticeBannerListBean> getNoticeBannerList() { return noticeBannerList; }
    public List<ProductBannerListBean> getProductBannerList() { return productBannerList; }

    public static class HeadBannerListBean {
        private String bannerUrl;
        private String jumpUrl;
        private String title;
        /**
         * userLevel is an int and reads 0 when not set; nothing here compares it with the user.
         */
        private int userLevel;
        public String getBannerUrl() { return bannerUrl; }
        public String getJumpUrl() { return jumpUrl; }
        public String getTitle() { return title; }
        public int getUserLevel() { return userLevel; }
    }

    /**
     * Lacks bannerUrl; toString returns title, which is null if unset.
     */
    public static class NoticeBannerListBean {
        private String jumpUrl;
        private String title;
        private int userLevel;
        public String getJumpUrl() { return jumpUrl; }
        public String getTitle() { return title; }
        public int getUserLevel() { return userLevel; }
        // the notice marquee shows each item's text
        @Override public String toString() { return title; }
    }

    /**
     * Same fields as HeadBannerListBean but a separate type, so code typed for one bean does not
     * accept the other.
     */
    public static class ProductBannerListBean {
        private String bannerUrl;
        private String jumpUrl;
        private String title;
        private int userLevel;
        public String getBannerUrl() { return bannerUrl; }
        public String getJumpUrl() { return jumpUrl; }
        public String getTitle() { return title; }
        public int getUserLevel() { return userLevel; }
    }
}
