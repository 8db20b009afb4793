/*
 * Pager with one AdRedListFragment per id in the "ids" extra, titled by the "titleArray" extra.
 * Titles and fragments pair by position, so the two extras must have matching order and length.
 */
package com.belsavel.app.activity;

import android.support.v4.app.Fragment;

import com.belsavel.app.base.BasePagerActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.AdRedListFragment;

import java.util.ArrayList;
import java.util.List;

public class AdRedListActivity extends BasePagerActivity {
    List<Fragment> fragments = new ArrayList<>();
    private String[] titleArray;
    private ArrayList<Integer> ids;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both extras are read before super.initView() runs, so they are already set when the base
        // class runs.
        titleArray = getIntent().getStringArrayExtra("titleArray");
        ids = getIntent().getIntegerArrayListExtra("ids");
        setTitleText("动态");
        super.initView();
    }

    @Override
    protected List<Fragment> getFragments() {
        // Appends to the fragments field, which is never cleared, so each call adds another full
        // set of tabs.
        for (Integer id : ids) {
            fragments.add(AdRedListFragment.newInstance(id));
        }
        return fragments;
    }


    @Override
    protected String[] getTitles() {
        return titleArray;
    }

}
