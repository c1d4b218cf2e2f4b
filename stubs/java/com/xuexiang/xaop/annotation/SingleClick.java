// Stand-in for XAOP's @SingleClick (XAOP isn't served): a fast second click is dropped.
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    /** Interval in milliseconds. */
    long value() default 1000;
}
