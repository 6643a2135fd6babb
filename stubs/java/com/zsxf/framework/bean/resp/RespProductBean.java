// Small working replacement of the framework's bean RespProductBean (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.RechageBean;
import java.util.List;

public class RespProductBean extends RespCommon {
    private List<RechageBean> rows;

    public List<RechageBean> getRows() {
        return rows;
    }
}
