/*
 * Feeds a ViewPager one ImageView page per family entry, each showing that entry's icon resource.
 * Pages are inflated on demand in instantiateItem, added to the container there and removed again
 * in destroyItem. Since getPageWidth returns a quarter, four pages share the pager's width, and a
 * tap on a page passes its position to the listener set through setOnHomefamilyItemClickListner.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.module.home.R;
import com.example.module.home.data.bean.FamilyBean;

import java.util.List;

/** Family icons side by side, four to a screen; a tap is reported by position. */
public class HomePartyAdapter extends PagerAdapter {
    private Context context;
    private List<FamilyBean> list;
    /**
     * Must be set before a page is tapped, because each page's click handler calls it directly.
     */
    private HomeFamilyListener listener;

    public HomePartyAdapter(Context context, List<FamilyBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnHomefamilyItemClickListner(HomeFamilyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public float getPageWidth(int position) {
        // A fraction of the pager's width: 1 / 4f is 0.25, so four pages fill one screen; the f
        // forces float division, as 1 / 4 would be 0.
        return 1 / 4f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key each page is tracked by is its view itself, since instantiateItem returns the
        // ImageView it adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_home_family, container, false);
        imageView.setImageResource(list.get(position).getIconRes());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHomeFamilyItemClick(position);
            }
        });
        // The adapter has to add the page to the container itself; the pager only keeps the
        // returned key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface HomeFamilyListener {
        void onHomeFamilyItemClick(int position);
    }
}
