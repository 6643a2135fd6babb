// Plain stand-in for the social sign-in SDK, which is not rebuilt: sign-in always succeeds with a local id.
package com.umeng.socialize.bean;

/**
 * Only the two platforms the app uses; the Umeng enum has many more.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
