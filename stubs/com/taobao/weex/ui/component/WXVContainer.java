/*
 * Stand-in for the Weex SDK's container component (the Weex SDK is served by no registry here): it
 * keeps its children and puts a child's view into its own host view.
 */
package com.taobao.weex.ui.component;

import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.ArrayList;
import java.util.List;

public abstract class WXVContainer<T extends ViewGroup> extends WXComponent<T> {

    private final List<WXComponent> mChildren = new ArrayList<>();

    public WXVContainer(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    /** Index -1 appends; a null child or an index below -1 is ignored. */
    public void addChild(WXComponent child, int index) {
        if (child == null || index < -1) {
            return;
        }
        mChildren.add(index == -1 || index > mChildren.size() ? mChildren.size() : index, child);
    }

    /** Creates the view of the child at index (-1: the last) and adds it to the host view. */
    public void createChildViewAt(int index) {
        WXComponent child = mChildren.get(index == -1 ? mChildren.size() - 1 : index);
        child.createView();
        if (getHostView() != null) {
            getHostView().addView(child.getHostView());
        }
    }
}
