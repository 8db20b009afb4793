/*
 * Shows the app's version name under a title bar and closes on the back button. The screen has no
 * presenter, so createPresenter returns null; onCreate binds the annotated fields with ButterKnife
 * and then fills the title and version text.
 */
package com.belsavel.app.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.about_ll)
    LinearLayout aboutLl;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * 获取当前应用版本名
     *
     * @return 应用版本名
     */
    private String getVersionName() {
        String versionName = "";
        try {
            // Reads versionName from the PackageInfo of this app's own package; if the lookup
            // throws, the trace is printed and the initial value is returned.
            versionName = this.getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields stay null until this bind call, so it must come before the setText calls
        // below.
        ButterKnife.bind(this);
        adaptStatusBar();
        tvTitle.setText("");
        tvVersion.setText(String.format("", getVersionName()));
    }

    /**
     * Tapping back only finishes this activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
