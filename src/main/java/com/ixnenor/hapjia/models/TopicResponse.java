/*
 * Holds a topic's id, title and readNum, all Strings, read through getters.
 */
package com.ixnenor.hapjia.models;

public class TopicResponse {
    private String id;
    private String title;
    private String readNum;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getReadNum() { return readNum; }
}
