/*
 * Base for screens that can pay with a coupon. loadTickets clears the list and the choice and asks
 * for page 1. handleObjectResult appends each page and asks for the next while the server says
 * more follow, so every usable coupon is loaded before showEmptyState is called once. openSelector
 * then lists them in a single-choice dialog, and picking one or pressing the no-coupon button
 * marks the choice on every coupon and tells the subclass through onTicketSelected or onSkip.
 * Subclasses read the choice back through the getters.
 */
package com.zalleza.loan.view.activity.ticket;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.TicketInfo;
import com.zalleza.datamanager.model.TicketListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that pays with one of the user's usable coupons, or none: loadTickets fetches them all,
 * openSelector lets the user pick one or skip them; the screen hears of each through
 * showEmptyState, onTicketSelected and onSkip.
 */
public abstract class HandleTicketActivity extends RrhActivity {
    /**
     * Coupons asked for per page request.
     */
    private static final int PAGE_SIZE = 20;
    private final List<TicketInfo> tickets = new ArrayList<>();
    private TicketInfo selectedTicket;
    /**
     * Last page asked for; it is incremented before each follow-up request.
     */
    private int pageNow = 1;

    /** After the coupons came, whether there are none. */
    protected abstract void showEmptyState(boolean isEmpty);

    protected abstract void onTicketSelected(TicketInfo ticket);

    /** The user chose to use no coupon. */
    protected abstract void onSkip();

    /** Fetches the usable coupons, page after page, forgetting the choice made. */
    public void loadTickets() {
        // Clearing first keeps pages from an earlier load from being counted twice.
        tickets.clear();
        selectedTicket = null;
        pageNow = 1;
        // The last argument is passed as true on every page request here.
        getApiRequest().requestTickets(pageNow, PAGE_SIZE, true);
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        if (result instanceof TicketListModel) {
            TicketListModel page = (TicketListModel) result;
            tickets.addAll(page.list);
            if (page.hasNext) {
                // Pages are fetched one after another: 45 coupons at 20 per page take requests for
                // pages 1, 2 and 3, and only the third reply, with hasNext false, calls
                // showEmptyState.
                getApiRequest().requestTickets(++pageNow, PAGE_SIZE, true);
            } else {
                showEmptyState(isEmpty());
            }
        }
    }

    @Override
    public void handleErrorCode(int code, String msg, String tag) {
        // Both error paths show only the message.
        showErrorMessage(msg);
    }

    @Override
    public void showErrorMessage(String code, String msg, String tag) {
        showErrorMessage(msg);
    }

    /** A list of the coupons to pick one from, and a button to use none. */
    public void openSelector() {
        String[] names = new String[tickets.size()];
        for (int i = 0; i < names.length; i++) {
            TicketInfo ticket = tickets.get(i);
            // The label is the coupon name, or its title when the name is null, then the
            // deduction, e.g. name "新人券" with deduction 10 gives "新人券  -10元".
            names[i] = (ticket.couponName != null ? ticket.couponName : ticket.title) + "  -" + ticket.deduction + "元";
        }
        new AlertDialog.Builder(this).setTitle("选择优惠券")
                .setSingleChoiceItems(names, tickets.indexOf(selectedTicket), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes tickets directly, because the labels were built from that
                        // list in the same order.
                        select(tickets.get(which));
                        dialog.dismiss();
                        onTicketSelected(selectedTicket);
                    }
                })
                .setNegativeButton("不使用优惠券", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(null);
                        onSkip();
                    }
                })
                .show();
    }

    private void select(TicketInfo ticket) {
        for (TicketInfo each : tickets) {
            // Exactly one coupon, or none when ticket is null, carries local_selected; coupons are
            // matched by identity.
            each.local_selected = each == ticket;
        }
        selectedTicket = ticket;
    }

    /** The chosen coupon's id, "" for none. */
    public String getSelectedTicketId() {
        // Returns the id as text, or "" when no coupon is chosen.
        return selectedTicket == null ? "" : String.valueOf(selectedTicket.id);
    }

    public TicketInfo getSelectedTicket() {
        return selectedTicket;
    }

    public boolean isEmpty() {
        return tickets.isEmpty();
    }

    public int getTicketCount() {
        return tickets.size();
    }
}
