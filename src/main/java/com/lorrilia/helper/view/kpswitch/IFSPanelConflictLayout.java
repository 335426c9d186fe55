/*
 * Declares a single hook that takes a Window to record keyboard status.
 */
package com.lorrilia.helper.view.kpswitch;

import android.view.Window;

public interface IFSPanelConflictLayout {
    void recordKeyboardStatus(Window window);
}
