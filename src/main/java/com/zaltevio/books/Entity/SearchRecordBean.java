/*
 * Plain entity that greenDAO maps to the SEARCH_RECORD_BEAN table. The DAO's readEntity builds
 * rows through the all-arguments constructor.
 */
package com.zaltevio.books.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * One search history entry: the query and when it was made.
 */
@Entity
public class SearchRecordBean {
    /**
     * A null id on insert lets SQLite choose the next key, which the DAO then writes back into the
     * bean.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private Date date;

    public SearchRecordBean(Long id, String title, Date date) {
        this.id = id;
        this.title = title;
        this.date = date;
    }

    public SearchRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
