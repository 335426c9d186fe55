/*
 * String keys naming share targets; ShareUtil.getShareMedia turns each into a SHARE_MEDIA value,
 * except P_PASTEBOARD, which maps to null.
 */
package com.lorrilia.helper.umshare;

public class SharePlatformCatalog {



    /**
     * 微信会话
     */
    public static final String P_WECHATSESSION = "WechatSession";
    /**
     * 微信朋友圈
     */
    public static final String P_WECHATTIMELINE = "WechatTimeLine";
    /**
     * 粘贴板
     */
    public static final String P_PASTEBOARD = "Pasteboard";
    /**
     * QQ会话
     */
    public static final String P_QQSESSION = "QQ";
    /**
     * QQ空间
     */
    public static final String P_QzoneTIMELINE = "Qzone";
}
