/*
 * Shows the user's repayment records as a paged list grouped by month, with a popup filter.
 * onCreate asks for page 1 without setting any layout. The first reply, or the first reply after a
 * filter change (when repayRecord is null), builds the layout, the adapter and the load-more
 * listener; later replies append to the same list. computeLocalFields then recomputes the
 * per-month flags and running totals over the whole list for the row layout.
 */
package com.zalleza.loan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.renrenhua.BR;
import com.brabevik.base.adapter.SimpleAdapter;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.MonthRepayRecordModel;
import com.zalleza.loan.R;
import com.zalleza.loan.databinding.LoanActivityRepayHistoryBinding;
import com.zalleza.utils.AmountFormatter;
import com.zalleza.widget.EndlessRecyclerOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 还款记录
 */
public class RepayHistoryActivity extends RrhActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Holds the first reply of the current filter, and its list grows as further pages arrive;
     * null means the next reply starts over.
     */
    private MonthRepayRecordModel repayRecord;
    private RepayHistoryAdapter adapter;
    private LoanActivityRepayHistoryBinding binding;
    /**
     * 0 is the starting filter; the popup items set it to 1, 2, 3 or 4.
     */
    private int filterType = 0;
    /**
     * Taken from the server's pageNow after each reply; onLoadMore uses it only to decide whether
     * to show the finished notice.
     */
    private int pageNow = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.filterType = 0;
        requestHistory();
    }

    private void requestHistory() {
        getApiRequest().getRepayHistory(pageNow, pageSize, filterType);
    }

    @Override
    public void handleObjectResult(Object object, String message, String actionCode) {
        super.handleObjectResult(object, message, actionCode);
        if (!(object instanceof MonthRepayRecordModel))
            return;
        MonthRepayRecordModel preData = (MonthRepayRecordModel) object;
        if (repayRecord == null) {
            repayRecord = preData;
            // An empty first page shows the empty layout and returns before the adapter is used.
            // This matters because the adapter is still null on the very first load.
            if (repayRecord.list == null || repayRecord.list.size() == 0) {
                setContentView(R.layout.loan_activity_loan_empty_liangqing);
                return;
            }
            View view = getLayoutInflater().inflate(R.layout.loan_activity_repay_history, null);
            binding = DataBindingUtil.bind(view);
            setContentView(view);
            pageNow = repayRecord.pageNow;
            binding.setInfo(repayRecord);
            computeLocalFields(repayRecord.list);
            // Later pages are added to repayRecord.list, the same list given here, and are shown
            // through notifyDataSetChanged.
            adapter = new RepayHistoryAdapter(repayRecord.list, R.layout.loan_adapter_repay_history_item, BR.info);
            final LinearLayoutManager lm = new LinearLayoutManager(this);
            binding.listview.setLayoutManager(lm);
            EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener(lm) {
                @Override
                public void onLoadMore(int page_num) {
                    // hasNext comes from the latest page. When it is false only a notice is shown,
                    // and not while pageNow is still 1. While a new filter's first page is on its way
                    // (repayRecord null), nothing is asked.
                    if (repayRecord != null && repayRecord.hasNext) {
                        getApiRequest().getRepayHistory(page_num, pageSize, filterType);
                    } else {
                        if (pageNow != 1) {
                            showSdkMessage("全部加载完成");
                        }
                    }
                }
            };
            binding.listview.addOnScrollListener(scrollListener);
            binding.listview.setAdapter(adapter);
        } else {
            // Later pages supply only pageNow, hasNext and their rows; the other fields bound
            // through setInfo keep the first reply's values.
            pageNow = preData.pageNow;
            repayRecord.hasNext = preData.hasNext;
            repayRecord.list.addAll(preData.list);
            computeLocalFields(repayRecord.list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks the list in order, so records of one month must be next to each other. At each change
     * of monthAt, local_first is set and the running total resets to "0". Each record then gets
     * the month's running total so far in local_count, and local_last is set when the next record
     * is in another month. For months A, A, B, local_first is true, false, true, and local_last is
     * false, true and unset for the final record, which has no next record. Positive totals get a
     * leading '+'.
     */
    public void computeLocalFields(List<MonthRepayRecordModel.ListEntity> records) {
        String preMonth = "";
        String count = "0";
        int len = records.size();

        for (int i = 0; i < len; i++) {
            MonthRepayRecordModel.ListEntity record = records.get(i);
            record.changeMoney = AmountFormatter.formatChangeMoney(record.logType + "", record.changeMoney);
            /// compute count

            if (preMonth.equals(record.monthAt)) {
                record.local_first = false;
            } else {
                record.local_first = true;
                count = "0";
                preMonth = record.monthAt;
            }
            count = AmountFormatter.add(count, record.changeMoney);
            record.local_count = count;
            if (i + 1 < len) {
                MonthRepayRecordModel.ListEntity next = records.get(i + 1);
                if (!record.monthAt.equals(next.monthAt)) {
                    record.local_last = true;
                    record.local_count = count;
                } else {
                    record.local_last = false;
                }
            }
            if (Double.parseDouble(record.local_count) > 0) {
                record.local_count = "+" + record.local_count;
            }

        }
    }

    /**
     * Shows '本月' only when monthTime equals the current month in the exact 'yyyy年MM月' form, with
     * the month zero-padded; any other value is shown unchanged.
     */
    @BindingAdapter(value = {"monthTime"})
    public static void bindMonthTime(TextView textView, String monthTime) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        String now = format.format(date);
        textView.setText(now.equals(monthTime) ? "本月" : monthTime);
    }

    @BindingAdapter(value = {"monthTime2"})
    public static void bindCreatedDate(TextView textView, MonthRepayRecordModel.ListEntity model) {
        // the binding passes null until its row is given
        if (model == null) return;
        // Date reads createdAt as milliseconds since the epoch, and the formatter shows it in the
        // device's default time zone.
        Date date = new Date(model.createdAt);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        textView.setText(format.format(date));
    }


    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an instance of this screen already in the task and
     * closes the screens above it, instead of stacking a new one.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RepayHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //     Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.meun_cond) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // The popup is anchored to the view of the menu item, looked up by its id.
            PopupMenu popup = new PopupMenu(this, findViewById(R.id.meun_cond));
            popup.getMenuInflater().inflate(R.menu.menu_order, popup.getMenu());
            popup.setOnMenuItemClickListener(this);
            popup.show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Clearing repayRecord makes the response for the new filter rebuild the list instead of
        // appending to the old one, from its first page.
        repayRecord = null;
        pageNow = 1;
        // Items map to filterType values 1 to 4; an item outside these four still clears the state
        // above but sends no request.
        int itemId = item.getItemId();
        if (itemId == R.id.condition_pay) {
            filterType = 1;
            requestHistory();
        } else if (itemId == R.id.condition_repay) {
            filterType = 2;
            requestHistory();
        } else if (itemId == R.id.condition_recharge) {
            filterType = 3;
            requestHistory();
        } else if (itemId == R.id.condition_check) {
            filterType = 4;
            requestHistory();
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    class RepayHistoryAdapter extends SimpleAdapter<MonthRepayRecordModel.ListEntity> {
        /**
         * Passes the rows, the row layout and the binding variable id on to SimpleAdapter.
         */
        public RepayHistoryAdapter(List<MonthRepayRecordModel.ListEntity> datas, int layoutId, int BRId) {
            super(datas, layoutId, BRId);
        }
    }

}
