/*
 * Shows a pager with one SecondListFragment per id passed in the intent, titled from the same
 * intent. initView reads the extras before calling super.initView, and getFragments and getTitles
 * return data built from those fields.
 */
package com.belsavel.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belsavel.app.base.BasePagerActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.SecondListFragment;

import java.util.ArrayList;
import java.util.List;

public class SecondListActivity extends BasePagerActivity {

    private String[] titles;
    private ArrayList<Integer> ids;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        titles = getIntent().getStringArrayExtra("titleArray");
        ids = getIntent().getIntegerArrayListExtra("ids");
        setTitleText(title);
        super.initView();
        // With zero or one id the tab strip is hidden; more ids make it scrollable.
        if (ids.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected List<Fragment> getFragments() {
        // Each call appends to the fragments field in id order rather than building a new list.
        for (Integer id : ids) {
            SecondListFragment newsFragment = SecondListFragment.newInstance(id);
            fragments.add(newsFragment);
        }
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return titles;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, since this screen makes no requests of its own.
        return null;
    }
}
