/*
 * Base for static utility classes; its protected constructor always throws, so no subclass can be
 * instantiated.
 */
package com.ralritor.dd.ralritor.utils;

/**
 * 封装一个基本的工具类，不能被实例化，供子类继承
 */

public class HPBaseUtils {
    protected HPBaseUtils() {
        // cannot be instantiated
        throw new UnsupportedOperationException("无法实例化对象，类名:" + getClass().getSimpleName());
    }

}
