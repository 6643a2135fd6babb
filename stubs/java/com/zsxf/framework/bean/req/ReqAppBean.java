// Small working replacement of the framework's bean ReqAppBean (gson reads and writes its plain fields), written from the app's calls:
// what the config, ad and version requests all carry.
package com.zsxf.framework.bean.req;

public class ReqAppBean {
    private String appId;
    private String channelNumber;
    private String appCode;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
