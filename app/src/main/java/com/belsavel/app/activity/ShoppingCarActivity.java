/*
 * Hosts a ShoppingCarFragment in a container, with no presenter and no data loading of its own.
 * initView reuses a fragment already in the container and otherwise adds a new one, so recreation
 * does not stack a second copy.
 */
package com.belsavel.app.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.fragment.ShoppingCarFragment;

public class ShoppingCarActivity extends BaseActivity {


    private ShoppingCarFragment fragment;

    @Override
    protected int getLayoutId() {
        return 2131492955;
    }

    @Override
    protected void initView() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(2131296487) instanceof ShoppingCarFragment) {
            fragment = (ShoppingCarFragment) manager.findFragmentById(2131296487);
            return;
        }
        fragment = ShoppingCarFragment.newInstance(true);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(2131296487, fragment);
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of losing the add if that saved state is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
