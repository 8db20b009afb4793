/*
 * Shows a tabbed pager of fan lists. The tab titles and the type ids come from the "titleArray"
 * and "ids" intent extras, and each id becomes one FansFragment tab.
 */
package com.belsavel.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.belsavel.app.base.BasePagerActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.FansFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 *
 */
public class FansActivity extends BasePagerActivity {

    private String[] titleArray;
    private ArrayList<Integer> fragmentIds;
    /**
     * getFragments appends to this list on each call and never clears it.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        titleArray = getIntent().getStringArrayExtra("titleArray");
        fragmentIds = getIntent().getIntegerArrayListExtra("ids");
        setTitleText("");
        // The extras are read before super.initView, so titleArray and fragmentIds are already set
        // if the base class asks for titles or fragments while it runs.
        super.initView();

        // In fixed mode, all tabs share the bar's width and the bar does not scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected List<Fragment> getFragments() {
        // A missing "ids" extra leaves fragmentIds null, and this loop then throws
        // NullPointerException.
        for (Integer type : fragmentIds) {
            fragments.add(FansFragment.newInstance(type));
        }
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return titleArray;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter of its own.
        return null;
    }
}
