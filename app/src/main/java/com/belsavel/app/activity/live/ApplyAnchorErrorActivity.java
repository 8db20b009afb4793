/*
 * Shows an error screen with a title bar, icon, tip text and a reapply button. Tapping the button
 * starts the apply-anchor flow again and closes this screen. It has no presenter and loads no
 * data, so all of its behaviour is set up in initView.
 */
package com.belsavel.app.activity.live;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.widget.CustomTitleLayout;
import com.belsavel.app.widget.SuperButton;

import com.belsavel.app.R;

public class ApplyAnchorErrorActivity extends BaseActivity {
    @BindView(R.id.title)
    CustomTitleLayout title;
    @BindView(2131296610)
    ImageView ivErrorIcon;
    @BindView(2131297204)
    TextView tvTip;
    @BindView(2131296894)
    SuperButton sbReapply;

    @Override
    protected int getLayoutId() {
        return 2131492905;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);

        // The apply flow is launched with argument 2 before finish(), so this error screen leaves
        // the back stack once the user reapplies.
        sbReapply.setOnClickListener(v -> {
            IntentLauncher.startApplyAnchor(context, 2);
            finish();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
