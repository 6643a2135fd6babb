/*
 * Plain holder with getters and setters for one book. Nothing here parses or checks the fields,
 * which stay null until set.
 */
package com.zaltevio.books.bean;

/**
 * A book of the assets book/*.json: title, short description and the HTML content.
 */
public class BookBean {
    private String title;
    private String desc;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
