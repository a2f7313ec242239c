/*
 * Wraps one item view, either given or inflated from a layout, with a typed find-by-id helper and
 * a setData hook that subclasses override.
 */
package com.example.module.common.easyrecycleview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public <V extends View> V $(int id) {
        return itemView.findViewById(id);
    }

    public void setData(T data) {
    }
}
