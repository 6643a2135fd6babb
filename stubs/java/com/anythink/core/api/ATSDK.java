// Plain stand-in for the TopOn (AnyThink) ad SDK, which is not rebuilt: no ad is ever available.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    private static int personalizedAdStatus;

    /**
     * Only stored and never read here, while the SDK applies it to ad personalization.
     */
    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    /** Nothing to start: this stand-in never serves ads. */
    public static void init(Context context, String appId, String appKey) {
    }
}
