/*
 * Stand-in for the Umeng share SDK's image (the share SDK is served by no registry here): an image
 * by URL or by the app's resource id, as a Uri that another app can read.
 */
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class UMImage {

    private final Uri mUri;
    private UMImage mThumb;

    public UMImage(Context context, String url) {
        mUri = Uri.parse(url);
    }

    public UMImage(Context context, int resId) {
        mUri = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName()).appendPath(String.valueOf(resId)).build();
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public Uri asUri() {
        return mUri;
    }
}
