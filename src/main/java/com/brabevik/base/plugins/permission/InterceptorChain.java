/*
 * Holds the interceptors given to its constructor and hands back that same array, in the order
 * given.
 */
package com.brabevik.base.plugins.permission;

import com.brabevik.base.plugins.permission.annotion.Interceptor;

/**
 * The interceptors every screen runs on resume, in order.
 */
public class InterceptorChain {
    private final Interceptor[] interceptors;

    /**
     * The varargs array is kept as passed, so a call with no arguments leaves an empty chain.
     */
    public InterceptorChain(Interceptor... interceptors) {
        this.interceptors = interceptors;
    }

    public Interceptor[] getInterceptors() {
        return interceptors;
    }
}
