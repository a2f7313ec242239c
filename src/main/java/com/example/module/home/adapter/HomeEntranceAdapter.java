/*
 * Lays out home entrances as rows whose text is the title and whose top drawable is the entrance
 * icon, building on TextListAdapter for inflation, reuse and counting. getView first lets the base
 * class set the title, then adds the icon and a click handler that hands the row's position to the
 * listener registered through setOnHomeEntranceItemClickListner.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.home.R;
import com.example.module.home.data.bean.HomeEntrance;

import java.util.List;

/** Entrances shown by icon and title; a tap is reported by position. */
public class HomeEntranceAdapter extends TextListAdapter<HomeEntrance> {
    /**
     * Must be set before any row is tapped, because each row's click handler calls it directly.
     */
    private HomeEntranceListener listener;

    public HomeEntranceAdapter(Context context, List<HomeEntrance> list) {
        super(context, list, R.layout.item_home_entrance);
    }

    public void setOnHomeEntranceItemClickListner(HomeEntranceListener listener) {
        this.listener = listener;
    }

    @Override
    CharSequence text(HomeEntrance item) {
        return item.getTitle();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // The icon goes in the top slot (left, top, right, bottom order) so it sits above the
        // title, sized by its intrinsic bounds.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, list.get(position).getIconRes(), 0, 0);
        // A new handler is attached on every bind, so a recycled row reports the position it now
        // shows, not the one it was first made for.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHomeEntranceItemClick(position);
            }
        });
        return textView;
    }

    public interface HomeEntranceListener {
        void onHomeEntranceItemClick(int position);
    }
}
