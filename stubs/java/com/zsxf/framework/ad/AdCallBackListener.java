// Plain stand-in for the ad aggregation SDK of the framework, which is not rebuilt: no ad is ever available.
package com.zsxf.framework.ad;

public interface AdCallBackListener {
    void success(String s);

    void fail(String s);

    void error(String s);

    void onTimeout(String s);

    void close(String s);
}
