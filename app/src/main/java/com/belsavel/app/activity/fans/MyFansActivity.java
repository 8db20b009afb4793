/*
 * Shows one FansFragment tab per id passed in the launching intent, with the intent's "titleArray"
 * strings as tab labels. ButterKnife binds the pager before the extras are read. When the "ids"
 * extra is missing, the method returns early and no adapter is set.
 */
package com.belsavel.app.activity.fans;

import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.FansFragment;
import com.belsavel.app.widget.TabViewPagerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的粉丝
 */
public class MyFansActivity extends BaseActivity {
    @BindView(R.id.tab_view_pager)
    TabViewPagerLayout tabViewPager;

    private   String[] titles;
    private ArrayList<Integer> ids;
    /**
     * Filled in the same order as ids, so tab i pairs titles[i] with the fragment built for
     * ids.get(i).
     */
    List<Fragment> fragments = new ArrayList();

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        titles =getIntent().getStringArrayExtra("titleArray");
        ids =getIntent().getIntegerArrayListExtra("ids");
        if (ids==null){
            return;
        }

        for(int id:ids){
            fragments.add(FansFragment.newInstance(id));
        }
        tabViewPager.setAdapter(this,titles,(ArrayList) fragments);
        }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
