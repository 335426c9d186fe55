/*
 * Exposes a target's height, lets it be resized and tells it when the keyboard shows.
 */
package com.lorrilia.helper.view.kpswitch;

/**
 * panel 放置目标的接口, 表明自身的高度信息, 并在panel需要变化高度时刷新自身高度
 */
public interface IPanelHeightTarget {
    int getHeight();

    void refreshHeight(int targetHeight);

    void onKeyboardShowing(boolean isShowing);
}
