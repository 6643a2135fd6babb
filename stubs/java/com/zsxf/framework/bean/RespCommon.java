// Small working replacement of the framework's bean RespCommon (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean;

public class RespCommon {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
