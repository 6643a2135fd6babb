// Small working replacement of the framework's bean RespPlatAdBean (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.ad.ReqAdParamBean;

public class RespPlatAdBean extends RespCommon {
    private ReqAdParamBean data;

    public ReqAdParamBean getData() {
        return data;
    }
}
