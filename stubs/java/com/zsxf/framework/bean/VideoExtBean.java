// Small working replacement of the framework's bean VideoExtBean (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean;

public class VideoExtBean {
    private String id;
    private String title;
    private String link;
    private String coverImage;
    private String categoryId;
    private String remark;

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

    public String getLink() {
        return link;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
