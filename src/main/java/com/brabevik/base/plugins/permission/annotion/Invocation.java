/*
 * Walks an interceptor array with a cursor that only moves forward, so each Invocation runs the
 * chain once.
 */
package com.brabevik.base.plugins.permission.annotion;

import com.brabevik.base.plugins.permission.PermissionHost;

/**
 * Runs a screen's interceptors one after another: each goes on by calling invoke().
 */
public class Invocation {
    private final PermissionHost host;
    private final Interceptor[] interceptors;
    private int index;

    public Invocation(PermissionHost host, Interceptor[] interceptors) {
        this.host = host;
        this.interceptors = interceptors;
    }

    public void invoke() {
        // Past the last interceptor this does nothing, and an interceptor that never calls invoke
        // stops the rest.
        if (index < interceptors.length) {
            interceptors[index++].intercept(this);
        }
    }

    public PermissionHost getView() {
        return host;
    }
}
