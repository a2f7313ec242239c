/*
 * Keeps its items in a list it owns and appends a page at a time through addAll, which chooses the
 * footer and notifies the whole set. Binding tells items from the footer by position. Subclasses
 * make item holders in OnCreateViewHolder, while a footer gets a plain holder over its layout. The
 * loading flag allows one load-more request at a time, until the next addAll or clear.
 */
package com.example.module.common.easyrecycleview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of items with one footer after them: the "more" footer after a page that added items
 * (binding it asks for the next page), the "no more" footer after a page that added nothing.
 * The footer's layout is its view type.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    /**
     * Layout ids double as view types. 0 means unset, and a footerRes of 0 means there is no
     * footer row.
     */
    private int moreRes, noMoreRes, footerRes;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreRes = layoutRes;
        loadMoreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreRes = layoutRes;
    }

    public void addAll(Collection<? extends T> items) {
        objects.addAll(items);
        // Example: with both footers set, adding 10 items puts the more footer at position 10, and
        // a later empty page swaps in the no-more footer. If setNoMore was never called, an empty
        // page leaves footerRes at 0 and the footer disappears.
        footerRes = items.isEmpty() ? noMoreRes : moreRes;
        loading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        footerRes = 0;
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return objects.size() + (footerRes != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item is type 0. The one row after the items carries the footer's layout id as its
        // type.
        return position < objects.size() ? 0 : footerRes;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The 0 check keeps an item of type 0 from matching a moreRes or noMoreRes that was left
        // unset at 0.
        if (viewType != 0 && (viewType == moreRes || viewType == noMoreRes)) {
            return new BaseViewHolder(parent, viewType);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < objects.size()) {
            holder.setData(objects.get(position));
        } else if (footerRes == moreRes && loadMoreListener != null && !loading) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
