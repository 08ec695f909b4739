/*
 * Binds a list of coupons to rows of loan_adapter_ticket_item, with one Holder per row caching its
 * four text views. The list and a state number are fixed at construction. The state only decides
 * the amount's colour: red when it equals STATE_UNUSED and grey otherwise. The list is read as is,
 * so callers that change it must notify the adapter themselves.
 */
package com.zalleza.loan.view.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalleza.datamanager.model.TicketInfo;
import com.zalleza.loan.R;

import java.util.List;

/**
 * The coupons of a list: name, amount, validity and notes. The list's state (TicketStates) greys
 * out the rows of coupons no longer usable.
 */
public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.Holder> {
    /**
     * Compared with the state passed to the constructor.
     */
    private static final int STATE_UNUSED = 0;
    private final List<TicketInfo> tickets;
    private final int state;

    public TicketAdapter(List<TicketInfo> tickets, int state) {
        this.tickets = tickets;
        this.state = state;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_adapter_ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TicketInfo ticket = tickets.get(position);
        // A null name falls back to the title, as in the coupon picker.
        holder.name.setText(ticket.couponName != null ? ticket.couponName : ticket.title);
        // The amount is prefixed with ¥, e.g. deduction 10 shows "¥10".
        holder.amount.setText("¥" + ticket.deduction);
        // Validity reads start 至 end, with both times as the coupon holds them.
        holder.time.setText(ticket.begin_time + " 至 " + ticket.end_time);
        holder.notes.setText(ticket.notes);
        // The colour is set on every bind because rows are reused.
        holder.amount.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                state == STATE_UNUSED ? R.color.red : R.color.color_ACACAC));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView amount;
        final TextView time;
        final TextView notes;

        Holder(View view) {
            super(view);
            // Views are looked up once per row here rather than on each bind.
            name = (TextView) view.findViewById(R.id.ticket_name);
            amount = (TextView) view.findViewById(R.id.ticket_amount);
            time = (TextView) view.findViewById(R.id.ticket_time);
            notes = (TextView) view.findViewById(R.id.ticket_notes);
        }
    }
}
