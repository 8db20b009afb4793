/*
 * Inflates a layout holding a SlidingTabLayout and a ViewPager and sizes the tabs so tabCount of
 * them fill the screen width minus 15dp on each side. setAdapter binds titles and fragments to
 * both views. The inflate must run before findViews, and findViews before updateTabWidth, which
 * dereferences tabLayout.
 */
package com.belsavel.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.belsavel.app.R;
import com.belsavel.app.utils.DensityUtils;

import java.util.ArrayList;

public class TabViewPagerLayout extends LinearLayout {

    /**
     * Default of 6 tabs per screen width; the tabCount XML attribute replaces it.
     */
    private int tabCount = 6;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public TabViewPagerLayout(Context context) {
        this(context, null);
    }

    public TabViewPagerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabViewPagerLayout);
            try {
                // getInteger falls back to the current value, so a missing attribute keeps 6.
                tabCount = array.getInteger(R.styleable.TabViewPagerLayout_tabCount, tabCount);
            } finally {
                array.recycle();
            }
        }
        LayoutInflater.from(context).inflate(R.layout.widget_tab_view_pager_layout, this);

        findViews();

        updateTabWidth();
    }

    private void findViews() {
        tabLayout = findViewById(R.id.slidingTabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    private void updateTabWidth() {
        float screenWidth = DensityUtils.getScreenWidth();
        float padding = DensityUtils.dp2px(15.0F) * 2.0F;
        // For example, a 1080px screen with dp2px(15) at 45px gives (1080 - 90) / 6 = 165px
        // per tab. A tabCount of 0 yields Infinity, not an exception.
        float tabWidth = (screenWidth - padding) / tabCount;
        // The pixel width is converted back to dp before being passed to setTabWidth.
        tabLayout.setTabWidth(DensityUtils.pxToDp(tabWidth));
    }

    public void setAdapter(FragmentActivity activity, String[] titles, ArrayList<Fragment> fragments) {
        // Hands the pager, titles, activity and fragments to the tab layout, which binds them
        // together.
        tabLayout.setViewPager(viewPager, titles, activity, fragments);
    }
}
