/*
 * Shows the tracking history of one shipment. initShipmentInfo reads the tracking number and
 * carrier name from the intent, fills the header, and makes the number copy to the clipboard on
 * tap. loadLogistics then queries the API with the stored access token and that number. On a
 * code-0 reply the entries are added to logisticsList and shown through LogisticsAdapter; an empty
 * list or a failed request shows a placeholder text instead.
 */
package com.belsavel.app.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.LogisticsEntity;
import com.belsavel.app.utils.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.txt_shipping_name)
    TextView txtShippingName;
    @BindView(R.id.logistics_info)
    ListView logisticsInfo;
    @BindView(R.id.logistics_ll)
    LinearLayout logisticsLl;
    @BindView(R.id.txt_logistics_null)
    TextView txtLogisticsNull;
    @BindView(com.belsavel.app.R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Only shown in the header.
     */
    private String shippingName;
    private String number;
    /**
     * Created in initShipmentInfo and filled by the loadLogistics callback. LogisticsAdapter reads
     * from it directly.
     */
    private ArrayList<LogisticsEntity.DataBean.ListBean> logisticsList;

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; loadLogistics calls the API itself.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Order matters: initShipmentInfo sets number, which is the query parameter, and creates
        // logisticsList, which the callback fills.
        initShipmentInfo();
        loadLogistics();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    public void loadLogistics() {
        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why they can touch views.
        new RetrofitClient().getApiService().getLogistics(Prefs.getAccessToken(), number)
                .enqueue(new Callback<LogisticsEntity>() {
                    @Override
                    public void onResponse(Call<LogisticsEntity> call, Response<LogisticsEntity> response) {
                        // With no body, or a body whose text is empty, nothing changes on screen.
                        if (response.body() == null || TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        if (response.body().getCode() == 0) {
                            // Returns early if the bound views are null, so a reply arriving when
                            // they are not bound touches nothing.
                            if (txtLogisticsNull == null) {
                                return;
                            }
                            //成功，
                            txtLogisticsNull.setVisibility(View.GONE);
                            LogisticsEntity logisticsEntity = response.body();
                            // A null list and an empty list are treated the same: both show the
                            // placeholder.
                            if (logisticsEntity.getData().getList() == null || logisticsEntity.getData().getList().size() == 0) {
                                txtLogisticsNull.setVisibility(View.VISIBLE);
                                txtLogisticsNull.setText("物流信息暂未更新");
                            } else {
                                // Entries are appended, and a new adapter is set each time. With
                                // one load per onCreate, the list starts empty.
                                logisticsList.addAll(logisticsEntity.getData().getList());
                                logisticsInfo.setAdapter(new LogisticsAdapter());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LogisticsEntity> call, Throwable t) {
                        // A network failure shows the same placeholder text as an empty result.
                        if (txtLogisticsNull == null) {
                            return;
                        }
                        txtLogisticsNull.setVisibility(View.VISIBLE);
                        txtLogisticsNull.setText("物流信息暂未更新");
                    }
                });
    }

    public void initShipmentInfo() {
        adaptStatusBar();
        commonHeadTitle.setText("物流信息");
        Intent intent = getIntent();
        intent.getStringExtra("shipping_code");
        number = intent.getStringExtra("number");
        shippingName = intent.getStringExtra("shipping_name");
        logisticsList = new ArrayList<LogisticsEntity.DataBean.ListBean>();
        txtNumber.setText("快递单号:" + number);
        txtShippingName.setText("" + shippingName);
        txtNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the bare number, without the label prefix shown in txtNumber.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(number);
                showToast("复制成功");
            }
        });
    }

    /**
     * Serves logisticsList rows in list order and uses each row's position as its id.
     */
    private class LogisticsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return logisticsList.size();
        }

        @Override
        public Object getItem(int position) {
            return logisticsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates item_logistics and caches its child views in the tag. A recycled
            // row takes them back from the tag and skips the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getBaseContext(), R.layout.item_logistics, null);
                holder.contentText = convertView.findViewById(R.id.content);
                holder.timeText = convertView.findViewById(com.belsavel.app.R.id.time);
                holder.iconView = convertView.findViewById(com.belsavel.app.R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.contentText.setText(logisticsList.get(position).getContext());
            holder.timeText.setText(logisticsList.get(position).getTime());
            // Only the row at position 0 gets the shape_googs_logistics background.
            if (position == 0) {
                holder.iconView.setBackgroundResource(R.drawable.shape_googs_logistics);
            }
            return convertView;
        }

        /**
         * Holds the child views of one row, so getView can refill a recycled row without searching
         * it again.
         */
        public class ViewHolder {
            TextView contentText;
            TextView timeText;
            View iconView;
        }
    }
}
