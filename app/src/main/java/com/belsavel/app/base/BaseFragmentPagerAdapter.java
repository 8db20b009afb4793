/*
 * Serves a list of fragments and a matching title array to a ViewPager, one page per fragment,
 * with titles looked up by the same position.
 */
package com.belsavel.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so the one-argument constructor gives zero pages until setFragments is called.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // Keeps the caller's list itself, so later setFragments calls clear and refill that same
        // list.
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setFragments(List<Fragment> value) {
        // Copies the items in, replacing any previous pages.
        this.fragments.clear();
        this.fragments.addAll(value);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be non-null and at least as long as the fragment list, or this throws for
        // the extra positions.
        return titles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        if (object instanceof View) {
            View view = (View) object;
        } else if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            View view = fragment.getView();
        }
    }
}
