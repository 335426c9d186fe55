/*
 * Shares text plus one image to the given platform through the sharing SDK's ShareAction,
 * reporting results to the caller's listener.
 */
package com.lorrilia.helper.umshare;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrilia.helper.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Function: 文本+图片分享
 */

public class ShareTextImageAchiever  implements ShareAchiever {

    @Override
    public void shareAction(Activity activity, SHARE_MEDIA platformConstant, ShareInfoBean itemShareBean, UMShareListener shareListener) {

        // Content and image must both be non-empty; otherwise the listener's onError gets the
        // platform and an exception, and nothing is shared.
        if (TextUtils.isEmpty(itemShareBean.getContent()) || TextUtils.isEmpty(itemShareBean.getImage())) {
            shareListener.onError(platformConstant
                    , new Exception("Share Arguments Exception getContent || getImage isEmpty"));
            return;
        }

        UMImage umImage = new UMImage(activity, itemShareBean.getImage());//网络图片
        UMImage thumb = new UMImage(activity, R.mipmap.ic_launcher);
        // The thumbnail is always the app launcher icon, whatever the main image is.
        umImage.setThumb(thumb);


        new ShareAction(activity).withText(itemShareBean.getContent()).withMedia(umImage)
                .setPlatform(platformConstant).setCallback(shareListener).share();

    }
}
