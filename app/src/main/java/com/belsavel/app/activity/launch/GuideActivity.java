/*
 * Runs the first-launch guide. One full-screen image page is built per entry of GUIDE_IMAGES,
 * handed to GuideViewPagerAdapter and shown in the pager. A page-change listener reveals the
 * welcome button only on the last page. Tapping that button opens the main screen, records through
 * Prefs that the guide has been seen, and closes this screen.
 */
package com.belsavel.app.activity.launch;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.activity.launch.adapter.GuideViewPagerAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.widget.SuperButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:引导页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 引导图片资源
     */
    private static final int[] GUIDE_IMAGES = {2131623981, 2131623982, 2131623983};
    /**
     * 引导页视图集合
     */
    private List<View> pageViews;

    /**
     * Holds the same list as pageViews, so the pager reuses these page views rather than
     * rebuilding them.
     */
    private GuideViewPagerAdapter adapter;
    @BindView(R.id.guide_viewpager)
    ViewPager guideViewpager;

    @BindView(R.id.guide_lay)
    LinearLayout guideLay;
    @BindView(R.id.welcome_btn)
    SuperButton welcomeBtn;

    /**
     * 创建ViewPager的展示图片
     *
     * @param res 图片资源
     * @return imageView
     */
    private View createPageImage(int res) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        // The picture is set as the background, which stretches to the view's bounds, so the scale
        // type set above does not affect how it is drawn.
        imageView.setBackgroundResource(res);
        return imageView;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        pageViews = new ArrayList<>();
        // The page order follows GUIDE_IMAGES, so page i shows GUIDE_IMAGES[i].
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            pageViews.add(createPageImage(GUIDE_IMAGES[i]));
        }

        welcomeBtn.setOnClickListener(this);

        adapter = new GuideViewPagerAdapter(pageViews);
        guideViewpager.setAdapter(adapter);

        guideViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With three images only index 2 shows the button, and paging back from it hides
                // the button again.
                if (i == GUIDE_IMAGES.length - 1) {
                    welcomeBtn.setVisibility(View.VISIBLE);
                } else {
                    welcomeBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Calling finish after starting the main screen keeps back navigation from returning to
        // the guide. The Prefs flag is set only here, so leaving the guide any other way does not
        // record it.
        IntentLauncher.startMain(this);
        Prefs.setNotFirstInstall();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
