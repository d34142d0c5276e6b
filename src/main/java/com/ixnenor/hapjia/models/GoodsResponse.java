/*
 * Holds a list of goods; CategoryActivity's goodsList keeps these items for its goods adapter.
 * Each item carries title, picture, prices, sold volumes, a sales flag and a list of named tags.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class GoodsResponse {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String baseSoldVolume;
        private String id;
        private String itemPic;
        private String itemTitle;
        private String itemType;
        private String name;
        /**
         * Prices and volumes are Strings, not numbers; parse them before comparing or summing, and
         * expect null when unset.
         */
        private String refPrice;
        private String salePrice;
        private String salesFlag;
        private String soldVolume;
        /**
         * May be null as well as empty; the getter returns the field itself, so changes to that
         * list change this item.
         */
        private List<TagSOSBean> tagSOS;
        public String getBaseSoldVolume() { return baseSoldVolume; }
        public String getId() { return id; }
        public String getItemPic() { return itemPic; }
        public String getItemTitle() { return itemTitle; }
        public String getItemType() { return itemType; }
        public String getName() { return name; }
        public String getRefPrice() { return refPrice; }
        public String getSalePrice() { return salePrice; }
        public String getSalesFlag() { return salesFlag; }
        public String getSoldVolume() { return soldVolume; }
        public List<TagSOSBean> getTagSOS() { return tagSOS; }

        public static class TagSOSBean {
            private String name;
            public String getName() { return name; }
        }
    }
}
