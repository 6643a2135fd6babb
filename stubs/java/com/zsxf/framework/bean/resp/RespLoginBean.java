// Small working replacement of the framework's bean RespLoginBean (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespLoginBean extends RespCommon {
    private String data;

    public String getData() {
        return data;
    }
}
