// Small working replacement of the framework's bean ReqVideoExtBean (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean.req;

public class ReqVideoExtBean {
    private String appId;
    private String categoryId;
    private String searchVal;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }
}
