/*
 * Screen for adding a bank card. As the user types a card number, each change that passes
 * BankCardUtils.isValidCardNo starts an asynchronous lookup. That lookup records the bank code and
 * card type and maps the code to a display name through a bundled JSON asset. The Next button
 * checks the name, the bank label, the number and the number's validity in that order, then sends
 * all the values through the ParamsPresenter. A reply with errcode 0 shows a toast and asks
 * ActivityStack to finish AddBankActivity. The bank label text "..." is set at the start of each
 * lookup and blocks submission until a name replaces it.
 */
package com.belsavel.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.ActivityStack;
import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.ParamsPresenter;
import com.belsavel.app.activity.view.GenericResultView;
import com.belsavel.app.api.RetrofitClient;
import com.belsavel.app.api.ServerUrls;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.BankNameEntity;
import com.belsavel.app.utils.AssetReader;
import com.belsavel.app.utils.BankCardUtils;
import com.belsavel.app.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * bind bank card
 */
public class AddBankActivity extends BaseActivity<ParamsPresenter> implements GenericResultView{

    @BindView(R.id.addbank_truename)
    TextView addbankTruename;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.addbank_bank)
    TextView addbankBank;
    @BindView(R.id.addbank_diglog_ll)
    LinearLayout addbankDiglogLl;
    @BindView(R.id.addbank_number_et)
    EditText addbankNumberEt;
    @BindView(R.id.addbank_next)
    TextView addbankNext;

    /**
     * One map is reused for every submit. Each submit overwrites all six keys before the presenter
     * call, so earlier values never carry over.
     */
    private Map<String,Object> params = new HashMap<>();
    /**
     * Both are null from the start of each lookup until its reply, for the number still typed,
     * returns a body. Until then, submit sends null for them.
     */
    private String bankCode;
    private String bankCardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Registered only after ButterKnife.bind, because addbankNumberEt is null until binding
        // has run.
        addbankNumberEt.addTextChangedListener(numberWatcher);
    }




    /**
     * query by bank card number
     * @param cardNo card number
     */
    private void queryCardInfo(final String cardNo){
        // Cleared so that codes from an earlier number can't be submitted with this one. The "..."
        // label keeps Next refusing until a name arrives.
        bankCode = null;
        bankCardType = null;
        addbankBank.setText("...");
        // Hides the bank row while the lookup is pending. It reappears only when a reply's bank
        // code matches an asset entry.
        addbankDiglogLl.setVisibility(View.GONE);
        // A non-null ServerUrls.localCardInfoHost replaces the built-in default host. The card
        // number goes into the query part of the path.
        Call<BankNameEntity> call = new RetrofitClient().createApiService(ServerUrls.localCardInfoHost != null ? ServerUrls.localCardInfoHost : "https://ccdcapi.alipay.com/")
                .getCardInfo("validateAndCacheCardInfo.json?_input_charset=utf-8&cardNo="+cardNo+"&cardBinCheck=true");
        call.enqueue(new retrofit2.Callback<BankNameEntity>() {
            @Override
            public void onResponse(Call<BankNameEntity> call, Response<BankNameEntity> response) {
                // Replies can arrive out of order, so any reply whose number no longer matches the
                // field is dropped. For example, if typing a 16th and then a 17th digit both pass
                // validation, two lookups start. If the 16-digit reply comes back after the 17th
                // digit was typed, it is ignored.
                if (!cardNo.equals(addbankNumberEt.getText().toString())){
                    return;
                }
                if (response.isSuccessful()){
                    BankNameEntity bankNameEntity = response.body();
                    if (bankNameEntity != null){
                        // The asset is read and parsed again on every accepted reply. Retrofit on
                        // Android runs this callback on the main thread.
                        String text = AssetReader.readAsset(AddBankActivity.this,"bankname.json");
                        Map<String,Object> map = JsonUtils.jsonToMap(text);
                        // The codes are set whenever a body arrives, even if the asset has no
                        // entry for that bank. In that case the label stays "..." and Next still
                        // refuses.
                        bankCode = bankNameEntity.bank;
                        bankCardType = bankNameEntity.cardType;
                        // Scans every entry for a key equal to the returned bank code. The
                        // matching value becomes the label text that submit later sends as "bank".
                        for (Map.Entry<String, Object> entry : map.entrySet()){
                            if (entry.getKey().equals(bankNameEntity.bank)){
                                addbankBank.setText(""+entry.getValue());
                                addbankDiglogLl.setVisibility(View.VISIBLE);

                            }
                        }

                    }
                }
            }

            // On failure the label stays "..." and the codes stay null, so Next keeps showing the
            // select-bank message.
            @Override
            public void onFailure(Call<BankNameEntity> call, Throwable t) {

            }
        });
    }

    /**
     * binding card
     */
    private void submit(){
        params.put("name",addbankTruename.getText().toString());
        // cardType is always sent as "0". The looked-up type travels separately in bankCardType.
        params.put("cardType","0");
        params.put("cardNo",addbankNumberEt.getText().toString());
        params.put("bankCode",bankCode);
        params.put("bankCardType",bankCardType);
        params.put("bank",addbankBank.getText().toString());
        presenter.loadWithParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addbank;
    }

    @Override
    protected ParamsPresenter createPresenter() {
        return new ParamsPresenter(this);
    }

    @Override
    public void initData() {

    }

    private TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String cardNumber = addbankNumberEt.getText().toString();
            // Emptying the field only hides the bank row. The last label and codes stay in place
            // until a new valid number triggers a lookup.
            if (cardNumber == null || cardNumber.length() <= 0){
                addbankDiglogLl.setVisibility(View.GONE);
                return;
            }
            // Incomplete or invalid numbers start no lookup, which avoids a request per keystroke.
            // The label and codes keep whatever the last valid number produced.
            boolean b = BankCardUtils.isValidCardNo(cardNumber);
            if (b){
                queryCardInfo(cardNumber);
            }

        }
    };

    @OnClick({R.id.addbank_next,R.id.addbank_diglog_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addbank_next:
                // Only the first failing check shows its message. The validity test is repeated
                // because the number may have changed to an invalid one since the last lookup.
                if (addbankTruename.length() ==0){
                    showMessage("请输入您的姓名");
                } else if (addbankBank.getText().toString().equals("...")){
                    showMessage("请选择要添加的银行卡");
                } else if (addbankNumberEt.length() == 0){
                    showMessage("请填写您的银行卡");
                } else if (!BankCardUtils.isValidCardNo(addbankNumberEt.getText().toString())){
                    showMessage("请输入正确的银行卡号");
                } else {
                    submit();
                }

                break;
        }
    }

    @Override
    public void onGenericResult(BaseModel baseModel) {
        // Any non-zero errcode is not handled here, and the screen stays open.
        if (baseModel.getErrcode() == 0){
            showToast("添加成功");
            ActivityStack.getInstance().finishActivities(AddBankActivity.class);
        }
    }
}
