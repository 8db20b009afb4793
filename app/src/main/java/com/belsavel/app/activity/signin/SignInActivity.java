/*
 * Runs the sign-in screen, which shows the user's avatar, nickname and balances, a horizontal
 * strip of sign-in days, a sign-in button and a two-column staggered grid of recommended goods.
 * initView binds the views and sets up both lists and the button, and initData asks the presenter
 * for the sign-in info and a goods list. The presenter answers through showSignInfo, showApplySign
 * and showGoodsList, which write into the adapters created in initView. Those adapters must
 * therefore exist before any result arrives. Pressing the button applies a sign-in, and the reply
 * triggers a fresh info load.
 */
package com.belsavel.app.activity.signin;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belsavel.app.R;
import com.belsavel.app.activity.signin.adapter.SigninDateAdapter;
import com.belsavel.app.activity.signin.view.SigninView;
import com.belsavel.app.activity.signin.presenter.SigninPresenter;
import com.belsavel.app.adapter.GoodsListV2Adapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.bean.ApplySignBean;
import com.belsavel.app.bean.GoodsListBean;
import com.belsavel.app.bean.SignInInfoBean;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.utils.glide.RoundOptionsFactory;
import com.belsavel.app.widget.GridMainItemDecoration;
import com.belsavel.app.widget.SuperTextView;

import java.util.List;

/************************************
 * 类描述：签到
 ************************************/


public class SignInActivity extends BaseActivity<SigninPresenter> implements SigninView {

    @BindView(R.id.iv_headphoto)
    ImageView ivHeadphoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_yunbao_count)
    TextView tvYunbaoCount;
    @BindView(R.id.tv_yunbao)
    TextView tvYunbao;
    @BindView(R.id.tv_yunbei_count)
    TextView tvYunbeiCount;
    @BindView(R.id.tv_signin_tip)
    TextView tvSigninTip;
    @BindView(R.id.btn_signin)
    SuperTextView btnSignin;
    @BindView(R.id.rv_sign_date)
    RecyclerView rvSignDate;
    @BindView(R.id.rv_recommend_goods)
    RecyclerView rvRecommendGoods;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private SigninDateAdapter signinDateAdapter;
    private GoodsListV2Adapter goodsListAdapter;

    @Override

    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    /**
     * Each part is optional: a null bean, sign_info or user_info leaves the matching views as they
     * were.
     */
    @Override
    public void showSignInfo(SignInInfoBean signInInfoBean){
        if (signInInfoBean!=null) {
            if (signInInfoBean.getSign_info()!=null) {
                SignInInfoBean.SignInfoBean sign_info = signInInfoBean.getSign_info();
                List<SignInInfoBean.SignData> signDataBeans = sign_info.getSign_data();
                signinDateAdapter.setItems(signDataBeans);
                // Reads as "you have signed in N days in a row, keep it up", so a continue_days of
                // 5 yields 您已连续签到5天，继续保持哦.
                tvSigninTip.setText(String.format("您已连续签到%s天，继续保持哦",sign_info.getContinue_days()));
                // Both branches set the text and the enabled state, so info reloaded after signing
                // in turns an enabled 签到 button into a disabled 已签到 one.
                if (sign_info.isToday_sign()){
                    btnSignin.setText("已签到");
                    btnSignin.setEnabled(false);
                }else{
                    btnSignin.setText("签到");
                    btnSignin.setEnabled(true);
                }
            }
            if (signInInfoBean.getUser_info()!=null) {
                SignInInfoBean.UserInfo userInfoBean = signInInfoBean.getUser_info();
                RequestBuilder<Drawable> drawableGBuilder = Glide.with(context).load(userInfoBean.getAvatar());
                drawableGBuilder.apply(RoundOptionsFactory.roundOptions(360));
                drawableGBuilder.into(ivHeadphoto);
                tvNickname.setText(userInfoBean.getNick_name());
                tvYunbaoCount.setText(userInfoBean.getIntegral());
                tvYunbeiCount.setText(userInfoBean.getMoney());
                // Shows the same integral value as tvYunbaoCount, with the 云宝 suffix, so 30
                // becomes 30云宝.
                tvYunbao.setText(String.format("%s云宝",userInfoBean.getIntegral()));
            }
        }
    }

    @Override
    protected void initData() {


        // The replies come back through showSignInfo and showGoodsList respectively.
        presenter.loadSignInInfo();

        presenter.loadGoodsList(1,20);

    }

    @Override
    protected void initView() {
        // Must come first, because every following line uses the bound fields.
        ButterKnife.bind(this);

        signinDateAdapter = new SigninDateAdapter(context);
        rvSignDate.setAdapter(signinDateAdapter);
        rvSignDate.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

        goodsListAdapter = new GoodsListV2Adapter(context);
        rvRecommendGoods.setAdapter(goodsListAdapter);
        // Drops the first existing decoration and adds a new one only when none remain, so running
        // this setup again does not stack the spacing.
        if (rvRecommendGoods.getItemDecorationCount()>0){
            rvRecommendGoods.removeItemDecorationAt(0);
        }
        if (rvRecommendGoods.getItemDecorationCount()==0){
            // Converts 5dp to pixels, for example 10px at a density of 2.0.
            int space = DensityUtils.dp2px(context,5.0F);
            GridMainItemDecoration itemDecoration = new GridMainItemDecoration(2,space,true);

            rvRecommendGoods.addItemDecoration(itemDecoration);
        }
        rvRecommendGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvRecommendGoods.setHasFixedSize(true);
        // Turns off nested scrolling, so the list does not dispatch nested scroll events to a
        // scrolling parent.
        rvRecommendGoods.setNestedScrollingEnabled(false);
        rvRecommendGoods.setFocusable(false);

        // The reply arrives in showApplySign, which reloads the sign-in info.
        btnSignin.setOnClickListener(v -> {
            presenter.loadApplySign();
        });
    }

    @Override
    protected SigninPresenter createPresenter() {
        // Passes the activity as the SigninView that the presenter reports back to.
        return new SigninPresenter(this);
    }

    @Override
    public void showApplySign(ApplySignBean applySignBean) {
        // The bean is not read; reloading the info refreshes the button state, streak and balances
        // after a sign-in.
        presenter.loadSignInInfo();
    }

    @Override
    public void showGoodsList(GoodsListBean goodsListBean) {
        // A null reply keeps the goods already shown.
        if (goodsListBean!=null)
        goodsListAdapter.setItems(goodsListBean.getList());
    }
}
