package com.dranonex.erosplugingt.model;

import java.io.Serializable;

/**
 * A push message as its notification shows it and as the page receives it once the notification
 * is tapped.
 */
public class NotificationBean implements Serializable {
    public String title;
    public String content;
    /** The whole message as it was transmitted, for the page. */
    public String payload;
    public boolean isClick;
    public boolean trigger;
}
