/*
 * Collects a recipient name, mobile number, region and detail text for one delivery address, and
 * submits it through the presenter as a new address or as an update, depending on the "type"
 * intent extra. In edit mode, initViews fills the fields and the four region ids from a serialized
 * address and seeds selectedCities, so the region picker opens at the stored region. Tapping the
 * region row calls loadRegions(1), and the reply arrives in onCitiesLoaded, which creates or
 * refreshes a CityPickerDialog. onCityPicked sends each chosen id back to loadRegions, and
 * onCitiesSelected finally writes the ids and the region label. A contact picked after the
 * permission check fills in the name and mobile, and a successful save posts a "refreshAddress"
 * event and closes the screen.
 */
package com.belsavel.app.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.DetailPresenter;
import com.belsavel.app.activity.view.CityView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.AddressBean;
import com.belsavel.app.bean.CityBean;
import com.belsavel.app.dialog.CityPickerDialog;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.listener.CityListener;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.widget.CustomTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressAddActivity extends BaseActivity<DetailPresenter> implements CityView, CityListener {
    @BindView(com.belsavel.app.R.id.title)
    CustomTitleLayout title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.clean_image)
    ImageView cleanImage;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_address_region)
    TextView mTvAddressRegion;
    @BindView(R.id.ll_selectcity)
    LinearLayout llSelectcity;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.adr_edit_default_cb)
    ImageView adrEditDefaultCb;
    @BindView(R.id.adr_edit_save)
    Button adrEditSave;
    @BindView(R.id.adraddLl)
    LinearLayout adraddLl;
    /**
     * Holds "1" or "0". The default checkbox toggles it, and it is sent unchanged with the
     * address. A new address starts as "1"; an edited one starts as it is stored.
     */
    private String defaultFlag = "1";
    private String name;
    private String mobile;

    /**
     * Region ids for four levels, where 0 means the level is unset; onCitiesSelected sets all four
     * to 0 and then fills them in order.
     */
    private int provinceId;
    private int cityId;
    private int countyId;
    private int townId;
    /**
     * The current chain of picked regions, handed to a newly built CityPickerDialog as its
     * starting selection; onCitiesSelected replaces this list rather than clearing it.
     */
    private List<CityBean> selectedCities = new ArrayList<>();
    /**
     * 0 means adding and 1 means editing; it is read from the "type" extra, which defaults to 0.
     */
    private int addressType;
    private String pageTitle;
    /**
     * The address being edited; it is set only when addressType is not 0, and addressId is taken
     * from it.
     */
    private AddressBean.ListBean address;
    private int addressId;
    /**
     * The open region picker, or null when none exists; onCitiesLoaded builds it on the first
     * reply and onCitiesSelected dismisses and clears it, so the next tap on the region row starts
     * a fresh dialog.
     */
    private CityPickerDialog addressDialog;

    @Override
    protected int getLayoutId() {
        return 2131492900;
    }

    @Override
    protected DetailPresenter createPresenter() {
        return new DetailPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding must come before initViews, because initViews writes into the bound EditTexts
        // and title view.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Returns {display name, first phone number} for a picked contact URI, or null when the
     * contact query gives no cursor. The second query finds phone rows by the contact's _ID, and
     * element 1 stays null if no row exists. Both cursors are closed before the method returns.
     */
    private String[] readContact(Uri uri) {
        String[] strings = new String[2];
        Cursor query;
        ContentResolver contentResolver = getContentResolver();
        if ((query = contentResolver.query(uri, null, null, null, null)) != null) {
            query.moveToFirst();
            strings[0] = query.getString(query.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String id = query.getString(query.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
            if (phones != null) {
                // a contact may have no phone number
                if (phones.moveToFirst()) {
                    strings[1] = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
            query.close();
            return strings;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the contact pick started in requestContactPermission.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            String[] s = readContact(data.getData());
            if (s != null) {
                // The name is applied even when the contact has no number; in that case the mobile
                // field keeps its previous text.
                name = s[0];
                etName.setText(name);
                if (s[1] != null) {
                    // Example: "+86 138-0000-0000" loses "+86", leaving " 138-0000-0000"; removing
                    // spaces gives "138-0000-0000", and removing hyphens gives "13800000000".
                    if (s[1].startsWith("+86")) {
                        s[1] = s[1].replace("+86", "");
                    }
                    mobile = s[1].replaceAll(" ", "").trim();
                    mobile = mobile.replaceAll("-", "").trim();
                    etMobile.setText(mobile.trim());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取提交信息
     */
    private void submitAddress() {
        // Checks run in a fixed order: name, then phone format on the space-stripped text, then
        // region label, then detail text, then that all four region ids are non-negative. The
        // first failing check shows its toast and nothing is sent.
        name = etName.getText().toString();
        mobile = etMobile.getText().toString().replaceAll(" ", "").trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写收货人");
        } else if (StringUtils.isPhoneNumber(etMobile.getText().toString().replaceAll(" ", "").trim())) {
            if (TextUtils.isEmpty(mTvAddressRegion.getText().toString())) {
                showToast("请选择区域");
            } else if (TextUtils.isEmpty(etDetail.getText())) {
                showToast("请填写详细地址");
            } else if (provinceId >= 0 && cityId >= 0 && countyId >= 0 && townId >= 0) {
                switch (addressType) {
                    case 0:
                        // defaultFlag is sent as the string "1" or "0".
                        presenter.addAddress(name, mobile, provinceId, cityId, countyId, townId, etDetail.getText().toString(), defaultFlag);
                        break;
                    case 1:
                        // Updates need the addressId read from the edited address in initViews.
                        presenter.updateAddress(addressId,name, mobile, provinceId, cityId, countyId, townId, etDetail.getText().toString(), defaultFlag);
                        break;
                }
            } else showToast("请填写地区");
        } else showToast("请填写正确的手机号");
    }

    private void initViews() {
        addressType = getIntent().getIntExtra("type", 0);//获取地址的类型，添加新地址或修改地址
        if (addressType == 0) {
            pageTitle = "添加新地址";
        } else {
            pageTitle = "修改地址";
            // Edit mode needs a serializable "address" extra; without it, address.getId() on the
            // next line would fail.
            address = (AddressBean.ListBean) getIntent().getSerializableExtra("address");
            addressId = address.getId();
            defaultFlag = address.isDefaultAddress() ? "1" : "0";
            etName.setText(address.getName());
            etMobile.setText(address.getMobile());
            etDetail.setText(address.getDetails());
            // The region names are joined with no separator, the same form onCitiesSelected
            // builds.
            mTvAddressRegion.setText(address.getProvinceName() + address.getCityName() + address.getCountyName() + address.getTownName());
            provinceId = address.getProvinceId();
            cityId = address.getCityId();
            countyId = address.getCountyId();
            townId = address.getTownId();
            // Only levels whose id is above 0 are added, in province-to-town order. For example,
            // province 5, city 12, county 0 and town 0 give a two-entry chain.
            if (provinceId > 0) {
                CityBean province = new CityBean();
                province.setId(provinceId);
                province.setName(address.getProvinceName());
                selectedCities.add(province);
            }
            if (cityId > 0) {
                CityBean city = new CityBean();
                city.setId(cityId);
                city.setName(address.getCityName());
                selectedCities.add(city);
            }
            if (countyId > 0) {
                CityBean county = new CityBean();
                county.setId(countyId);
                county.setName(address.getCountyName());
                selectedCities.add(county);
            }
            if (townId > 0) {
                CityBean town = new CityBean();
                town.setId(townId);
                town.setName(address.getTownName());
                selectedCities.add(town);
            }
        }
        title.setTitle(pageTitle);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etName.length() != 0) {
                    cleanImage.setVisibility(View.VISIBLE);
                } else {
                    cleanImage.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick({R.id.clean_image, R.id.img_phone, R.id.ll_selectcity, R.id.adr_edit_save, R.id.adr_edit_default_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_image:
                etName.setText("");
                break;
            case R.id.img_phone:
                requestContactPermission();
                break;
            case R.id.ll_selectcity:
                // Region loading always begins with id 1; the reply opens or refreshes the picker
                // in onCitiesLoaded.
                presenter.loadRegions(1);
                break;
            case R.id.adr_edit_save:
                submitAddress();
                break;
            case R.id.adr_edit_default_cb:
                // Any value other than "0" becomes "0", so after a tap the flag holds only "1" or
                // "0", and the checkbox image is switched to match.
                if (defaultFlag.equals("0")) {
                    defaultFlag = "1";
                    adrEditDefaultCb.setImageResource(2131624123);
                } else {
                    defaultFlag = "0";
                    adrEditDefaultCb.setImageResource(2131624122);
                }
                break;
        }
    }

    private void requestContactPermission() {
        // If permission is granted, the system contact picker opens with request code 0, which
        // onActivityResult matches. If it is denied, both buttons of the dialog finish this
        // screen, and the first one opens this app's system settings page before doing so.
        PermissionHelper.requestContacts(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            }

            @Override
            public void onDenied(List<String> denied, List<String> forever) {
                DialogUtils.createChoiceDialog(AddressAddActivity.this, "温馨提示", "没有权限, 您需要去设置中开启读取手机存储权限.", "去设置", "取消", false, (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                    finish();
                }, (dialog, which) -> {
                    finish();
                }).show();
            }
        });
    }

    @Override
    public void onCitiesSelected(List<CityBean> cities) {
        // The dialog is dismissed and dropped here, so the next region tap builds a new one seeded
        // with the updated selectedCities.
        addressDialog.dismiss();
        addressDialog=null;
        StringBuilder sb = new StringBuilder();
        provinceId = 0;
        cityId = 0;
        countyId = 0;
        townId = 0;
        selectedCities = new ArrayList<>();
        for (CityBean item : cities) {
            if (item.getName() != null && !item.getName().equals("暂不选择")) {
                sb.append(item.getName());
                selectedCities.add(item);
                if (provinceId == 0) {
                    provinceId = item.getId();
                } else if (cityId == 0) {
                    cityId = item.getId();
                } else if (countyId == 0) {
                    countyId = item.getId();
                } else if (townId == 0) {
                    townId = item.getId();
                }
            }
        }

        mTvAddressRegion.setText(sb.toString());
    }

    @Override
    public void onCitiesLoaded(BaseModel<List<CityBean>> model) {
        if (addressDialog == null) {
            addressDialog = new CityPickerDialog(this, model.getData(), selectedCities);
            addressDialog.setCallback(this);
            addressDialog.show();
        } else {
            addressDialog.showCities(model.getData());
            if (addressDialog!=null&&!addressDialog.isShowing()){
                addressDialog.show();
            }
        }
    }

    @Override
    public void onCityPicked(int id) {
        presenter.loadRegions(id);
    }

    @Override
    public void onCityResult(BaseModel model) {
        if (model.getErrcode() == 0) {
            EventBus.getDefault().post(new KeyValueHolder("refreshAddress"));
            finish();
        }
    }

    @Override
    public void onCityActionDone(BaseModel model) {
        if (model.getErrcode() == 0) {
            Log.d("TAG", "添加成功");
            EventBus.getDefault().post(new KeyValueHolder("refreshAddress"));
            finish();
        }
    }
}
