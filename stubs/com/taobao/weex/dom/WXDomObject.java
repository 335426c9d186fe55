/*
 * Stand-in for the Weex SDK's DOM node (the Weex SDK is served by no registry here): only the names
 * of the events that the page listens for on the node.
 */
package com.taobao.weex.dom;

import java.util.ArrayList;
import java.util.List;

public class WXDomObject {

    private final List<String> mEvents = new ArrayList<>();

    public List<String> getEvents() {
        return mEvents;
    }
}
