/*
 * Lists PxBean entries by name in item_party rows; the list is supplied after construction rather
 * than passed in at creation.
 */
package com.example.module.home.adapter;

import android.content.Context;

import com.example.module.home.R;
import com.example.module.home.data.bean.PxBean;

import java.util.List;

public class PartyAdapter extends TextListAdapter<PxBean> {

    public PartyAdapter(Context context) {
        super(context, null, R.layout.item_party);
    }

    /**
     * Swaps in the whole new list and asks the attached view to redraw every row.
     */
    public void setDatas(List<PxBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    CharSequence text(PxBean item) {
        return item.getName();
    }
}
