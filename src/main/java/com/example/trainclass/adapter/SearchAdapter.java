/*
 * Shows PxbInfo search results in a RecyclerArrayAdapter, with each row inflated from
 * item_search_px and only the name filled in. The same holder type is created for every view type,
 * and the holder binds each item to its name TextView.
 */
package com.example.trainclass.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.trainclass.R;
import com.example.trainclass.bean.PxbInfo;

public class SearchAdapter extends RecyclerArrayAdapter<PxbInfo> {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PxbViewHolder(parent);
    }

    private static class PxbViewHolder extends BaseViewHolder<PxbInfo> {
        /**
         * Field initializers run only after the super constructor returns, so this lookup happens
         * once the row layout has been handed to the base holder.
         */
        private TextView pxNameTv = $(R.id.pxNameTv);

        PxbViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_px);
        }

        @Override
        public void setData(PxbInfo data) {
            pxNameTv.setText(data.getName());
        }
    }
}
