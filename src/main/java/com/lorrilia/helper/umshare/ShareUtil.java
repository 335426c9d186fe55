/*
 * Maps SharePlatformCatalog strings to the SHARE_MEDIA values the share calls take.
 */
package com.lorrilia.helper.umshare;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareUtil {
    /**
     * 使用SharePlatformCatalog中定义的平台字符串来获取对应的SHARE_MEDIA,无对应平台时返回null
     *
     * @param mediaTypeString SharePlatformCatalog中的平台字符串
     */
    public static SHARE_MEDIA getShareMedia(String mediaTypeString){
        SHARE_MEDIA shareMedia=null;
        // Matching is exact and case-sensitive, so "qq" gives null; a null argument throws
        // NullPointerException from the string switch.
        switch (mediaTypeString){
            case SharePlatformCatalog.P_WECHATSESSION:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case SharePlatformCatalog.P_WECHATTIMELINE:
                shareMedia=SHARE_MEDIA.WEIXIN_CIRCLE;
                break;

            case SharePlatformCatalog.P_QQSESSION:
                shareMedia=SHARE_MEDIA.QQ;
                break;
            case SharePlatformCatalog.P_QzoneTIMELINE:
                shareMedia=SHARE_MEDIA.QZONE;
                break;
            // Pasteboard has no SHARE_MEDIA here and returns null, like any unknown string.
            case SharePlatformCatalog.P_PASTEBOARD:
                break;
        }
        return shareMedia;
    }
}
