// Small working replacement of the framework's bean ReqLoginBean (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean.req;

public class ReqLoginBean {
    private String appId;
    private String phone;
    private String openId;
    private String nickName;
    private String avatar;
    private String loginSource;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLoginSource(String loginSource) {
        this.loginSource = loginSource;
    }
}
