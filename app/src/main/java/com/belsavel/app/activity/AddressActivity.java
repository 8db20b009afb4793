/*
 * Lists the user's addresses and lets the user add one, delete one or make one the default, all
 * through GoodsPresenter. The list is reloaded in every onResume, so returning from
 * AddressAddActivity shows a new entry. It is also reloaded after any result with errcode 0, which
 * additionally posts a "refreshAddress" event. When the screen is opened with the extra "from" set
 * to "order", choosing an address posts a "changeAddress" event carrying it and closes the screen.
 */
package com.belsavel.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.GoodsPresenter;
import com.belsavel.app.activity.view.AddressView;
import com.belsavel.app.adapter.AddressAdapter;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.AddressBean;
import com.belsavel.app.event.KeyValueHolder;

import org.greenrobot.eventbus.EventBus;

public class AddressActivity extends BaseActivity<GoodsPresenter> implements AddressView {


    @BindView(R.id.address_rv)
    RecyclerView addressRv;
    @BindView(R.id.address_new)
    TextView addressNew;
    private String from;

    @Override
    protected GoodsPresenter createPresenter() {
        return new GoodsPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Null when the caller passes no such extra. The literal-first equals in the select
        // listener treats null as a non-order caller.
        from = getIntent().getStringExtra("from");
    }

    @OnClick({R.id.address_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_new:
                openActivity(AddressAddActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the screen, so the list reflects any change
        // made elsewhere.
        presenter.loadAddresses();
    }

    @Override
    public void onAddressLoaded(BaseModel<AddressBean> baseModel) {
        // Builds a new adapter and layout manager on every load, so each reload replaces the whole
        // list.
        AddressAdapter addressAdapter = new AddressAdapter(this, baseModel.getData().getList());
        addressRv.setLayoutManager(new LinearLayoutManager(this));
        addressRv.hasFixedSize();
        addressAdapter.setActionListener(new AddressAdapter.AddressActionListener() {
            @Override
            public void onDelete(int id) {
                presenter.deleteAddress(id);
            }

            @Override
            public void onSetDefault(AddressBean.ListBean item) {
                // Resends every stored field of the item unchanged, with "1" as the final
                // argument.
                presenter.updateAddress(item.getId(), item.getName(), item.getMobile(), item.getProvinceId(), item.getCityId(), item.getCountyId(), item.getTownId(), item.getDetails(),"1");
            }
        });
        addressAdapter.setSelectListener((position, select) -> {
            if ("order".equals(from)) {
                // A null selection does nothing, and the screen stays open.
                if (select != null) {
                    KeyValueHolder keyValueHolder = new KeyValueHolder("changeAddress");
                    keyValueHolder.setValue(select);
                    EventBus.getDefault().post(keyValueHolder);
                    finish();
                }
            }
        });
        addressRv.setAdapter(addressAdapter);
    }

    @Override
    public void onAddressActionDone(BaseModel baseModel) {
        // Other error codes leave the list as it was, with no reload and no event.
        if (baseModel.getErrcode() == 0) {
            presenter.loadAddresses();
            EventBus.getDefault().post(new KeyValueHolder("refreshAddress"));
        }
    }

    @Override
    public void onAddressResult(BaseModel baseModel) {
        if (baseModel.getErrcode() == 0) {
            presenter.loadAddresses();
            EventBus.getDefault().post(new KeyValueHolder("refreshAddress"));
        }
    }
}
