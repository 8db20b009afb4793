/*
 * Tabbed screen base that lays out activity_tabs, fills a ViewPager with the subclass's fragments
 * and titles, and links an optional TabLayout to it.
 */
package com.belsavel.app.base;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belsavel.app.R;

import java.util.List;

/**
 * 分页基类
 */
public abstract class BasePagerActivity extends BaseDarkToolBarActivity {

    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected BaseFragmentPagerAdapter pagerAdapter;

    @Override
    protected void initView() {

        // The super call runs the inherited status bar adaptation before the pager is built.
        super.initView();

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);

        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        // The fragments and titles are set before the adapter is attached, so the pager sees the
        // full page count from the start; getTitles must cover every fragment.
        pagerAdapter.setFragments(getFragments());
        pagerAdapter.setTitles(getTitles());
        viewPager.setAdapter(pagerAdapter);

        // The layout must contain the viewpager, but the tab layout is optional. onTabLayoutReady
        // runs only when it exists, after the tabs are created from the page titles.
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            onTabLayoutReady();
        }

    }

    protected void onTabLayoutReady() {

    }

    /**
     * 各分页的Fragment
     */
    protected abstract List<Fragment> getFragments();

    protected abstract String[] getTitles();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tabs;
    }
}
