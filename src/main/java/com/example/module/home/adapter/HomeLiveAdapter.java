/*
 * Lists live lectures as item_home_live rows that show only each lecture's title. Counting,
 * inflation and row reuse come from TextListAdapter.
 */
package com.example.module.home.adapter;

import android.content.Context;

import com.example.module.home.data.bean.LiveInfo;
import com.example.module.home.R;

import java.util.List;

public class HomeLiveAdapter extends TextListAdapter<LiveInfo> {

    public HomeLiveAdapter(Context context, List<LiveInfo> list) {
        super(context, list, R.layout.item_home_live);
    }

    @Override
    CharSequence text(LiveInfo item) {
        return item.getTitle();
    }
}
