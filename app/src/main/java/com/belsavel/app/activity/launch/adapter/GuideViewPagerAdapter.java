/*
 * Serves a fixed list of prebuilt views to a ViewPager. instantiateItem attaches the view for a
 * position and returns that same view as the page key, and destroyItem detaches it.
 * isViewFromObject therefore compares by identity, because key and view are one object.
 */
package com.belsavel.app.activity.launch.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public GuideViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have been removed by destroyItem before it is added again, since a view
        // can have only one parent.
        container.addView(pages.get(position), 0);

        return pages.get(position);
    }
}
