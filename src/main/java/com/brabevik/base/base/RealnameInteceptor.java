/*
 * Runs the intercepted action only when the session's person model exists and is marked certified.
 * Otherwise it shows a two-button dialog on the host's activity, and the action is never invoked.
 * The right button routes to the verification path. Both buttons dismiss the dialog and finish the
 * host activity.
 */
package com.brabevik.base.base;

import android.app.Activity;
import android.view.View;

import com.brabevik.base.dialog.ButtonAlertDialog;
import com.brabevik.base.plugins.permission.PermissionHost;
import com.brabevik.base.plugins.permission.annotion.Interceptor;
import com.brabevik.base.plugins.permission.annotion.Invocation;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.model.PersonModel;

public class RealnameInteceptor implements Interceptor {

    @Override
    public void intercept(Invocation invocation) {
        final PermissionHost host = invocation.getView();
        PersonModel personModel = UserSession.getInstance().getPersonModel();
        // A null person model counts as not certified.
        if(personModel!=null&&personModel.certification){
            invocation.invoke();
        }else{
            final Activity activity = invocation.getView().getActivity();
            final ButtonAlertDialog dialog = new ButtonAlertDialog(activity);
            dialog.setMessage("请先完成实名认证")
                    .setRightButton("去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteDispathActivity.dispatch(activity, "/credit/zmauth");
                            dialog.dismiss();
                            // The host activity is finished here after the route call, so the
                            // verification screen is opened before the calling screen closes.
                            host.getActivity().finish();
                        }
                    })
                    .setLeftButton("暂不认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Declining also finishes the host activity, so either choice leaves
                            // the calling screen.
                            host.getActivity().finish();
                        }
                    })
                    .show();
        }
    }

}
