package com.talromex.newretail.data.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A click handler marked with this runs at most once per value() milliseconds for the same view;
 * aop.SingleClickAspect drops the clicks in between.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    long value() default 5000;
}
