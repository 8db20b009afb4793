/*
 * Screen for entering a new user name. onCreate binds the views and turns the title bar's right
 * text into a save action. Save trims the input and rejects it when it is empty or fails
 * StringUtils.validateUserName. Only a name that passes both checks goes to the presenter's
 * searchKeyword. The presenter answers through onActionDone, which shows a toast on error code 0
 * and the server's message on any other code.
 */
package com.belsavel.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.KeywordPresenter;
import com.belsavel.app.activity.view.SimpleResultView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.widget.ClearEditText;

public class UsernameUpdateActivity extends BaseActivity<KeywordPresenter> implements SimpleResultView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(com.belsavel.app.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.username_ll)
    LinearLayout usernameLl;
    /**
     * The trimmed input from the latest save tap; only onViewClicked writes it.
     */
    private String username;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 2131492959;
    }

    private void initTitleBar() {
        adaptStatusBar();
        tvTitle.setText("修改用户名");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initTitleBar, which writes to tvTitle and tvRight; those fields stay
        // null until bound.
        ButterKnife.bind(this);
        initTitleBar();
    }

    @OnClick({R.id.back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                // Trimming makes input of only spaces count as empty, so the next check rejects
                // it.
                username = etName.getText().toString().trim();
                // Emptiness is checked before the character rule so that an empty field gets its
                // own message rather than the special-character one.
                if (TextUtils.isEmpty(username)) {
                    UsernameUpdateActivity.this.showMessage("用户名不得为空");
                } else {
                    if (!StringUtils.validateUserName(username)) {
                        UsernameUpdateActivity.this.showMessage("用户名不得包含特殊字符");
                    } else {
                        presenter.searchKeyword(username);
                    }
                }
                break;
        }
    }

    @Override
    protected KeywordPresenter createPresenter() {
        return new KeywordPresenter(this);
    }

    @Override
    public void onActionDone(BaseModel resultEntity) {
        // Only errcode 0 counts as success, and even then the screen stays open because finish is
        // not called. Any other code shows the text from getErrmsg.
        if (resultEntity.getErrcode() == 0) {
            UsernameUpdateActivity.this.showToast("用户名修改成功");
        } else {
            UsernameUpdateActivity.this.showMessage(resultEntity.getErrmsg());
        }
    }
}
