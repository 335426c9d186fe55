package com.lorrilia.helper.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taobao.weex.ui.component.WXComponent;

/**
 * The home container's view: a div component's view as its content and a cell component's view
 * as its bottom part; a later call replaces the earlier view.
 */
public class HomeView extends LinearLayout {
    private View content;
    private View bottom;

    public HomeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setModel(WXComponent model) {
        content = show(content, model.getHostView(), 0);
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setBModel(WXComponent model) {
        bottom = show(bottom, model.getHostView(), getChildCount());
    }

    private View show(View old, View view, int index) {
        removeView(old);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, Math.min(index, getChildCount()));
        return view;
    }
}
