/*
 * User centre screen. It shows either the logged-in user's summary or a login prompt, plus three
 * icon grids whose taps open other activities or ask UserCenterPresenter for data. onCreateView
 * binds views, builds the grids and attaches listeners; each onResume then requests the user
 * detail or resets the views to the logged-out state. Replies come back in showUserDetail,
 * showShare, showCouponsCount and showFansTitles, which fill views or start the next screen.
 * accountType is shared state: showUserDetail sets it, initGridViewOther reads it to size one
 * grid, and that grid is rebuilt after each change. Most taps first check Prefs.hasAccessToken and
 * open LoginActivity when no token is stored.
 */
package com.belsavel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.belsavel.app.R;
import com.belsavel.app.activity.AccountServiceActivity;
import com.belsavel.app.activity.AddressActivity;
import com.belsavel.app.activity.BankListActivity;
import com.belsavel.app.activity.BillActivity;
import com.belsavel.app.activity.LoginActivity;
import com.belsavel.app.activity.MerchantActivity;
import com.belsavel.app.activity.MerchantDetailActivity;
import com.belsavel.app.activity.MyCodeActivity;
import com.belsavel.app.activity.MyCouponsActivity;
import com.belsavel.app.activity.OrderListActivity;
import com.belsavel.app.activity.ProfileActivity;
import com.belsavel.app.activity.RealNameActivity;
import com.belsavel.app.activity.SettingActivity;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.FansTitleBean;
import com.belsavel.app.bean.MyCouponsCountBean;
import com.belsavel.app.bean.ShareBean;
import com.belsavel.app.bean.UserDetailBean;
import com.belsavel.app.bean.UserInfoBean;
import com.belsavel.app.fragment.presenter.UserCenterPresenter;
import com.belsavel.app.fragment.view.UserView;
import com.belsavel.app.navigation.IntentLauncher;
import com.belsavel.app.utils.ClickGuard;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.ShareHelper;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.widget.CircleImageView;
import com.belsavel.app.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMainFragment extends BaseFragment<UserCenterPresenter> implements UserView {
    @BindView(R.id.toolbar_setting)
    ImageView toolbarSetting;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(R.id.nsg_grid_view)
    NoScrollGridView gridViewOrder;

    @BindView(R.id.nsg_grid_view_other)
    NoScrollGridView gridViewOther;

    Unbinder unbinder;
    @BindView(R.id.toolbar_code)
    ImageView toolbarCode;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.icon_image)
    CircleImageView ivPortrait;
    @BindView(R.id.ll_user_detail)
    LinearLayout llUserDetail;
    @BindView(R.id.tv_ji_fen)
    TextView tvJiFen;
    @BindView(R.id.tv_di_kou)
    TextView tvDiKou;
    @BindView(R.id.tv_yunbao_title)
    TextView tvYunbaoTitle;
    @BindView(R.id.tv_yunbei_title)
    TextView tvYunbeiTitle;
    /**
     * Rebuilt on every initGridViewOther call. The length of textArray alone sets how many items
     * gridViewOther has.
     */
    private int[] iconArray;
    private String[] textArray;

    private String nickname;

    /**
     * Bit flags taken from the user detail, and 0 while logged out. Bits 2 and 4 choose the longer
     * other-grid, and bit 8 shows the level.
     */
    private int accountType;


    /**
     * Builds one map per label, with the icon under "textItem" and the label under "text".
     * SimpleAdapter binds these keys in order to R.id.textItem and R.id.text of simple_icon_text.
     * The four labels give positions 0 to 3, which gridView's listener switches on.
     */
    private void initGridView() {
        List<Map<String, Object>> datas = new ArrayList<>();
        int[] icon = new int[]{};
        String[] iconName = new String[]{"", "", "",
                ""};
        for (int i = 0; i < iconName.length; i++) {
            Map<String, Object> map = new HashMap<>();
            // An index past the end of the icon array gets 0 instead of throwing, so the label
            // count alone sets the item count.
            map.put("textItem", i < icon.length ? icon[i] : 0);
            map.put("text", iconName[i]);
            datas.add(map);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(context, datas,
                R.layout.simple_icon_text,
                new String[]{"textItem", "text"},
                new int[]{R.id.textItem,
                        R.id.text});
        gridView.setAdapter(simpleAdapter);

    }



    /**
     * Same construction as initGridView, for the order grid. Its four entries match cases 0 to 3
     * in gridViewOrder's listener.
     */
    private void initGridViewOrder() {
        List<Map<String, Object>> datas = new ArrayList<>();
        int[] icon = new int[]{};
        String[] iconName = new String[]{"", "", "",
                ""};
        for (int i = 0; i < iconName.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("textItem", i < icon.length ? icon[i] : 0);
            map.put("text", iconName[i]);
            datas.add(map);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(context, datas,
                R.layout.simple_icon_text,
                new String[]{"textItem", "text"},
                new int[]{R.id.textItem,
                        R.id.text});
        gridViewOrder.setAdapter(simpleAdapter);

    }


    private void initGridViewOther() {
        List<Map<String, Object>> datas = new ArrayList<>();
        // Examples: accountType 4 gives 4&4==4, so six items; 6 also gives six; 8 or 0 matches
        // neither bit, so five items.
        if ((accountType & 4) == 4 || (accountType & 2) == 2) {
            iconArray = new int[]{
                    };
            // Six labels make position 5 exist. Case 5 of the listener, which opens
            // MerchantDetailActivity, can be reached only with this longer list.
            textArray = new String[]{
                    "", "", "",  "", "", ""};
        } else {
            iconArray = new int[]{
                    };
            textArray = new String[]{
                    "", "", "",  "", ""};
        }
        for (int i = 0; i < textArray.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("textItem", i < iconArray.length ? iconArray[i] : 0);
            map.put("text", textArray[i]);
            datas.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, datas,
                R.layout.simple_icon_text,
                new String[]{"textItem", "text"},
                new int[]{R.id.textItem,
                        R.id.text});
        // Each call sets a new adapter, so the grid changes size as soon as accountType changes.
        gridViewOther.setAdapter(simpleAdapter);
    }

    private void setListeners() {

        // Set once in onCreateView. The listener switches on positions of whichever adapter is
        // current, so it also covers a grid rebuilt later.
        gridViewOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!Prefs.hasAccessToken()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                switch (position) {
                    case 0:
                        openActivity(ProfileActivity.class);

                        break;
                    case 1:
                        openActivity(RealNameActivity.class);
                        break;

                    case 2:
                        openActivity(AddressActivity.class);
                        break;

                    case 3:
                        openActivity(AccountServiceActivity.class);

                        break;
                    case 4:

                        openActivity(BankListActivity.class);
                        break;

                    case 5:
                        openActivity(MerchantDetailActivity.class);
                        break;
                }

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns early whenever ClickGuard.isRapidClick reports true for this view's id;
                // the other two grids have no such check.
                if (ClickGuard.isRapidClick(view.getId())) {
                    return;
                }

                if (!Prefs.hasAccessToken()) {
                    openActivity(LoginActivity.class);
                    return;
                }

                switch (position) {
                    case 0:
                        BillActivity.start(context, "", 0);
                        break;
                    case 1:
                        // Nothing opens here. showFansTitles in this class starts the fans screen
                        // with IntentLauncher.startMyFans.
                        presenter.loadFansTitles();
                        break;
                    case 2:
                        // Nothing opens here. showShare in this class passes the reply's data to
                        // ShareHelper.share.
                        presenter.loadShareInfo();
                        break;
                    case 3:
                        openActivity(MerchantActivity.class);
                        break;
                }
            }
        });

        gridViewOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!Prefs.hasAccessToken()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                switch (position) {
                    case 0:
                        openActivity(OrderListActivity.class);

                        break;
                    case 1:
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        // Nothing opens here. showCouponsCount in this class builds the
                        // MyCouponsActivity intent.
                        presenter.loadCouponsCount();
                        break;

                    case 3:
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });

    }



    @Override
    public void showUserDetail(BaseModel<UserDetailBean> data) {
        // Only errcode 0 updates the views; any other code leaves the screen as it was.
        if (data.getErrcode() == 0) {
            llLogin.setVisibility(View.GONE);
            llUserDetail.setVisibility(View.VISIBLE);
            UserInfoBean userInfo = data.getData().getUserInfo();
            nickname = userInfo.getNickName();
            String nickcode = userInfo.getSpreadCode();

            // Example: accountType 12 gives 12&8==8, so the level is shown; 4 gives 0, so it is
            // hidden.
            if ((userInfo.getAccountType() & 8) == 8) {
                tvLevel.setText(userInfo.getVipLevel() + "");
                tvLevel.setVisibility(View.VISIBLE);
            } else {
                tvLevel.setVisibility(View.GONE);
            }
            tvName.setText(nickname);
            tvMoney.setText(String.format("", userInfo.getIncomeQuotaLabel(), StringUtils.formatDecimal(userInfo.getIncomeQuota())));
            tvYunbaoTitle.setText(userInfo.getIntegralLabel());
            tvYunbeiTitle.setText(userInfo.getMoneyLabel());
            ImageLoader2.loadImage(Glide.with(context), ivPortrait, userInfo.getAvatar(), R.drawable.logo_hh);
            tvJiFen.setText(StringUtils.formatDecimal(userInfo.getMoney()));
            tvDiKou.setText(StringUtils.formatDecimal(userInfo.getIntegral()));
            // accountType is stored before the other grid is rebuilt, so initGridViewOther picks
            // its item count from the fresh value.
            accountType = userInfo.getAccountType();
            initGridViewOther();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        applyStatusBarPadding(toolbarSetting);
        initGridView();
        initGridViewOrder();
        // accountType is still 0 at this point, so the other grid starts with five items until a
        // user detail arrives.
        initGridViewOther();

        setListeners();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; any presenter reply arriving later would meet null fields.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login or profile screens fetches fresh
        // details.
        if (Prefs.hasAccessToken()) {
            presenter.loadUserDetail();
        } else {
            llLogin.setVisibility(View.VISIBLE);
            llUserDetail.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            // Resetting to 0 and rebuilding makes a logged-out user see the five-item grid, so
            // position 5 cannot be tapped.
            accountType=0;
              initGridViewOther();
            tvJiFen.setText("**.**");
            tvDiKou.setText("**.**");
            ivPortrait.setImageResource(R.drawable.ic_avatar);

        }
    }

    @OnClick({R.id.toolbar_setting, R.id.ll_login, R.id.toolbar_code,R.id.ll_update,R.id.ll_share})
    public void onViewClicked(View view) {
        if (ClickGuard.isRapidClick(view.getId())) {
            return;
        }
        // Settings and login open without a token check, so both work while logged out; the
        // rapid-click check above still applies to them.
        if (view.getId() == R.id.toolbar_setting || view.getId() == R.id.ll_login) {
            openActivity(view.getId() == R.id.toolbar_setting ? SettingActivity.class : LoginActivity.class);
            return;
        }

        // All remaining ids need a stored token.
        if (!Prefs.hasAccessToken()) {
            openActivity(LoginActivity.class);
            return;
        }

        switch (view.getId()) {
            case R.id.toolbar_code:
                openActivity(MyCodeActivity.class);
                break;
            case R.id.ll_update:
                BillActivity.start(context, "", 1);
                break;
            case R.id.ll_share:

                BillActivity.start(context, "", 2);
                break;
        }
    }

    @Override
    public void showShare(BaseModel<ShareBean> data) {
        if (data.getErrcode() == 0) {
            ShareHelper.share(context, data.getData());
        }
    }

    @Override
    public void showCouponsCount(MyCouponsCountBean data) {
        if (data.getCode() == 0) {
            MyCouponsCountBean.DataBean dataBean = data.getData();

            // Three titles are built from the not-used, used and expired counts. The status list
            // holds 0, 2 and 3 in that same order, so both extras have three entries.
            String[] mtitle = new String[]{"" + dataBean.getNotUsedCount() + "", "" + dataBean.getUsedCount() + "", "" + dataBean.getExpireCount() + ""};

            ArrayList<Integer> status = new ArrayList<>();
            status.add(0);
            status.add(2);
            status.add(3);

            Intent intent = new Intent(context,
                    MyCouponsActivity.class);
            intent.putExtra("titleArray", mtitle);
            intent.putIntegerArrayListExtra("status", status);

            startActivity(intent);

        }
    }

    @Override
    public void showFansTitles(BaseModel<List<FansTitleBean>> data) {
        if (data.getErrcode() == 0) {
            // Titles and ids are filled at the same index, so the i-th title goes with the i-th
            // id. An empty list gives empty extras.
            String[] titles = new String[data.getData().size()];
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < data.getData().size(); i++) {
                titles[i] = data.getData().get(i).getName();
                ids.add(data.getData().get(i).getId());
            }
            IntentLauncher.startMyFans(context, titles, ids);
        }
    }

    @Override
    protected UserCenterPresenter createPresenter() {
        return new UserCenterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    /**
     * Left empty: this screen loads its data from onResume instead.
     */
    @Override
    protected void loadData() {

    }
}
