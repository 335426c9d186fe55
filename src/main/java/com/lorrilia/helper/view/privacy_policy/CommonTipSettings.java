/*
 * Immutable holder for a dialog's title, its content and the labels of its two buttons, fixed by
 * the constructor and read back through getters.
 */
package com.lorrilia.helper.view.privacy_policy;

/**
 * What CommonTipDialog shows: an empty button title hides that button.
 */
public class CommonTipSettings {
    private final String title;
    private final String content;
    private final String cancelTitle;
    private final String okTitle;

    /**
     * Values are stored as given, with no null or empty check.
     */
    public CommonTipSettings(String title, String content, String cancelTitle, String okTitle) {
        this.title = title;
        this.content = content;
        this.cancelTitle = cancelTitle;
        this.okTitle = okTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCancelTitle() {
        return cancelTitle;
    }

    public String getOkTitle() {
        return okTitle;
    }
}
