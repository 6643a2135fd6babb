// Small working replacement of the framework's bean ReqVersion (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean.req;

public class ReqVersion extends ReqAppBean {
    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
