/*
 * Lets each step decide whether the chain goes on, by calling invoke or not.
 */
package com.brabevik.base.plugins.permission.annotion;

/**
 * One step a screen runs on resume; it calls invocation.invoke() to let the next step run.
 */
public interface Interceptor {

    void intercept(Invocation invocation);
}
