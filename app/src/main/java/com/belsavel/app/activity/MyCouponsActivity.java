/*
 * Shows coupons in tabbed pages, one MyCouponsFragment per status value carried in the launching
 * intent, with the tab titles taken from the intent's "titleArray" extra. initView reads both
 * extras before calling the base initView, so they are in place if the base setup asks for
 * fragments and titles. No presenter or data loading happens at this level.
 */
package com.belsavel.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.belsavel.app.base.BasePagerActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.MyCouponsFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsActivity extends BasePagerActivity {

    private String[] titles;
    private ArrayList<Integer> statuses;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {

        titles = getIntent().getStringArrayExtra("titleArray");
        statuses = getIntent().getIntegerArrayListExtra("status");
        setTitleText("优惠券");
        super.initView();
        // MODE_FIXED spreads the tabs evenly across the width instead of a scrolling strip.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected List<Fragment> getFragments() {
        // Each status becomes one page, in list order; the fragments field is appended to on every
        // call and never reset here.
        for (Integer status : statuses) {
            fragments.add(MyCouponsFragment.newInstance(status));
        }
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return titles;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; each page fragment does its own loading.
        return null;
    }

}
