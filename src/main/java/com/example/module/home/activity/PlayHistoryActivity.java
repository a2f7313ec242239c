package com.example.module.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;

/** The play history screen; for now it shows its title. */
public class PlayHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleTv = new TextView(this);
        titleTv.setText("播放历史");
        setContentView(titleTv);
    }
}
