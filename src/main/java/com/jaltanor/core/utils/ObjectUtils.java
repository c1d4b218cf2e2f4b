package com.jaltanor.core.utils;

import java.util.Collection;

/**
 * 对象操作工具类
 */
public final class ObjectUtils {

    /**
     * 是否为null
     *
     * @param obj 需要判断的对象
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static final boolean isNull(Object obj) {
        // A null reference counts as empty here, just as a blank string or an empty collection
        // does.
        if (obj == null) {
            return true;
        } else if (obj instanceof String) {
            // Whitespace-only strings count as empty, so "   " returns true, the same as "".
            return ((String)obj).trim().length() == 0;
        } else if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        } else {
            return false;
        }
    }

    /**
     * 是否不为null
     *
     * @param obj 需要判断的对象
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static final boolean nonNull(Object obj) {
        // Always the exact opposite of isNull: a blank string or an empty collection gives false,
        // and any other non-null object gives true.
        if(obj == null) return false;
        if(obj instanceof String){
            return ((String) obj).trim().length() > 0;
        }
        if(obj instanceof Collection){
            return ((Collection<?>) obj).size() != 0;
        }
        return true;
    }
}
