/*
 * Shows ConcentricTreeRoomInfo entries as item_peace_world rows with only the name.
 * TextListAdapter provides counting, inflation and row reuse.
 */
package com.example.module.home.adapter;

import android.content.Context;

import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.R;

import java.util.List;

public class PeaceWorldListAdapter extends TextListAdapter<ConcentricTreeRoomInfo> {

    public PeaceWorldListAdapter(Context context, List<ConcentricTreeRoomInfo> list) {
        super(context, list, R.layout.item_peace_world);
    }

    @Override
    CharSequence text(ConcentricTreeRoomInfo item) {
        return item.getName();
    }
}
