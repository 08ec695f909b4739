// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library, not served
// here): rows from one item layout, header and footer views, item clicks, and loading more when
// the list nears its end.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER = 0x111;
    private static final int FOOTER = 0x333;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadMoreEnd;
    private int preLoadNumber = 1;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = vertical(header);
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = vertical(footer);
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    private LinearLayout vertical(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnabled = true;
    }

    public void setEnableLoadMore(boolean enable) {
        this.loadMoreEnabled = enable;
    }

    /** How many rows before the end the next page is asked for. */
    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = preLoadNumber;
    }

    /** The page asked for has arrived: the next one may be asked for. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** There are no more pages. */
    public void loadMoreEnd(boolean gone) {
        // In this stub the gone argument is ignored and nothing is shown. The library's
        // loadMoreEnd instead shows a no-more-data footer unless gone is true.
        loading = false;
        loadMoreEnd = true;
    }

    @Override
    public int getItemCount() {
        // In this stub the count never includes a load-more row. The library adds one for its
        // load-more view while load more is enabled and a listener is set.
        return getHeaderLayoutCount() + data.size() + (footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER;
        }
        return position - getHeaderLayoutCount() < data.size() ? 0 : FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER) {
            view = detach(headerLayout);
        } else if (viewType == FOOTER) {
            view = detach(footerLayout);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    private static View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (holder.getItemViewType() != 0) {
            return;
        }
        final int index = position - getHeaderLayoutCount();
        convert(holder, data.get(index));
        holder.itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
        if (loadMoreEnabled && loadMoreListener != null && !loading && !loadMoreEnd
                && index >= data.size() - 1 - preLoadNumber) {
            loading = true;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }
}
