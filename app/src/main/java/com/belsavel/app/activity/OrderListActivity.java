/*
 * Shows the user's orders as five fixed tabs, each an OrderListFragment created with a value from
 * 0 to 4, with titles from a string array resource. No presenter or data loading happens at this
 * level.
 */
package com.belsavel.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.belsavel.app.base.BasePagerActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BasePagerActivity {

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的订单");
        // This runs after the base setup and the title. MODE_FIXED gives every tab an equal share
        // of the width instead of a scrolling strip.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Pages are added in order 0 to 4, so each page's position equals the value passed to
        // newInstance; for example, the third tab holds newInstance(2).
        fragments.add(OrderListFragment.newInstance(0));
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(2));
        fragments.add(OrderListFragment.newInstance(3));
        fragments.add(OrderListFragment.newInstance(4));
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return context.getResources().getStringArray(2130903044);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
