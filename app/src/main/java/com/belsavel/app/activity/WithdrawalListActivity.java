/*
 * Tabbed screen of withdrawal records. It builds one WithdrawalListFragment for each entry of the
 * intent's titleArray list and passes that entry as the fragment's type. initView reads the list,
 * sets the title and calls super.initView. It then fixes the tab layout and hides the tab strip
 * when there is at most one entry. The tab titles come from a string array resource through
 * getTitles.
 */
package com.belsavel.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belsavel.app.base.BasePagerActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalListActivity extends BasePagerActivity {
    private ArrayList<String> titleList;

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String[] getTitles() {
        return context.getResources().getStringArray(2130903052);
    }

    @Override
    protected void initView() {
        // getFragments loops over titleList, so the list must be set before anything calls it.
        titleList = getIntent().getStringArrayListExtra("titleArray");

        setTitleText("提现记录");
        super.initView();
        TabLayoutUtils.setIndicatorPadding(tabLayout, 50, 50);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With zero or one entry there is nothing to switch between, so the tab strip is hidden.
        if (titleList.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> mTabContents = new ArrayList<>();
        // The fragments follow the order of titleList.
        for (String type : titleList) {
            mTabContents.add(WithdrawalListFragment.newInstance(type));
        }
        return mTabContents;
    }

}
