/*
 * Lists courses as item_hot_course rows, each showing only the course name. Counting, inflation
 * and row reuse come from TextListAdapter.
 */
package com.example.module.home.adapter;

import android.content.Context;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.home.R;

import java.util.List;

public class HotCourseListAdapter extends TextListAdapter<CourseInfoBean> {

    public HotCourseListAdapter(Context context, List<CourseInfoBean> list) {
        super(context, list, R.layout.item_hot_course);
    }

    @Override
    CharSequence text(CourseInfoBean item) {
        return item.getName();
    }
}
