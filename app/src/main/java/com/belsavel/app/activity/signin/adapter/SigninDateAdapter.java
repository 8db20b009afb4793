/*
 * Shows one sign-in day per RecyclerView item. Each item shows the date text, a "+" reward label
 * and a status block. The status block's left margin spaces the items across the screen width, and
 * its selected and enabled flags mark the day's state.
 */
package com.belsavel.app.activity.signin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.bean.SignInInfoBean;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.StringUtils;

public class SigninDateAdapter extends BaseRecyclerAdapter<SignInInfoBean.SignData> {

    public SigninDateAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to parent because RecyclerView attaches item
        // views itself.
        View view = inflater.inflate(2131493080, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, SignInInfoBean.SignData item, int position) {
        ViewHolder vholder = (ViewHolder) holder;
        vholder.tvSigninDate.setText(item.getDate());

        // seven 36dp items inside 14dp side padding, separated by eight equal gaps
        int screenWidth = DensityUtils.getScreenWidth(context);
        int itemWidth = DensityUtils.dp2px(context, 36.0F);
        int imgWidth = itemWidth * 7;
        int marginModuleWidth = DensityUtils.dp2px(context, 14.0F) * 2;
        // Integer division truncates. For example, a 1080px screen at density 3 gives 1080 - 756 -
        // 84 = 240, so each margin is 240 / 8 = 30px.
        int marginLeft = (screenWidth - imgWidth - marginModuleWidth) / 8;

        // New params are built on each bind, replacing any earlier ones. Only the left margin is
        // set; width and height stay wrap_content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginLeft;
        vholder.rlContent.setLayoutParams(params);

        // The result has three states. Signed with a date containing 今 gives selected and enabled.
        // Signed on any other date gives unselected and disabled. Not signed gives unselected and
        // enabled.
        if (item.isSign()) {
            // The emptiness check runs before contains, so a missing date takes the else branch.
            if (StringUtils.isNotEmpty(item.getDate()) && item.getDate().contains("今")) {
                vholder.rlSigninStatus.setSelected(true);
                vholder.rlSigninStatus.setEnabled(true);
            } else {
                vholder.rlSigninStatus.setSelected(false);
                vholder.rlSigninStatus.setEnabled(false);
            }
        } else {
            vholder.rlSigninStatus.setSelected(false);
            vholder.rlSigninStatus.setEnabled(true);
        }
        // The reward passes through StringUtils.formatCount and is then prefixed with "+".
        vholder.tvSigninScore.setText(String.format("+%s", StringUtils.formatCount(item.getReward())));
    }

    /**
     * ButterKnife.bind fills these annotated fields through the generated ViewBinding class, so
     * the field names and ids must match it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.tv_signin_score)
        TextView tvSigninScore;
        @BindView(R.id.rl_signin_status)
        RelativeLayout rlSigninStatus;
        @BindView(R.id.tv_signin_date)
        TextView tvSigninDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
