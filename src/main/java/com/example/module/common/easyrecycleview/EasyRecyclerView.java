/*
 * Stacks two views in one FrameLayout and switches between them: a SwipeRefreshLayout holding the
 * RecyclerView, and a centred error text that starts hidden. showError stops the spinner, hides
 * the list and shows the text. The observer that setAdapter registers undoes this, and stops the
 * spinner, each time the adapter reports onChanged, which notifyDataSetChanged sends. Layout
 * manager and refresh listener are passed to the inner views, and load-more setup to the adapter.
 */
package com.example.module.common.easyrecycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with an error view shown by showError() until the
 * adapter's data changes again.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final TextView errorView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView);
        errorView = new TextView(context);
        errorView.setText("加载失败");
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        // Added after the refresh layout, so the error text is drawn above it.
        addView(refreshLayout);
        addView(errorView);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // Only onChanged is overridden, so item-range notifications leave the error text and
        // spinner as they are. Each call registers one more observer on the given adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setRefreshing(false);
                errorView.setVisibility(GONE);
                refreshLayout.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Only calls the given adapter's setMore and does not attach it, so the footer shows only if
     * the same adapter was passed to setAdapter.
     */
    public void setOnLoadMoreListener(int moreLayoutRes, RecyclerArrayAdapter adapter, RecyclerArrayAdapter.OnLoadMoreListener listener) {
        adapter.setMore(moreLayoutRes, listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void showError() {
        setRefreshing(false);
        refreshLayout.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
}
