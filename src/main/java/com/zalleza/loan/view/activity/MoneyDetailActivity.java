package com.zalleza.loan.view.activity;

import com.brabevik.base.base.RrhActivity;

public class MoneyDetailActivity extends RrhActivity {
}
