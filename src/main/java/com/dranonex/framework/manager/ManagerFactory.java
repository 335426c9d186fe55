/*
 * Keeps one lazily created instance per manager class, built by the class's no-argument
 * constructor under the class lock, so concurrent first calls share a single object.
 */
package com.dranonex.framework.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one shared instance of each manager class, made on first use.
 */
public class ManagerFactory {
    private static final Map<Class<?>, Object> sManagers = new HashMap<>();

    public static synchronized <T> T getManagerService(Class<T> clazz) {
        Object manager = sManagers.get(clazz);
        if (manager == null) {
            try {
                manager = clazz.newInstance();
            } catch (Exception e) {
                // A class that cannot be instantiated fails here instead of being cached as null.
                throw new IllegalStateException("cannot create " + clazz.getName(), e);
            }
            sManagers.put(clazz, manager);
        }
        return clazz.cast(manager);
    }
}
