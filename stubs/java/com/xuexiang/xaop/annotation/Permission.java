// Stand-in for XAOP's @Permission (XAOP isn't served): the method runs once these are granted.
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {
    /** Permissions or permission groups (Manifest.permission_group.*). */
    String[] value();
}
