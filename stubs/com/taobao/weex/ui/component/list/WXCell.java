/*
 * Stand-in for the Weex SDK's list cell component (the Weex SDK is served by no registry here).
 */
package com.taobao.weex.ui.component.list;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXVContainer;

public class WXCell extends WXVContainer<FrameLayout> {

    public WXCell(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        return new FrameLayout(context);
    }
}
