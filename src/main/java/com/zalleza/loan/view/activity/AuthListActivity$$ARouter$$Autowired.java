/*
 * Copies extras from the launching Intent into AuthListActivity's injectable fields. source and
 * title are read as strings, hideButton defaults to false when absent, and orderId defaults to 0.
 */
package com.zalleza.loan.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AuthListActivity, or this cast throws ClassCastException before any
    // field is set.
    AuthListActivity substitute = (AuthListActivity) target;
    substitute.source = substitute.getIntent().getStringExtra("source");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.hideButton = substitute.getIntent().getBooleanExtra("hideButton", false);
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", 0);
  }
}
