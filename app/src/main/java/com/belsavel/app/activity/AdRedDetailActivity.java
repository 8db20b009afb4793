/*
 * Shows one red-packet post and a paged list of the people who received it, and lets the user
 * claim the packet. The "type" extra ("ad" or "fans") picks which presenter calls are made.
 * onCreate reads the extras, asks for the post detail, sets up the receiver list and then asks for
 * page 1. Results come back through onAdRedListLoaded (post header) and onAdRedReceived (receiver
 * pages). The paging fields are shared by the refresh listeners, the success callback and
 * showMessage.
 */
package com.belsavel.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.ExchangePresenter;
import com.belsavel.app.activity.view.AdRedView;
import com.belsavel.app.adapter.AdRedIconItemAdapter;
import com.belsavel.app.adapter.AdRedReceiverAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.AdRedList;
import com.belsavel.app.bean.AdRedReceiveBean;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.utils.StatusBarUtils3;
import com.belsavel.app.widget.MyRecycleView;

import java.util.ArrayList;

public class AdRedDetailActivity extends BaseActivity<ExchangePresenter> implements AdRedView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_cover)
    ImageView mImgCover;
    @BindView(R.id.tv_name_and_phone)
    TextView tvNameAndPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tag_name)
    TextView tvTagName;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_img)
    MyRecycleView rvImg;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_num_and_residue)
    TextView tvNumAndResidue;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_empty_des)
    TextView tvEmptyDes;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private int adId;
    /**
     * pageNo is the page last asked for, which may still be in flight. pageSize is both the
     * request size and the hasMore test: a page shorter than 20 rows ends paging.
     */
    private int pageNo = 1, pageSize = 20;
    private int shownPage = 1; // the page that the list shows; a failed request goes back to it
    private AdRedReceiverAdapter receiverAdapter;
    /**
     * Starts true so the first load-more gesture sends a request; after that each successful page
     * resets it.
     */
    private boolean hasMore = true;
    /**
     * receivers holds every page shown so far, while pageReceivers holds only the latest page,
     * which the hasMore test in onAdRedReceived needs.
     */
    private ArrayList<AdRedReceiveBean.ListBean> receivers = new ArrayList<>();
    private ArrayList<AdRedReceiveBean.ListBean> pageReceivers = new ArrayList<>();
    /**
     * "ad" or "fans"; with any other value every switch on it does nothing, so no request is sent.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_red_detail;
    }

    @Override
    protected ExchangePresenter createPresenter() {
        return new ExchangePresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtils3.setLightStatusBar(getWindow());
        // adId is 0 when the intent carries no "id" extra.
        adId = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");
        commonHeadTitle.setText("动态详情");
        switch (type) {
            case "ad":
                presenter.loadAdDetail(adId);
                break;
            case "fans":
                presenter.loadFansDetail(adId);
                break;
            default:
                break;
        }
        // The adapter must exist before onAdRedReceived runs, since that callback uses
        // receiverAdapter directly.
        initRefreshList();
        loadReceivers();
    }

    @Override
    public void onAdRedReceived(BaseModel<AdRedReceiveBean> model) {
        if (model.getErrcode() == 0) {
            if (pageNo == 1) {
                receivers.clear();
            }
            pageReceivers.clear();
            if (null != model.getData().getList() && model.getData().getList().size() != 0) {
                pageReceivers.addAll(model.getData().getList());
                receivers.addAll(pageReceivers);
            }
            receiverAdapter.replaceItems(receivers);
            receiverAdapter.notifyDataSetChanged();
            if (receivers == null || receivers.size() == 0) {
                tvEmptyDes.setText("暂无信息");
                rlEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                receiverAdapter.replaceItems(receivers);
                receiverAdapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            }
            // A full page of 20 keeps paging on. A page of 7, or an empty page, stops it, so the
            // next load-more only shows the "no more" toast.
            if (pageReceivers.size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // Records the page now on screen so a later failed request can roll pageNo back to it.
            shownPage = pageNo;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onAdRedActionDone(BaseModel model) {
        if (model.getErrcode() == 0) {
            showToast("领取成功");
        }
    }

    @Override
    public void onAdRedListLoaded(BaseModel<AdRedList> model) {
        if (model.getErrcode() == 0) {
            AdRedList data = model.getData();
            tvNumAndResidue.setText(data.receiveText);
            if (!TextUtils.isEmpty(data.avatar))
                ImageLoader2.loadImageDefault(Glide.with(context), mImgCover, data.avatar);
            tvNameAndPhone.setText(data.nickName);
            tvTime.setText(data.createTime);
            tvTagName.setText(data.tagName);
            tvContent.setText(data.content);
            tvTypeName.setText(data.categoryName);
            tvAddress.setText(data.address);

            BaseRecyclerAdapter<String> adapter = new AdRedIconItemAdapter(context);
            rvImg.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            adapter.replaceItems(data.imageList);
            rvImg.setHasFixedSize(true);
            rvImg.setNestedScrollingEnabled(false);
            rvImg.setAdapter(adapter);
            rvImg.setFocusable(false);
        }
    }

    /**
     * 设置刷新
     */
    private void initRefreshList() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadReceivers();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (hasMore) {
                    // For example, pageNo goes from 2 to 3. If that request fails, showMessage
                    // sets it back to shownPage, which is 2.
                    pageNo++;
                    loadReceivers();
                } else {
                    showToast("暂无更多");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        receiverAdapter = new AdRedReceiverAdapter(context);
        mRecycleView.setAdapter(receiverAdapter);
        receiverAdapter.replaceItems(receivers);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(false);
    }

    /**
     * Sends the current pageNo, so callers set pageNo first. The response arrives in
     * onAdRedReceived, or in showMessage on failure.
     */
    private void loadReceivers() {
        switch (type) {
            case "ad":
                presenter.loadAdReceivers(pageNo, pageSize, adId);
                break;
            case "fans":
                presenter.loadFansReceivers(pageNo, pageSize, adId);
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.back, R.id.tv_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_receive:
                receiveRedPacket();
                break;
        }
    }

    /**
     * Sends the claim for adId. A success result reaches onAdRedActionDone, which shows a toast.
     */
    private void receiveRedPacket() {
        switch (type) {
            case "ad":
                presenter.receiveAd(adId);
                break;
            case "fans":
                presenter.receiveFans(adId);
                break;
            default:
                break;
        }

    }

    @Override
    public void showMessage(String msg) {
        // A failed page request ends here, not in onAdRedReceived: the page goes back to the one
        // that the list shows and both indicators stop.
        super.showMessage(msg);
        pageNo = shownPage;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
