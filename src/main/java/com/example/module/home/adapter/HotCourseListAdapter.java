package com.example.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.home.R;

import java.util.List;

public class HotCourseListAdapter extends BaseAdapter {
    private Context context;
    private List<CourseInfoBean> list;

    public HotCourseListAdapter(Context context, List<CourseInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_course, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(list.get(position).getName());
        return convertView;
    }
}
