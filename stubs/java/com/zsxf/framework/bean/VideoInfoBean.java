// Small working replacement of the framework's bean VideoInfoBean (gson reads and writes its plain fields), written from the app's calls:
// a row of a category, with its children (extDataList) when they are asked for.
package com.zsxf.framework.bean;

import java.util.List;

public class VideoInfoBean extends VideoExtBean {
    private List<VideoExtBean> extDataList;

    public List<VideoExtBean> getExtDataList() {
        return extDataList;
    }
}
