// Stands in for the Umeng share SDK's list of share targets (com.umeng.socialize, not served here).
package com.umeng.socialize.bean;

/** Where a share goes; here always the system's share sheet. */
public enum SHARE_MEDIA {
    /**
     * The library's enum names many share platforms; this one has only SYSTEM.
     */
    SYSTEM
}
