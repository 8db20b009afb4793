/*
 * Two-tab pager of the user's own ad red packets. Both tabs are AdSendFragment with type "ad",
 * told apart only by index 0 and 1. The tab titles come from the ad_red_type string array, so that
 * array's order must match those indices.
 */
package com.belsavel.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.belsavel.app.R;
import com.belsavel.app.base.BasePagerActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.AdSendFragment;
import com.belsavel.app.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class AdRedHasSendListActivity extends BasePagerActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的广告红包");
        // Pads the tab indicator by 50 on each side. Fixed mode shows both tabs at once instead of
        // in a scrolling strip.
        TabLayoutUtils.setIndicatorPadding(tabLayout, 50, 50);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> datas = new ArrayList<>();
        datas.add(AdSendFragment.newInstance(0, "ad"));
        datas.add(AdSendFragment.newInstance(1, "ad"));
        return datas;
    }

    @Override
    protected String[] getTitles() {
        return context.getResources().getStringArray(R.array.ad_red_type);
    }
}
