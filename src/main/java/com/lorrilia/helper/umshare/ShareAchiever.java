package com.lorrilia.helper.umshare;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Each implementation decides which fields of the share bean it needs.
 */
public interface ShareAchiever {
    /**
     * 分享
     *
     * @param activity       activity
     * @param platformConstant  友盟分享平台
     * @param itemShareBean 分享内容，图片，标题，链接等
     * @param shareListener  回调
     */
    void shareAction(Activity activity, SHARE_MEDIA platformConstant, ShareInfoBean itemShareBean, UMShareListener shareListener);


}
