/*
 * Serialises any object to a JSON string with fastjson for the framework.
 */
package com.dranonex.framework.manager.impl;

import com.alibaba.fastjson.JSON;

/**
 * The framework's JSON.
 */
public class ParseManager {

    public String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
