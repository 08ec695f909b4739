/*
 * Lets an intercepted action run only when the session holds a non-empty token. Otherwise it
 * routes to the login path and finishes the host's activity, so the action is never invoked and
 * the calling screen closes.
 */
package com.brabevik.base.base;

import android.text.TextUtils;

import com.brabevik.base.plugins.permission.PermissionHost;
import com.brabevik.base.plugins.permission.annotion.Interceptor;
import com.brabevik.base.plugins.permission.annotion.Invocation;
import com.zalleza.datamanager.UserSession;

public class AuthInterceptor implements Interceptor {

    @Override
    public void intercept(Invocation invocation) {
        PermissionHost host = invocation.getView();
        if(TextUtils.isEmpty(UserSession.getInstance().getToken())){
            RouteDispathActivity.dispatch(invocation.getView().getActivity(), "/app/login");
            host.getActivity().finish();
        }else{
            invocation.invoke();
        }
    }

}
