/*
 * Marks a screen class, and through @Inherited its subclasses, with the interceptor classes that
 * InterceptorBuilder leaves out. It is kept at runtime so reflection can read it.
 */
package com.brabevik.base.plugins.permission.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The interceptors a screen does not run; with no value, none runs.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Clear {

    Class<? extends Interceptor>[] value() default {};
}
