/*
 * Checks how OutComponent places its children in its HomeView after a short delay. A div is
 * expected first and a cell second, a child added at index -2 is expected to stay out, and a later
 * div replaces the earlier one, so the count stays at two.
 */
package com.lorrilia.helper.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXDiv;
import com.taobao.weex.ui.component.list.WXCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OutComponentTest {

    @Test
    public void divBecomesTheContentAndCellTheBottomAfterTheDelay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance instance = new WXSDKInstance(activity);
        // The null parent makes this the top component of the instance.
        OutComponent out = new OutComponent(instance, new WXDomObject(), null);
        out.createView();
        HomeView home = out.getHostView();
        activity.setContentView(home);
        // Added at -1 (the end) and then at index 0, yet the div is expected to come first, so
        // placement goes by type, not by index.
        WXCell cell = new WXCell(instance, new WXDomObject(), out);
        WXDiv div = new WXDiv(instance, new WXDomObject(), out);
        out.addChild(cell, -1);
        out.createChildViewAt(-1);
        out.addChild(div, 0);
        out.createChildViewAt(0);
        // This child's view is created directly and never passed to createChildViewAt.
        WXDiv ignored = new WXDiv(instance, new WXDomObject(), out);
        ignored.createView();
        out.addChild(ignored, -2);

        // The rearrangement is expected within 100 ms of main-looper time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(2, home.getChildCount());
        assertEquals(div.getHostView(), home.getChildAt(0));
        assertEquals(cell.getHostView(), home.getChildAt(1));

        WXDiv next = new WXDiv(instance, new WXDomObject(), out);
        out.addChild(next, -1);
        out.createChildViewAt(-1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Still two children: the new div takes the first slot and the cell keeps the second.
        assertEquals(2, home.getChildCount());
        assertEquals(next.getHostView(), home.getChildAt(0));
    }
}
