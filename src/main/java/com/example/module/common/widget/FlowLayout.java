/*
 * Measures every child, then uses placeRows in both passes. onMeasure calls it without placing
 * anything to learn the total height, and onLayout calls it again with the final width to position
 * each child. Rows fill greedily from left to right and stack downward, each row as tall as its
 * tallest child.
 */
package com.example.module.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its children out in rows, wrapping to a new row when one is full. setAdapter inflates one
 * child per item; with setAlignByCenter(1) each row is centred.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Only 1 centres the rows. 0, the default, or any other value keeps them at the left.
     */
    private int alignByCenter;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignByCenter(int alignByCenter) {
        this.alignByCenter = alignByCenter;
        requestLayout();
    }

    public <T> void setAdapter(List<T> list, int layoutRes, ItemView<T> itemView) {
        // Drops earlier children, so each call replaces the whole content. itemView fills each
        // view before it is added.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            itemView.getCover(list.get(i), new ViewHolder(view), view, i);
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is always the spec's size, even under wrap_content. Only the height is
        // resolved from the rows.
        setMeasuredDimension(width, resolveSize(placeRows(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeRows(r - l, true);
    }

    /** Walks the children row by row, laying them out when layout is set; returns the height. */
    private int placeRows(int width, boolean layout) {
        int top = 0;
        int start = 0;
        while (start < getChildCount()) {
            int end = start;
            int rowWidth = 0;
            int rowHeight = 0;
            // The end == start case puts at least one child in every row, so the loop always
            // advances. Example: a width of 300 and children 120, 120 and 100 give rows [120, 120]
            // and [100], because 240 + 100 exceeds 300.
            while (end < getChildCount() && (end == start || rowWidth + getChildAt(end).getMeasuredWidth() <= width)) {
                rowWidth += getChildAt(end).getMeasuredWidth();
                rowHeight = Math.max(rowHeight, getChildAt(end).getMeasuredHeight());
                end++;
            }
            // Centring example: a row 240 wide within 300 starts at 30.
            int left = alignByCenter == 1 ? (width - rowWidth) / 2 : 0;
            // In the measure pass this loop is skipped and only the row heights are added.
            for (int i = start; layout && i < end; i++) {
                View child = getChildAt(i);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
            top += rowHeight;
            start = end;
        }
        return top;
    }

    public interface ItemView<T> {
        void getCover(T item, ViewHolder holder, View inflate, int position);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
