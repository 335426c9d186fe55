package com.dranonex.framework.model;

import android.content.Context;

/**
 * An event posted on the framework's bus: clazzName names the class that handles it.
 */
public class BaseEventBean {
    public Context context;
    public String type;
    public String clazzName;
    public String param;
}
