package com.ixnenor.hapjia.models;

public class CategoryListResponse {
    public static class ListBean {
        private String name;
        public String getName() { return name; }

        public static class KidFrontCategorySOsBean {
            private String name;
            public String getName() { return name; }
        }
    }
}
