/*
 * Checks the share helpers under Robolectric. A platform string from the catalog maps to a share
 * platform or to null. A text-and-image share becomes an ACTION_SEND intent, and the listener's
 * callbacks are recorded in order. The listener appends "<callback> <platform>" to reports, so
 * each test compares the exact sequence of callbacks. JUnit makes a new instance for each test, so
 * reports starts empty every time.
 */
package com.lorrilia.helper.umshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final List<String> reports = new ArrayList<>();
    private final UMShareListener listener = new UMShareListener() {
        public void onStart(SHARE_MEDIA platform) {
            reports.add("start " + platform);
        }

        public void onResult(SHARE_MEDIA platform) {
            reports.add("result " + platform);
        }

        public void onError(SHARE_MEDIA platform, Throwable t) {
            reports.add("error " + platform);
        }

        public void onCancel(SHARE_MEDIA platform) {
            reports.add("cancel " + platform);
        }
    };

    /**
     * Sets only the content and the image; every other field keeps the value a new ShareInfoBean
     * gives it.
     */
    private static ShareInfoBean bean(String content, String image) {
        ShareInfoBean bean = new ShareInfoBean();
        bean.setContent(content);
        bean.setImage(image);
        return bean;
    }

    @Test
    public void platformStringsMapToTheirShareMedia() {
        assertEquals(SHARE_MEDIA.WEIXIN, ShareUtil.getShareMedia(SharePlatformCatalog.P_WECHATSESSION));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareUtil.getShareMedia(SharePlatformCatalog.P_WECHATTIMELINE));
        assertEquals(SHARE_MEDIA.QQ, ShareUtil.getShareMedia(SharePlatformCatalog.P_QQSESSION));
        assertEquals(SHARE_MEDIA.QZONE, ShareUtil.getShareMedia(SharePlatformCatalog.P_QzoneTIMELINE));
        // The pasteboard entry and a name the catalog lacks, such as "Weibo", both map to null, so
        // null here means there is no share platform.
        assertNull(ShareUtil.getShareMedia(SharePlatformCatalog.P_PASTEBOARD));
        assertNull(ShareUtil.getShareMedia("Weibo"));
    }

    @Test
    public void textAndImageAreHandedToTheShare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records a started activity instead of resolving it, so startActivity in
        // ShareAction does not throw ActivityNotFoundException and no error is reported.
        new ShareTextImageAchiever().shareAction(activity, SHARE_MEDIA.QQ, bean("今天的日记", "https://img.example.com/a.png"), listener);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("今天的日记", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The image URL arrives unchanged as the stream Uri, because the URL constructor of
        // UMImage only parses it.
        assertEquals(Uri.parse("https://img.example.com/a.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // Start comes before result because ShareAction.share calls onStart before it sends the
        // intent and calls onResult after.
        assertEquals(List.of("start QQ", "result QQ"), reports);
    }

    @Test
    public void emptyTextOrImageReportsAnErrorAndSharesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ShareTextImageAchiever().shareAction(activity, SHARE_MEDIA.WEIXIN, bean("", "https://img.example.com/a.png"), listener);
        new ShareTextImageAchiever().shareAction(activity, SHARE_MEDIA.WEIXIN, bean("今天的日记", null), listener);
        // Exactly two errors and no start means both cases, empty content and null image, are
        // turned away before ShareAction.share, which would report start first.
        assertEquals(List.of("error WEIXIN", "error WEIXIN"), reports);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
