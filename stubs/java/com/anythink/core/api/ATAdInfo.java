// Plain stand-in for the TopOn (AnyThink) ad SDK, which is not rebuilt: no ad is ever available.
package com.anythink.core.api;

public class ATAdInfo {

    @Override
    public String toString() {
        return "ATAdInfo{}";
    }
}
