/*
 * Bottom-bar button that inflates its own icon and title, holds the fragment class it opens, and
 * caches the fragment instance once NavFragment creates it. setup must run before getTag or getClx
 * return anything useful. setSelected mirrors the selected state onto icon and title so their
 * selectors change together.
 */
package com.belsavel.app.nav;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavel.app.R;

/**
 * 一个自定义的底部按钮布局
 */

public class NavigationButton extends FrameLayout {
    //按钮对应的图片
    private ImageView icon;

    //按钮对应的文字
    private TextView title;

    //设置点击后展示的内容
    private Fragment fragment = null;

    //fragment点击后会显示的内容Fragment
    private Class<?> clx;

    //Fragment的标记，即Fragment的类名
    private String tag;

    public NavigationButton(Context context) {
        super(context);

        init();
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    /**
     * All four constructors call this; the layout is attached to this FrameLayout, so icon and
     * title exist before setup or setSelected.
     */
    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_main_nav_btn, this, true);

        icon = findViewById(R.id.iv_icon);
        title = findViewById(R.id.tv_title);
        TextView bubble = findViewById(R.id.tv_bubble);
    }

    public Class<?> getClx() {
        return clx;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * tag becomes the class's full name, which NavFragment passes as the fragment tag when it adds
     * the page.
     */
    public void setup(int iconRes, int titletRes, Class<?> clx) {
        icon.setImageResource(iconRes);
        setTextColors(ContextCompat.getColor(getContext(), R.color.main_color), 0xFF666666);
        title.setText(titletRes);
        this.clx = clx;
        tag = clx.getName();
    }

    /**
     * Propagates to icon and title so their state-based drawables and the text colour list react.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        icon.setSelected(selected);
        title.setSelected(selected);
    }

    /**
     * Overrides View.getTag to return the class-name tag rather than any view tag; null until
     * setup runs.
     */
    @Override
    public String getTag() {
        return tag;
    }

    /**
     * The first matching state wins: pressed or selected use checked, any unselected state uses
     * normal, so a pressed unselected button still shows checked.
     */
    private void setTextColors(int checked, int normal) {
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_selected};
        states[2] = new int[]{-android.R.attr.state_selected};

        int[] colors = new int[]{checked, checked, normal};

        ColorStateList textColorState = new ColorStateList(states, colors);
        //手动设置按钮的文字颜色
        title.setTextColor(textColorState);
    }
}
