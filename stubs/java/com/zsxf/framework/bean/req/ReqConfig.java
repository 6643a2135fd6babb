// Small working replacement of the framework's bean ReqConfig (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean.req;

public class ReqConfig extends ReqAppBean {
    private String keyword;
    private String token;
    private String deviceNo;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
