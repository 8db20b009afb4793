/*
 * Asks whether the user still remembers a password before any reset. setupViews reads a TYPE
 * extra, 2 or 3, which picks the header title and the password kind named in the hint. The buttons
 * lead either to the forgotten-password screen or to a screen that changes the password using the
 * old one. The type is kept in a field for both click paths, so onCreate binds the views and runs
 * setupViews before any click can arrive.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StringUtils;

public class PasswordReminderActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(com.belsavel.app.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.reminder_hint)
    TextView reminderHint;
    @BindView(R.id.reminder_forget)
    Button reminderForget;
    @BindView(R.id.reminder_done)
    Button reminderDone;
    @BindView(R.id.pwdreminder_ll)
    LinearLayout pwdreminderLl;

    /**
     * Holds the TYPE extra; -1 when the extra is missing, which leaves the title empty and the
     * hint without a password kind.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews must come after binding, since it writes commonHeadTitle and reminderHint.
        ButterKnife.bind(this);
        setupViews();


    }

    @OnClick({R.id.back, R.id.reminder_forget, R.id.reminder_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reminder_forget:
                // Passes the same type on unchanged, including -1 when none was given.
                startActivity(new Intent(context, PwdForgetActivity.class).putExtra("TYPE", type));
                break;
            case R.id.reminder_done:
                // Type 2 changes the login password and type 3 the pay password, each with the old
                // one. For any other type, the tap does nothing.
                switch (type) {
                    case 2:
                        startActivity(new Intent(context, LoginPwdUpdateActivity.class).putExtra("type", "old"));
                        break;
                    case 3:
                        startActivity(new Intent(context, PayCodeModifyActivity.class).putExtra("type", "old"));
                        break;
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492944;
    }

    @Override
    public void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; nothing is loaded from the network here.
        return null;
    }

    public void setupViews() {
        adaptStatusBar();
        // The default of -1 matches no case below, so title and pwdType both stay empty strings.
        type = getIntent().getIntExtra("TYPE", -1);
        String title = "";
        String pwdType = "";
        switch (type) {
            case 2:
                title = "重置登录密码";
                pwdType = "登录";
                break;
            case 3:
                title = "重置支付密码";
                pwdType = "支付";
                break;
            default:

                break;
        }
        commonHeadTitle.setText(title);
        // The hint is written only when a mobile number is stored; otherwise the layout's own text
        // stays. With type 3, for example, the hint holds the number masked by
        // StringUtils.maskPhone, then a line break, then the pay-password wording.
        if (Prefs.getMobile() != null) {
            String hint = "您是否记得账号" + StringUtils.maskPhone(Prefs.getMobile()) + "\n当前使用的" + pwdType + "密码";
            reminderHint.setText(hint);
        }
    }


}
