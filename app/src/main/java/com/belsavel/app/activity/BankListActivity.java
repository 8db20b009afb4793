/*
 * Shows the user's bank cards and reloads them from the presenter each time the screen resumes, so
 * a card added in AddBankActivity appears on return. When it is opened with a non-empty "from"
 * extra, it works as a picker: tapping a card returns its id, bank, card number and image URL with
 * RESULT_OK and closes the screen. When the loaded list is empty, the tv_bank text replaces the
 * list.
 */
package com.belsavel.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.ProfilePresenter;
import com.belsavel.app.activity.view.BankListView;
import com.belsavel.app.adapter.BankListAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.BaseRecyclerAdapter;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.BankListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表
 */
public class BankListActivity extends BaseActivity<ProfilePresenter> implements BankListView {
    @BindView(R.id.id_item_remove_recyclerview)
    RecyclerView idItemRemoveRecyclerview;
    @BindView(R.id.add_bank)
    ImageView addBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    /**
     * A local copy of the last loaded cards, cleared and refilled on every non-empty load.
     */
    private List<BankListEntity.ListBean> bankList = new ArrayList<>();
    @BindView(R.id.banklist_ll)
    LinearLayout banklistLl;
    private BankListEntity bankListEntity;
    /**
     * Only checked for emptiness, to decide whether tapping a card returns it.
     */
    private String from;
    private BankListAdapter bankListAdapter;

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return 2131492906;
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens here rather than in onCreate, so the list refreshes after returning from
        // AddBankActivity.
        presenter.loadBankList();
    }

    @OnClick(R.id.add_bank)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_bank:
                openActivity(AddBankActivity.class);
                break;
        }
    }

    @Override
    public void onBankListLoaded(BaseModel<BankListEntity> model) {
        // Only errcode 0 updates the screen; other codes leave the current list or empty state as
        // it was.
        if (model.getErrcode() == 0) {
            bankListEntity = model.getData();
            if (bankListEntity.list.size() > 0) {
                tvBank.setVisibility(View.GONE);
                bankList.clear();
                bankList.addAll(bankListEntity.list);
                idItemRemoveRecyclerview.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are set up on every successful non-empty load.
                bankListAdapter = new BankListAdapter(context);
                bankListAdapter.replaceItems(bankList);
                idItemRemoveRecyclerview.setLayoutManager(new LinearLayoutManager(context));
                idItemRemoveRecyclerview.setAdapter(bankListAdapter);
                bankListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, long itemId) {
                        // only return the chosen card when opened for selection
                        if (!TextUtils.isEmpty(from)) {
                            Intent intent = new Intent();
                            // The position indexes bankListEntity.list, which is in the same order
                            // as the bankList given to the adapter. The id is sent as a string.
                            BankListEntity.ListBean listBean = bankListEntity.list.get(position);
                            intent.putExtra("bankCardId", listBean.id+"");
                            intent.putExtra("bank", listBean.bank);
                            intent.putExtra("cardNo", listBean.cardNo);
                            intent.putExtra("bankImageUrl", listBean.bankImageUrl);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            } else {
                tvBank.setVisibility(View.VISIBLE);
                idItemRemoveRecyclerview.setVisibility(View.GONE);
            }
        }
    }
}
