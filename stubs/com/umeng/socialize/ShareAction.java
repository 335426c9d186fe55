/*
 * Stand-in for the Umeng share SDK's share request (the share SDK is served by no registry here).
 * share() hands the text and the image to another app with an ACTION_SEND intent and reports start,
 * then result, or error when no app takes it.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity mActivity;
    private String mText;
    private UMImage mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        mMedia = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        mListener.onStart(mPlatform);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_TEXT, mText).putExtra(Intent.EXTRA_STREAM, mMedia.asUri());
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mListener.onError(mPlatform, e);
            return;
        }
        mListener.onResult(mPlatform);
    }
}
