/*
 * Displays the rewards from a MoreOpenBean in a themed dialog with a single button that dismisses.
 * onCreate sets the layout before initViews looks up the views and appends one HTML-formatted
 * block for each non-zero reward amount. If both amounts are zero, the layout's own text stays.
 */
package com.belsavel.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.bean.MoreOpenBean;

public class OpenRewardDialog extends Dialog {

    private MoreOpenBean openBean;

    private TextView rewardText;

    private TextView confirmView;

    public OpenRewardDialog(Context context, MoreOpenBean bean) {
        super(context, R.style.SVIPDialogTheme);
        this.openBean = bean;
    }

    private void initViews() {
        rewardText = findViewById(R.id.tv_more_open);
        confirmView = findViewById(R.id.tv_know);
        if (openBean.getOpenMoney() != 0) {
            // Html.fromHtml turns each <br> into a line break. Text is appended, so the money
            // block comes before the integral block.
            rewardText.append(Html.fromHtml("恭喜您获得<br>" + openBean.getOpenMoney() + "云贝<br>"));
        }
        if (openBean.getOpenIntegral() != 0) {
            rewardText.append(Html.fromHtml("恭喜您获得<br>" + openBean.getOpenIntegral() + "云宝"));
        }
        confirmView.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_reward);
        initViews();
    }
}
