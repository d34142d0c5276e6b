/*
 * Holds a two-level category tree: named top-level entries, each with sub-categories that carry an
 * id and name. CategoryActivity lists the top level and sends a chosen sub-category's id as
 * categoryId for goods.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class CategoryListResponse {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String name;
        private List<KidFrontCategorySOsBean> kidFrontCategorySOs;
        public String getName() { return name; }
        public List<KidFrontCategorySOsBean> getKidFrontCategorySOs() { return kidFrontCategorySOs; }

        public static class KidFrontCategorySOsBean {
            private String id;
            private String name;
            public String getId() { return id; }
            public String getName() { return name; }
        }
    }
}
