/*
 * Bottom navigation bar that shows one page fragment per button in a container supplied by the
 * host. setup stores the host's FragmentManager, container and listener, removes every other
 * fragment and selects the shop button. Each click then runs selectButton, which hides the
 * previous button's fragment and shows the new one, creating and adding it on first use.
 * Reselecting the current button calls the listener instead of switching.
 */
package com.belsavel.app.nav;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseLazyFragment;
import com.belsavel.app.fragment.AdRedMainFragment;
import com.belsavel.app.fragment.LocalFragment;
import com.belsavel.app.fragment.ShopHomeFragment;
import com.belsavel.app.fragment.ShoppingCarFragment;
import com.belsavel.app.fragment.UserMainFragment;

import java.util.List;

/**
 * 导航栏
 */
public class NavFragment extends BaseLazyFragment {
    @BindView(R.id.nav_main_shop)
    NavigationButton mNavItemShop;
    @BindView(R.id.nav_main_local)
    NavigationButton mNavItemLocal;
    @BindView(R.id.nav_main_red_ad)
    NavigationButton mNavItemAdRed;
    @BindView(R.id.nav_main_me)
    NavigationButton mNavItemMe;
    @BindView(R.id.nav_main_car)
    NavigationButton mNavItemCar;
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private NavigationButton currentButton;
    private NavigationListener listener;
    private Unbinder unbinder;

    /**
     * Each button gets its icon, title and the fragment class it opens; the ad button is set up
     * but hidden, so it cannot be tapped.
     */
    @Override
    protected void onViewBound(View rootView) {
        super.onViewBound(rootView);

        //商城
        mNavItemShop.setup(R.drawable.btn_shopmall, R.string.nav_main_shop, ShopHomeFragment.class);
        //本地
        mNavItemLocal.setup(R.drawable.btn_home, R.string.nav_main_local, LocalFragment.class);
        //购物车
        mNavItemCar.setup(R.drawable.btn_shop_chart, R.string.nav_main_car, ShoppingCarFragment.class);
        //广告
        mNavItemAdRed.setup(R.drawable.btn_ad, R.string.nav_main_red_ad, AdRedMainFragment.class);
        //我
        mNavItemMe.setup(R.drawable.btn_my, R.string.nav_main_me, UserMainFragment.class);
        //广告隐藏
        mNavItemAdRed.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_nav;
    }

    //为上面按钮提供点击事件
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // ButterKnife fills the @BindView fields and click handlers here; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the button fields and click listeners; the Unbinder throws if its bindings are
        // already cleared.
        unbinder.unbind();
    }

    private void notifyListener(NavigationButton button) {
        // Reads the field once into a local so the null check and the call use the same listener.
        NavigationListener listener = this.listener;
        if (listener != null) {
            listener.onNavigate(button);
        }
    }

    //除了本Fragment,删除其他的Fragment
    private void removeOtherFragments() {
        // Removes every fragment the manager holds except this one; commitNow applies the removals
        // synchronously, before setup's first switchFragment adds a page.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        List<Fragment> fragments = this.fragmentManager.getFragments();
        if (ft != null && fragments != null && fragments.size() != 0) {
            boolean needCommit = false;
            for (Fragment fragment : fragments) {
                if (fragment == this) {
                    continue;
                }
                if (fragment != null) {
                    ft.remove(fragment);
                    needCommit = true;
                }
            }
            if (needCommit) {
                ft.commitNow();
            }
        }
    }

    /**
     * Must run after the buttons are bound, since selectButton uses mNavItemShop, and
     * fragmentManager must be stored before removeOtherFragments reads it.
     */
    public void setup(Context context, FragmentManager fragmentManager, int containerId, NavigationListener listener) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = listener;

        //除去其他Fragment
        removeOtherFragments();

        //默认选择商城
        selectButton(this.mNavItemShop);
    }

    @OnClick({R.id.nav_main_shop, R.id.nav_main_local, R.id.nav_main_car, R.id.nav_main_red_ad, R.id.nav_main_me})
    public void onViewClicked(View view) {
        if (view instanceof NavigationButton) {
            NavigationButton navigationButton = (NavigationButton) view;
            selectButton(navigationButton);
        }
    }

    //选择按钮，即显示哪个页面
    private void selectButton(NavigationButton button) {
        // Example: with shop current, clicking shop again sends shop to the listener and changes
        // nothing; clicking local deselects shop, selects local, switches fragments and stores
        // local as current.
        NavigationButton oldButton = null;
        if (this.currentButton != null) {
            //重复点击当前按钮时，通知监听者
            oldButton = this.currentButton;
            if (oldButton == button) {
                notifyListener(oldButton);
                return;
            }
            //更新旧按钮
            oldButton.setSelected(false);
        }

        //更新新按钮
        button.setSelected(true);

        //切换到对应Fragment
        switchFragment(oldButton, button);

        //放置当前按钮
        this.currentButton = button;
    }

    //交换Fragment显示哪个界面
    private void switchFragment(NavigationButton oldButton, NavigationButton button) {
        // ft.commit schedules the hide, show or add asynchronously, unlike the commitNow in
        // removeOtherFragments.
        FragmentTransaction ft = fragmentManager.beginTransaction();

        //隐藏旧的Fragment
        if (oldButton != null && oldButton.getFragment() != null) {
            ft.hide(oldButton.getFragment());
        }

        if (button != null) {
            //首次使用Fragment未添加到FragmentManager管理下，那么需要添加
            if (button.getFragment() == null) {
                // Created by class name with no arguments, added under the button's tag (its class
                // name) and cached on the button, so later visits only show it.
                Fragment fragment = Fragment.instantiate(context, button.getClx().getName(), null);
                ft.add(containerId, fragment, button.getTag());
                button.setFragment(fragment);
            } else {
                //如果Fragment已经在FragmentManager管理下，那么只需要显示
                ft.show(button.getFragment());
            }
        }
        ft.commit();
    }

    //公布事件出去
    public interface NavigationListener {
        void onNavigate(NavigationButton button);
    }
}
