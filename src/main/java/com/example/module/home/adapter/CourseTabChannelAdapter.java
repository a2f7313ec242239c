/*
 * Shows a list of CourseChannelBean as a row of tabs with channel names. Each tab is the root
 * TextView of the item_course_tab_channel layout. setDatas swaps the list and redraws every tab,
 * and a tap passes the tab's position to the OnCourseChannelListener.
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

/** The channel tab row; a tap reports the tab's position. */
public class CourseTabChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so there are no tabs before setDatas.
     */
    private List<CourseChannelBean> datas = new ArrayList<>();
    private OnCourseChannelListener listener;

    public CourseTabChannelAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<CourseChannelBean> datas) {
        // Keeps the caller's list itself. It must not be null, since getItemCount reads its size.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnCourseChannelClickListener(OnCourseChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract. The item layout's
        // root must be a TextView for the cast in binding.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_tab_channel, parent, false)) {
        };
    }

    /**
     * The position is captured at bind time. setDatas redraws every tab, so after a swap it again
     * matches the tab.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(datas.get(position).getChannelName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener has to be set before the first tap, because it is not checked for
                // null here.
                listener.onClickCourseChannel(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnCourseChannelListener {
        void onClickCourseChannel(int position);
    }
}
