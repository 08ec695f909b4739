/*
 * Lists tickets for the ticket_state passed to newInstance, paging through requestTickets with
 * true. Every start resets paging and asks for page 1, whose answer clears the list before adding.
 * Later pages are requested by the scroll listener with the fragment's pageIndex, which moves only
 * when a page with items arrives. The state chooses the empty-list text and goes to the adapter,
 * but the request does not carry it.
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

public class ValidTicketFragment extends RrhFragment {

    private EmptyRecyclerView recyclerView;
    private TicketAdapter adapter;
    private View emptyView;
    private List<TicketInfo> ticketList = new ArrayList<>();
    /**
     * Only a default; onCreate replaces it from the arguments before the views are built.
     */
    private int ticketState = ValidTicketStates.STATE_UNUSED;
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Set true on every start so page 1 goes out. After that it follows the server's hasNext.
     */
    private boolean hasMore = true;

    public static ValidTicketFragment newInstance(int state) {
        ValidTicketFragment validTicketFragment = new ValidTicketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ticket_state", state);
        validTicketFragment.setArguments(bundle);
        validTicketFragment.setArguments(bundle);
        return validTicketFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments getArguments() returns null and the caught exception keeps
        // STATE_UNUSED; a missing key gives 0, which is the same state.
        try {
            ticketState = getArguments().getInt("ticket_state");
        } catch (NullPointerException e) {
            ticketState = ValidTicketStates.STATE_UNUSED;
        }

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
        // The adapter receives this fragment's ticketList, the list that handleObjectResult clears
        // and extends, and the state from onCreate.
        adapter = new TicketAdapter(ticketList, ticketState);
        recyclerView.setAdapter(adapter);
        ValidTicketScrollListener ticketScrollListener = new ValidTicketScrollListener(layoutManager);
        recyclerView.addOnScrollListener(ticketScrollListener);
        TextView emptyText = (TextView) view.findViewById(R.id.empty_text);
        // Expired and invalid states share the history text; any other state, e.g. 0 or 1, gets
        // the plain no-tickets text.
        if (ticketState == ValidTicketStates.STATE_EXPIRED)
            emptyText.setText("暂无历史优惠券");
        else if (ticketState == ValidTicketStates.STATE_INVALID)
            emptyText.setText("暂无历史优惠券");
        else emptyText.setText("暂无优惠券");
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
            // A null or empty page hands over the empty view and returns with pageIndex unchanged,
            // so the next scroll repeats that page while hasMore is true.
            if (newTicketList == null || newTicketList.size() == 0) {
                recyclerView.setEmptyView(emptyView);
                return;
            }
            // A non-empty page 1 moves pageIndex to 2, so the following scroll asks for page 2.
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
        // Only the page values and true are sent; ticketState plays no part in this request.
        getApiRequest().requestTickets(pageIndex, pageSize, true);
    }

    private class ValidTicketScrollListener extends EndlessRecyclerOnScrollListener {

        public ValidTicketScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore(int currentPage) {
            loadData(pageIndex);
        }
    }

    /**
     * Int codes 0 to 3; static and not final.
     */
    public static class ValidTicketStates {
        public static int STATE_UNUSED = 0;
        public static int STATE_USED = 1;
        public static int STATE_EXPIRED = 2;
        public static int STATE_INVALID = 3;
    }
}
