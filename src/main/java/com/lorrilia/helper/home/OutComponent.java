/*
 * Weex container whose host view is a HomeView, created in initComponentHostView and kept in
 * homeView. As children are added, div children are handed to HomeView.setModel and cell children
 * to HomeView.setBModel. Each hand-off is a delayed runnable posted on the host view, so HomeView
 * receives the Weex component only after super.addChild has attached it to this container.
 */
package com.lorrilia.helper.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXThread;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXDiv;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.component.list.WXCell;

public class OutComponent extends WXVContainer<HomeView> {

    /**
     * Same object as the host view, assigned in initComponentHostView before it is returned, so
     * the posted runnables always find it set.
     */
    private HomeView homeView;

    public OutComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance,dom,parent);
    }

    @Override
    protected HomeView initComponentHostView(@NonNull Context context) {
        homeView = new HomeView(context);
        return homeView;
    }

    @Override
    protected void onHostViewInitialized(HomeView host) {
        super.onHostViewInitialized(host);
    }

    @Override
    public void createChildViewAt(int index) {
        super.createChildViewAt(index);
    }


    @Override
    public void addChild(final WXComponent child, final int index) {
        super.addChild(child, index);
        // super.addChild has already run at this point; a null child or an index below -1 only
        // skips the hand-off to HomeView.
        if (child == null || index < -1)  {
            return;
        }
        //如果是 WXDiv，延迟调用本地的 setModel 方法
        if (child instanceof WXDiv) {
            if (getHostView() != null) {
                // Posted on the host view, the runnable runs on the UI thread at least 100 ms
                // later; while there is no host view yet, the child is never passed to HomeView.
                getHostView().postDelayed(WXThread.secure(new Runnable() {
                    @Override
                    public void run() {
                        homeView.setModel(child);
                    }
                }), 100);
            }
        }
        //如果是 WXCell，延迟调用本地的 setBModel 方法
        if (child instanceof WXCell) {
            if (getHostView() != null) {
                getHostView().postDelayed(WXThread.secure(new Runnable() {
                    @Override
                    public void run() {
                        homeView.setBModel(child);
                    }
                }), 100);
            }
        }
    }

}
