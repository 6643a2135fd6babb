/*
 * Plain holder for one book type's id and title. Both fields are null until set.
 */
package com.zaltevio.books.bean;

/**
 * A book type of the asset book/book.json. The id names the asset of its books, book/<id>.json.
 */
public class BookTypeBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
