/*
 * Lists tickets through a TicketAdapter that is given the fragment's ticketList, filling it page
 * by page through requestTickets with false. Every start resets paging and asks for page 1, and
 * the page-1 answer clears the list before adding its items. Scrolling calls loadData with the
 * fragment's own pageIndex, which advances only when a non-empty page arrives. Requests stop once
 * hasNext comes back false. The state given to the adapter and the empty-list text do not change
 * in this class.
 */
package com.zalleza.loan.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevik.base.base.RrhFragment;
import com.zalleza.datamanager.model.TicketInfo;
import com.zalleza.datamanager.model.TicketListModel;
import com.zalleza.loan.R;
import com.zalleza.loan.view.adapter.TicketAdapter;
import com.zalleza.widget.EmptyRecyclerView;
import com.zalleza.widget.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class InvalidTicketFragment extends RrhFragment {

    private EmptyRecyclerView recyclerView;
    private TicketAdapter adapter;
    private View emptyView;
    /**
     * This same list object is passed to the adapter; handleObjectResult clears and extends it,
     * then notifies the adapter.
     */
    private List<TicketInfo> ticketList = new ArrayList<>();
    /**
     * Stays STATE_INVALID for the life of the fragment and is what the adapter receives.
     */
    private int ticketState = InvalidTicketStates.STATE_INVALID;
    /**
     * Page the next request asks for; advanced only in handleObjectResult after a page with items.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Set true on every start so page 1 goes out. After that it follows the server's hasNext.
     */
    private boolean hasMore = true;

    /**
     * Stores state under the key ticket_state in the arguments bundle.
     */
    public static InvalidTicketFragment newInstance(int state) {
        InvalidTicketFragment invalidTicketFragment = new InvalidTicketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ticket_state", state);
        invalidTicketFragment.setArguments(bundle);
        invalidTicketFragment.setArguments(bundle);
        return invalidTicketFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loan_fragment_ticket, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.coupon_recycler);
        emptyView = view.findViewById(R.id.ll_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TicketAdapter(ticketList, ticketState);
        recyclerView.setAdapter(adapter);
        // The listener's own page count is not used; onLoadMore requests the fragment's pageIndex.
        InvalidTicketScrollListener ticketScrollListener = new InvalidTicketScrollListener(layoutManager);
        recyclerView.addOnScrollListener(ticketScrollListener);
        TextView emptyText = (TextView) view.findViewById(R.id.empty_text);
        emptyText.setText("暂无历史优惠券");
    }


    @Override
    public void onStart() {
        super.onStart();
        // Resets the page counter and hasMore on every start; page 1's answer replaces the list.
        pageIndex = 1;
        hasMore = true;
        loadData(pageIndex);
    }


    @Override
    public void handleObjectResult(Object object, String retcode, String retErrorMsg) {
        if (object instanceof TicketListModel) {
            TicketListModel ticketListModel = (TicketListModel) object;
            List<TicketInfo> newTicketList = ticketListModel.list;
            hasMore = ticketListModel.hasNext;
            // Page 1 again (after a restart) replaces what was shown.
            if (pageIndex == 1) ticketList.clear();
            // A null or empty page hands the empty view to the recycler and returns before
            // pageIndex moves, so a further scroll asks for the same page while hasMore is true.
            if (newTicketList == null || newTicketList.size() == 0) {
                recyclerView.setEmptyView(emptyView);
                return;
            }
            // After page 1 brings 10 tickets, pageIndex becomes 2 and the next scroll asks for
            // page 2.
            pageIndex++;
            ticketList.addAll(newTicketList);
            adapter.notifyDataSetChanged();
        }

    }


    private void loadData(int pageIndex) {
        // Once hasNext was false, no further request is made until the next start.
        if (!hasMore) {
            return;
        }
        getApiRequest().requestTickets(pageIndex, pageSize, false);
    }

    private class InvalidTicketScrollListener extends EndlessRecyclerOnScrollListener {

        public InvalidTicketScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore(int currentPage) {
            loadData(pageIndex);
        }
    }

    /**
     * Four int codes from 0 to 3; static but not final, so they can be reassigned.
     */
    public static class InvalidTicketStates {
        public static int STATE_UNUSED = 0;
        public static int STATE_USED = 1;
        public static int STATE_EXPIRED = 2;
        public static int STATE_INVALID = 3;
    }
}
