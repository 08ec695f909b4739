/*
 * Shows the user's repayment records as a paged list that grows by appending each page the server
 * returns. The first request goes out when the fragment becomes visible and no page has arrived
 * yet. Later pages are asked for from the adapter's load-more callback, which moves pageNumber
 * forward, and showErrorMessage moves it back. Each CostRecordPageModel answer updates recordPage
 * and hasMore and appends its items. It then switches between the list and the empty container
 * according to how many rows the adapter holds in total.
 */
package com.zalleza.loan.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.base.base.RrhFragment;
import com.brabevik.umeng.Analytics;
import com.zalleza.datamanager.model.CostRecordPageModel;
import com.zalleza.loan.R;
import com.zalleza.loan.databinding.LoanFragmentAccountRechargeBinding;
import com.zalleza.utils.AmountFormatter;
import com.zalleza.utils.MoneyUtils;

import java.util.HashMap;

public class AccountRepaymentFragment extends RrhFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    //全类共享
    private int pageNumber = 1;

    private int pageSize = 10;

    private LoanFragmentAccountRechargeBinding binding;

    private RepaymentAdapter adapter = new RepaymentAdapter();

    /**
     * Stays null until the first record page arrives; until then every visible hint sends the
     * first request again.
     */
    private CostRecordPageModel recordPage = null;

    /**
     * False until the first answer, so a load-more callback before any page arrives ends the list;
     * afterwards it mirrors the last page's hasNext.
     */
    protected boolean hasMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflate = LayoutInflater.from(this.getActivity());
        // Inflated without a parent and then bound, so the binding and the returned view are the
        // same tree.
        View contentView = inflate.inflate(R.layout.loan_fragment_account_recharge, null);
        binding = DataBindingUtil.bind(contentView);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化recycleView(下拉刷新忽略)
        binding.rvAccountDetailFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With a preload number of 1, the adapter calls onLoadMoreRequested once binding comes
        // within one row of the end.
        adapter.setOnLoadMoreListener(this, binding.rvAccountDetailFragment);
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(1);

        binding.rvAccountDetailFragment.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && recordPage == null) {//该页面可获取焦点且未曾获取过数据才进行数据请求
            //umeng - 数据埋点 进入页面
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("refund_record_page", "点击");
            Analytics.onEvent(getActivity(), "my_journal_account_page", params);
            // Asks for whatever page pageNumber holds, which is 1 unless a load-more has already
            // moved it.
            getApiRequest().requestRepaymentRecords(pageNumber, pageSize);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        //没有更多
        if (!hasMore) {
            // With gone set to true the adapter hides its load-more view, then a footer with the
            // no-more text is added; this branch returns before pageNumber changes.
            adapter.loadMoreEnd(true);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View footerView = inflater.inflate(R.layout.loan_account_footer_view, null);
            TextView textView = (TextView) footerView.findViewById(R.id.footTextView);
            textView.setText("没有更多还款记录");
            adapter.addFooterView(footerView);
            return;

        }
        // Incremented before the request, and taken back in showErrorMessage if no answer comes.
        // From the initial page 1, the first load-more asks for page 2 of size 10.
        pageNumber++;

        getApiRequest().requestRepaymentRecords(pageNumber, pageSize);
        // Ends the load-more cycle right after sending, before any answer, so the adapter can call
        // again on a later scroll.
        adapter.loadMoreComplete();
    }

    @Override
    public void showErrorMessage(String code, String msg, String tag) {
        super.showErrorMessage(code, msg, tag);
        // A page that got no answer is asked for again by the next load-more.
        if (pageNumber > 1) pageNumber--;
    }


    @Override
    public void handleObjectResult(Object object, String retcode, String retErrorMsg) {
        super.handleObjectResult(object, retcode, retErrorMsg);
        if (object instanceof CostRecordPageModel) {
            // Any CostRecordPageModel answer, first page or later, replaces recordPage, which
            // stops setUserVisibleHint from repeating the first request.
            recordPage = (CostRecordPageModel) object;
            hasMore = recordPage.hasNext;


            // A null or empty list adds nothing, but the visibility check below still runs; a
            // first page with no items shows the empty container.
            if (recordPage.list != null && recordPage.list.size() > 0)
                adapter.addData(recordPage.list);
            // Decided on all rows held by the adapter, not on this page: an empty page 3 after 20
            // rows keeps the list visible.
            if (adapter.getData().size() == 0) {
                binding.accountDetailEmptyContainer.setVisibility(View.VISIBLE);
                binding.rvAccountDetailFragment.setVisibility(View.GONE);
                binding.tvEmptyTip.setText("暂无还款记录");
            } else {
                binding.accountDetailEmptyContainer.setVisibility(View.GONE);
                binding.rvAccountDetailFragment.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Binds each cost record item to the shared row layout and formats its money. It adds a coupon
     * note only when a deduction exists.
     */
    private class RepaymentAdapter extends BaseQuickAdapter<CostRecordPageModel.CostRecordItem, BaseViewHolder> {
        public RepaymentAdapter() {
            super(R.layout.loan_account_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, CostRecordPageModel.CostRecordItem item) {
            helper.setText(R.id.tv_detail_money, MoneyUtils.formatMoney(item.money))
                .setText(R.id.tv_detail_str, item.typeName)
                .setText(R.id.tv_account_detail_time, item.regTime)
                .setText(R.id.tv_account_detail_status_str, item.statusName);
            // A costMoney of 0 or below clears the coupon text, so a reused row never keeps an
            // earlier item's note.
            if (item.costMoney > 0) {
                String couponStr = "(优惠券抵扣" + AmountFormatter.format(item.costMoney) + "元）";

                helper.setText(R.id.couponStr, couponStr);
            } else {
                helper.setText(R.id.couponStr, "");
            }

            // The divider is hidden only for the first row, and only while adapter.getData() holds fewer
            // than two entries.
            if ((adapter.getData().size() < 2) && (helper.getPosition() == 0)) {
                helper.getView(R.id.view_divide).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.view_divide).setVisibility(View.VISIBLE);
            }
        }
    }
}
