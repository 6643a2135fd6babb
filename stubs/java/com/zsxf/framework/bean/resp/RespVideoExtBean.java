// Small working replacement of the framework's bean RespVideoExtBean (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.VideoExtBean;
import java.util.List;

public class RespVideoExtBean extends RespCommon {
    private String total;
    private List<VideoExtBean> rows;

    public String getTotal() {
        return total;
    }

    public List<VideoExtBean> getRows() {
        return rows;
    }
}
