/*
 * Holds a list of tags, each an id and name; the list is null unless filled.
 */
package com.ixnenor.hapjia.models;

import java.util.List;

public class TagsResponse {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String id;
        private String name;
        public String getId() { return id; }
        public String getName() { return name; }
    }
}
