/*
 * Empty fragment stub with layout id 0, a null presenter and no view setup, for use where only a
 * BaseFragment instance is needed.
 */
package com.belsavel.app.base;

import com.belsavel.app.base.mvp.BasePresenter;

public class BaseDelegateFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }


}
