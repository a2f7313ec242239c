/*
 * Lays out entrances with item_home_especially, reusing TextListAdapter for the title text and row
 * reuse. getView lets the base class set the title, then puts the entry's icon above it and
 * attaches a click handler that passes the row's position to the listener set through
 * setOnHomeEspeciallyItemClickListner.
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
public class HomeEspeciallyAdapter extends TextListAdapter<HomeEntrance> {
    /**
     * Must be set before any row is tapped, because each row's click handler calls it directly.
     */
    private HomeEspeciallyListener listener;

    public HomeEspeciallyAdapter(Context context, List<HomeEntrance> list) {
        super(context, list, R.layout.item_home_especially);
    }

    public void setOnHomeEspeciallyItemClickListner(HomeEspeciallyListener listener) {
        this.listener = listener;
    }

    @Override
    CharSequence text(HomeEntrance item) {
        return item.getTitle();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // Top slot of the left, top, right, bottom order, so the icon sits above the title at its
        // intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, list.get(position).getIconRes(), 0, 0);
        // Replaced on every bind, so a reused row reports its current position.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHomeEspeciallyItemClick(position);
            }
        });
        return textView;
    }

    public interface HomeEspeciallyListener {
        void onHomeEspeciallyItemClick(int position);
    }
}
