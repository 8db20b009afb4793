/*
 * Hosts one or two BillFragment pages in the pager base class, chosen by the "type" extra. Type 0
 * shows both pages with visible tabs, type 1 shows only page 1, type 2 shows only page 2, and the
 * tab row is hidden for any type above 0. start() puts the title and type into the launch intent,
 * and checkExtras rejects a missing or negative type, using a default title when none is given.
 * The screen uses no presenter.
 */
package com.belsavel.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belsavel.app.base.BasePagerActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.BillFragment;
import com.belsavel.app.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BasePagerActivity {
    private Integer type;
    private String title;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launch work from a non-Activity context.
     */
    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, BillActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String[] getTitles() {
        return context.getResources().getStringArray(2130903043);
    }

    @Override
    protected boolean checkExtras(Bundle bundle) {
        // The -1 default makes a missing extra fail the check; getFragments and initView unbox
        // type, so they rely on it being set here.
        type = bundle.getInt("type", -1);
        title = bundle.getString("title", "我的账单");
        return type > -1;
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // A type above 2, such as 3, passes checkExtras but matches neither branch, which leaves
        // the pager with no pages.
        if (type == 0 || type == 1) {
            fragments.add(BillFragment.newInstance(1));
        }
        if (type == 0 || type == 2) {
            fragments.add(BillFragment.newInstance(2));
        }
        return fragments;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(title);
        TabLayoutUtils.setIndicatorPadding(tabLayout, 50, 50);
        tabLayout.setTabMode(1);
        // Tabs are shown only for type 0, the only case with two pages.
        tabLayout.setVisibility(type > 0 ? View.GONE : View.VISIBLE);
    }
}
