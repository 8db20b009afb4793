/*
 * A pager screen with three AdSendFragment pages, all created with the "fans" argument and
 * differing only by the index 1, 2 or 3. Its tab titles come from the red_packet string array. The
 * title bar's right-hand action opens FansMySendListActivity.
 */
package com.belsavel.app.activity;

import android.support.v4.app.Fragment;

import com.belsavel.app.R;
import com.belsavel.app.base.BasePagerActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.AdSendFragment;

import java.util.ArrayList;
import java.util.List;

public class AdFansActivity extends BasePagerActivity {

  @Override
  protected void initView() {
    super.initView();

    setTitleText("我的粉丝红包");
    setRightTitle("发送历史");
    titleLayout.setRightClickListener(view -> openActivity(FansMySendListActivity.class));

    tabLayout.setTabMode(1);
  }

  /**
   * A new list is built on each call, and the pages are kept in the order 1, 2, 3.
   */
  @Override
  protected List<Fragment> getFragments() {

    List<Fragment> fragments = new ArrayList<>();
    fragments.add(AdSendFragment.newInstance(1,"fans"));
    fragments.add(AdSendFragment.newInstance(2,"fans"));
    fragments.add(AdSendFragment.newInstance(3,"fans"));
    return fragments;
  }

  @Override
  protected String[] getTitles() {
    return context.getResources().getStringArray(R.array.red_packet);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }
}
