/*
 * Contract for a layout that shows or hides a panel and reports its visibility and the keyboard
 * state.
 */
package com.lorrilia.helper.view.kpswitch;

public interface IPanelConflictLayout {
    void handleShow();

    void handleHide();

    boolean isVisible();

    boolean isKeyboardShowing();

    /**
     * @param ignoreRecommendHeight ignore recommend height
     */
    void setIgnoreRecommendHeight(boolean ignoreRecommendHeight);
}
