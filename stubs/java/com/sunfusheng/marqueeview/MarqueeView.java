/*
 * startWithList replaces all lines and flips only when more than one item is given.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Stand-in for MarqueeView (com.sunfusheng.marqueeview), written from its callers: a ViewFlipper
 * with one line of text per item that flips through them; a tap reports the item's position.
 */
public class MarqueeView extends ViewFlipper {
    private OnItemClickListener listener;

    /**
     * In this stub only ViewFlipper reads attrs; the library also reads its own attributes, such
     * as interval and text size.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startWithList(List<?> items, int inAnimRes, int outAnimRes) {
        stopFlipping();
        removeAllViews();
        setInAnimation(getContext(), inAnimRes);
        setOutAnimation(getContext(), outAnimRes);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(String.valueOf(items.get(i)));
            textView.setSingleLine();
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, textView);
                }
            });
            addView(textView);
        }
        if (items.size() > 1) {
            startFlipping();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
