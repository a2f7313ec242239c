/*
 * Shows a list of CourseChannelBean as rows of channel names. Each row is the root TextView of the
 * item_classify layout. setDatas swaps the list and redraws every row, and a tap passes the bound
 * bean to the SetMoreChannelPopListener.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.home.R;
import com.example.module_video.bean.CourseChannelBean;

import java.util.ArrayList;
import java.util.List;

/** The channels of the "更多" popup; a tap reports the channel. */
public class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so there are no rows before setDatas.
     */
    private List<CourseChannelBean> datas = new ArrayList<>();
    private SetMoreChannelPopListener listener;

    public ClassifyAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<CourseChannelBean> datas) {
        // Keeps the caller's list itself. It must not be null, since getItemCount reads its size.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setMoreClickListener(SetMoreChannelPopListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract. The item layout's
        // root must be a TextView for the cast in binding.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the click listener below captures this row's bean. A new listener replaces
        // the old one on each bind.
        final CourseChannelBean bean = datas.get(position);
        ((TextView) holder.itemView).setText(bean.getChannelName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener has to be set before the first tap, because it is not checked for
                // null here.
                listener.onClickChannel(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface SetMoreChannelPopListener {
        void onClickChannel(CourseChannelBean courseChannelBean);
    }
}
