/*
 * setBannerData calls the adapter set by loadImage and wires taps to the listener set by
 * setOnItemClickListener, so both must be set first; auto-play reposts a Runnable that moves to
 * the next page and wraps back to the first.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.List;

/**
 * Stand-in for the XBanner library (com.stx.xhb.xbanner), written from its callers: one page per
 * model, inflated from layoutRes and filled through loadBanner, one page shown at a time. Taps
 * are reported with the page's position; while auto-play is on, the next page shows every five
 * seconds.
 */
public class XBanner extends FrameLayout {
    private static final long INTERVAL = 5000;

    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private boolean autoPlayAble = true;
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % getChildCount());
            postDelayed(this, INTERVAL);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Only Transformer.Default is used: pages simply switch. */
    public void setPageTransformer(Transformer transformer) {
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    public void setBannerData(int layoutRes, final List<?> models) {
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            final View page = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            adapter.loadBanner(this, models.get(i), page, i);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(XBanner.this, models.get(position), page, position);
                }
            });
            addView(page);
        }
        show(0);
        startAutoPlay();
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (autoPlayAble && getChildCount() > 0) {
            postDelayed(next, INTERVAL);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }

    /**
     * Pages switch by turning visibility on and off, with no sliding, unlike the library, which
     * pages through a ViewPager.
     */
    private void show(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
