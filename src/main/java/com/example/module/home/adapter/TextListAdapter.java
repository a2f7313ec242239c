/*
 * Base for adapters whose rows are a single TextView: a subclass picks the row layout in its
 * constructor and the row text through text(item). This class handles counting, item lookup and
 * view reuse for all of them.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Shows each item as the text of its row layout, whose root is a TextView. */
abstract class TextListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    private final int layoutRes;

    TextListAdapter(Context context, List<T> list, int layoutRes) {
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
    }

    /**
     * Gives one item's row text; it runs on every bind, including for recycled rows.
     */
    abstract CharSequence text(T item);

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
        // The id is just the position, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; otherwise the old TextView is reused and
        // only gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        ((TextView) convertView).setText(text(list.get(position)));
        return convertView;
    }
}
