package com.example.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.module.home.R;
import com.example.module.home.data.bean.HomeEntrance;

import java.util.List;

public class HomeEntranceAdapter extends BaseAdapter {
    private Context context;
    private List<HomeEntrance> list;
    private HomeEntranceListener listener;

    public HomeEntranceAdapter(Context context, List<HomeEntrance> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnHomeEntranceItemClickListner(HomeEntranceListener listener) {
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_entrance, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(list.get(position).getTitle());
        textView.setCompoundDrawablesWithIntrinsicBounds(0, list.get(position).getIconRes(), 0, 0);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHomeEntranceItemClick(position);
            }
        });
        return convertView;
    }

    public interface HomeEntranceListener {
        void onHomeEntranceItemClick(int position);
    }
}
