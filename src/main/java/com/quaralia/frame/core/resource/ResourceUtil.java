/*
 * Resolves names through Resources.getIdentifier against the fixed PACKAGE value rather than the
 * application context's own package name.
 */
package com.quaralia.frame.core.resource;

import com.quaralia.frame.core.app.AppUtil;

/**
 * 按名称取资源ID，没有该资源时为0
 */
public class ResourceUtil {

    /**
     * Lookups succeed only for resources declared under this package.
     */
    private static final String PACKAGE = "com.quaralia.frame";

    public static int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public static int getColorId(String name) {
        return getId(name, "color");
    }

    private static int getId(String name, String type) {
        return AppUtil.getApplicationContext().getResources().getIdentifier(name, type, PACKAGE);
    }
}
