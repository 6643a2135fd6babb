// Small working replacement of the framework's bean RespProductBean (gson reads and writes its plain fields), written from the app's calls.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RechageBean;
import java.util.List;

public class RespProductBean {

    private String code;
    private String msg;
    private List<RechageBean> rows;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RechageBean> getRows() {
        return rows;
    }

    public void setRows(List<RechageBean> rows) {
        this.rows = rows;
    }
}
