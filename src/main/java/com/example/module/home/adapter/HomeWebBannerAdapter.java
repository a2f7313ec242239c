/*
 * Shows banner links as item_web_banner rows that display only each link's name. Row reuse and
 * counting come from TextListAdapter.
 */
package com.example.module.home.adapter;

import android.content.Context;

import com.example.module.home.data.bean.LinkBean;
import com.example.module.home.R;

import java.util.List;

public class HomeWebBannerAdapter extends TextListAdapter<LinkBean> {

    public HomeWebBannerAdapter(Context context, List<LinkBean> list) {
        super(context, list, R.layout.item_web_banner);
    }

    @Override
    CharSequence text(LinkBean item) {
        return item.getName();
    }
}
