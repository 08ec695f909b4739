package com.zalleza.loan.view.activity.ticket;

import com.brabevik.base.base.RrhActivity;

public class TicketActivity extends RrhActivity {
}
