/*
 * Feeds a ViewPager one TextView page per special, showing the special's name, with three pages
 * across the screen. The adapter inflates and adds each page in instantiateItem and removes it in
 * destroyItem. Because getItemPosition always answers POSITION_NONE, every page is rebuilt after a
 * data change.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.home.R;
import com.example.module.home.data.bean.SpecialListBean;

import java.util.List;

/** Specials side by side, three to a screen. */
public class HomeSpecialAdapter extends PagerAdapter {
    private Context context;
    private List<SpecialListBean> list;

    public HomeSpecialAdapter(Context context, List<SpecialListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public float getPageWidth(int position) {
        // 1 / 3f is about 0.333 of the pager's width, so three pages show at once.
        return 1 / 3f;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that no existing page keeps its place, so after notifyDataSetChanged it
        // destroys and re-creates every page and new names appear.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_home_special, container, false);
        textView.setText(list.get(position).getName());
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
