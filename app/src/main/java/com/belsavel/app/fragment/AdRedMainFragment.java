/*
 * Shows a Baidu map centred on the device location and fills it with clustered markers for nearby
 * ads, which the presenter fetches page by page. onStart asks for location permission; once it is
 * granted, the location service starts. Each location fix updates the map's my-location layer and
 * stores the coordinates in Prefs. If the last refresh had no usable location, the fix also calls
 * refreshData. refreshData clears the cluster manager and requests page 1, and showAdRed adds each
 * page's markers and keeps requesting while pages come back full. One marker click listener fills
 * a list dialog with the clicked item's items, the other opens the detail screen, and every button
 * first requires a login.
 */
package com.belsavel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.belsavel.app.R;
import com.belsavel.app.activity.AdFansActivity;
import com.belsavel.app.activity.AdRedDetailActivity;
import com.belsavel.app.activity.AdRedHasSendListActivity;
import com.belsavel.app.activity.AdRedListActivity;
import com.belsavel.app.activity.LoginActivity;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.AdRedBean;
import com.belsavel.app.bean.AdRedList;
import com.belsavel.app.bean.AdredCategoryBean;
import com.belsavel.app.dialog.RedSendPopup;
import com.belsavel.app.fragment.presenter.MemberListPresenter;
import com.belsavel.app.fragment.view.AdView;
import com.belsavel.app.mapapi.AdRedListDialog;
import com.belsavel.app.mapapi.AdRedListener;
import com.belsavel.app.mapapi.AdRedMarkerItem;
import com.belsavel.app.mapapi.cluster.core.MarkerClusterManager;
import com.belsavel.app.mapapi.location.BaiDuLocation;
import com.belsavel.app.mapapi.location.BaiDuLocationListener;
import com.belsavel.app.mapapi.location.LocationService;
import com.belsavel.app.permissions.PermissionHelper;
import com.belsavel.app.utils.Prefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 在地图上展示附近广告红点的页面
 */
public class AdRedMainFragment extends BaseFragment<MemberListPresenter> implements AdView, BaiduMap.OnMapLoadedCallback {

    @BindView(R.id.lay_send_red)
    LinearLayout laySendRed;
    @BindView(R.id.btn_red_fen_si)
    Button btnRedFenSi;
    /**
     * Set in onCreateView and released at the end of onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_gong_lue)
    Button btnGongLue;
    @BindView(R.id.btn_ren_wu)
    Button btnRenWu;
    @BindView(R.id.btn_dong_tai)
    Button btnDongTai;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.bmap_view)
    TextureMapView mMapView;
    @BindView(R.id.sc_container)
    LinearLayout mLinearLayout;
    @BindView(R.id.btn_to_my_location)
    Button mBtnToMyLocation;
    /**
     * Taken from mMapView in initView and null before that, so the handler and onResume check it
     * before use.
     */
    private BaiduMap baiduMap;
    private MapStatus mapStatus;
    private LocationService locationHelper;
    /**
     * Latest location fix, null until the first one arrives; requestNearbyAds reads it without a
     * check, so refreshData only calls it when this holds valid coordinates.
     */
    private BaiDuLocation currentLocation;
    /**
     * Only the first fix moves the camera; later fixes just move the my-location dot.
     */
    private boolean firstLocate = true;

    /**
     * Built once and reused by the handler for every zoom-out/zoom-in pass.
     */
    private MapStatusUpdate zoomInUpdate = MapStatusUpdateFactory.zoomIn();
    private MapStatusUpdate zoomOutUpdate = MapStatusUpdateFactory.zoomOut();
    private AdRedListDialog markerDialog;
    /**
     * Page to request next: refreshData resets it to 1, then showAdRed replaces it with the
     * server's next page number after each page.
     */
    private int pageNum = 1;
    private int pageSize = 50;
    /**
     * False after a refresh that found no usable location; the next location fix sees this and
     * calls refreshData again.
     */
    private boolean locationReady = true;
    private MarkerClusterManager<AdRedMarkerItem> clusterManager = null;
    /**
     * Ignores the message's what value: any message zooms out one level and back in. That changes
     * the map status, and the cluster manager is the map's status-change listener. Returning false
     * lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 先缩小，再放大
            if (baiduMap != null) {
                baiduMap.setMapStatus(zoomOutUpdate);
                baiduMap.setMapStatus(zoomInUpdate);
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_red_main;
    }

    @Override
    protected void initData() {

    }

    /**
     * Views must be bound before initView, which uses mMapView and mLinearLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }


    @Override
    public void onDestroy() {
        // Whichever of onDestroyView and onDestroy runs first destroys the map; setting the field
        // to null stops the other from destroying it twice.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroyView();
        // Runs after super, so the bound fields are cleared last.
        unbinder.unbind();
    }

    @Override
    public void onMapLoaded() {
        // Sets no target, so the map keeps its current centre and only animates to zoom 12.
        mapStatus = new MapStatus.Builder()
                .zoom(12)
                .build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }

        // Removes every overlay from the map, and refreshData then empties the cluster manager, so
        // no old markers remain before the reload.
        if (baiduMap != null) {
            baiduMap.clear();
        }
        refreshData();

        super.onResume();
    }


    @Override
    public void onStart() {
        // Runs on every start because onStop stops the location service; each start asks again and
        // restarts it.
        requestPermission();

        super.onStart();
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with startLocation registering the listener on every start, so
        // only one registration is active at a time.
        if (locationHelper != null) {
            locationHelper.unregisterListener(locationListener);
            locationHelper.stop();
        }
        if (markerDialog != null) {
            markerDialog.dismiss();
        }

        super.onStop();
    }


    @OnClick({R.id.btn_to_my_location, R.id.btn_red_fen_si, R.id.btn_gong_lue, R.id.btn_ren_wu, R.id.btn_dong_tai, R.id.btn_send, R.id.lay_send_red})
    public void onViewClicked(View view) {
        // Without an access token, every bound view, including the my-location button, only opens
        // the login screen.
        if (!Prefs.hasAccessToken()) {
            openActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.btn_to_my_location:
                // Does nothing while no fix with valid coordinates has arrived.
                moveToLocation(currentLocation);
                break;
            case R.id.btn_red_fen_si:
                startActivity(new Intent(context, AdFansActivity.class));
                break;
            case R.id.btn_gong_lue:
                showMessage("正在开发中");
                break;
            case R.id.btn_ren_wu:
                showMessage("正在开发中");
                break;
            case R.id.btn_dong_tai:
                presenter.loadDetail(1);
                break;
            case R.id.btn_send:
                startActivity(new Intent(context, AdRedHasSendListActivity.class));
                break;
            case R.id.lay_send_red:
                RedSendPopup redSendPopup = new RedSendPopup(getActivity());
                redSendPopup.showAtBottom(view);
                break;
        }
    }

    @Override
    public void showAdRed(BaseModel<AdRedBean> beanRespone) {
        // A response with a non-zero error code is ignored, so loading stops at the last good
        // page.
        if (beanRespone.getErrcode() == 0) {
            List<AdRedList> adRedBeans = beanRespone.getData().getList();
            List<AdRedMarkerItem> itemList = new ArrayList<>();
            for (AdRedList adRedBean : adRedBeans) {
                itemList.add(new AdRedMarkerItem(adRedBean));
            }
            clusterManager.addItems(itemList);

            // Posted after each page so the map's status change fires once the new items are in
            // the cluster manager.
            handler.sendEmptyMessageDelayed(2, 100);
            pageNum = beanRespone.getData().getNextPageNum();
            // A page holding at least pageSize (50) items is treated as full. For example, pages
            // of 50 and then 12 items send two requests and add 62 markers in total.
            if (adRedBeans.size() >= pageSize) {
                requestNearbyAds();
            }
        }
    }

    @Override
    public void showAdCategories(BaseModel<List<AdredCategoryBean>> beanRespone) {
        if (beanRespone.getErrcode() == 0) {
            // Builds two parallel arrays: the name at index i and the id at index i belong to the
            // same category. They are passed under the keys "titleArray" and "ids", and empty data
            // still opens the screen with empty arrays.
            String[] titleArray = new String[beanRespone.getData().size()];
            ArrayList<Integer> dateArray = new ArrayList<>();
            for (int i = 0; i < beanRespone.getData().size(); i++) {
                titleArray[i] = beanRespone.getData().get(i).getName();
                dateArray.add(beanRespone.getData().get(i).getId());
            }
            Intent intent = new Intent(context, AdRedListActivity.class);
            intent.putExtra("titleArray", titleArray);
            intent.putIntegerArrayListExtra("ids", dateArray);
            startActivity(intent);
        }
    }

    /**
     * Runs once per view from onCreateView, before onResume's first refreshData.
     */
    protected void initView() {
        applyStatusBarPadding(mLinearLayout);
        // 地图初始化
        baiduMap = mMapView.getMap();
        baiduMap.setOnMapLoadedCallback(this);
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfiguration(myLocationConfiguration);
        baiduMap.setMyLocationEnabled(true);// 开启定位图层
        baiduMap.setIndoorEnable(true);// 开启室内图

        mMapView.showScaleControl(false);// 隐藏比例尺
        mMapView.showZoomControls(false);// 隐藏缩放控件
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);// 隐藏指南针
        uiSettings.setRotateGesturesEnabled(false);// 禁止旋转
        uiSettings.setOverlookingGesturesEnabled(false);// 禁止俯视
        uiSettings.setZoomGesturesEnabled(true);// 允许缩放

        // 隐藏地图的第二个子视图（图片或缩放控件）
        View logo = mMapView.getChildAt(1);
        if (logo instanceof ImageView || logo instanceof ZoomControls) {
            logo.setVisibility(View.INVISIBLE);
        }

        // Needs baiduMap to be set first. The click listeners read markerDialog only when a marker
        // is clicked, by which time the dialog below exists.
        initMarkers();

        markerDialog = new AdRedListDialog(context);
        markerDialog.setButtonsVisible(false);
        // Both dialog actions, whatever their type argument, open the detail screen for the item.
        markerDialog.getAdapter().setListener(new AdRedListener() {
            @Override
            public void onAdAction(int type, AdRedMarkerItem data) {
                openDetail(data);
            }

            @Override
            public void onClose() {
                if (markerDialog != null) {
                    markerDialog.dismiss();
                }
            }
        });
    }

    /**
     * Called from onResume and from the location listener. If no cluster manager exists yet, it
     * builds one instead of clearing it.
     */
    public void refreshData() {
        if (clusterManager == null) {
            initMarkers();
        } else {
            clusterManager.clearItems();
        }

        // Without valid coordinates nothing is requested; the flag below makes the next fix retry.
        if (currentLocation != null && currentLocation.isLatlngEnable()) {
            locationReady = true;
            pageNum = 1;
            requestNearbyAds();
        } else {
            locationReady = false;
        }
    }

    @Override
    protected MemberListPresenter createPresenter() {
        return new MemberListPresenter(this);
    }

    //-------------- 定位监听器 ----------------------

    private BaiDuLocationListener locationListener = new BaiDuLocationListener() {
        @Override
        public void onLocationReceived(BaiDuLocation baiduLocation) {
            // After the map view is destroyed its field is null, so fixes that arrive late are
            // dropped.
            if (baiduLocation != null && mMapView != null) {
                MyLocationData locationData = new MyLocationData.Builder()
                        .latitude(baiduLocation.getLatitude())
                        .longitude(baiduLocation.getLongitude()).build();
                baiduMap.setMyLocationData(locationData);
                // 首次定位成功移动到该位置
                if (firstLocate) {
                    firstLocate = false;
                    moveToLocation(baiduLocation);
                }

                // 更新当前位置
                currentLocation = baiduLocation;
                // Coordinates are stored as strings made by concatenation.
                Prefs.saveLatitude( "" + baiduLocation.getLatitude());
                Prefs.saveLongitude("" + baiduLocation.getLongitude());

                // 此前没有可用位置时，定位成功后重新刷新数据
                if (!locationReady) {
                    refreshData();
                }
            }
        }

        @Override
        public void onLocationError(int errCode, String errInfo) {
            // Errors are only shown as a toast; nothing here retries the location request.
            showToast(errInfo);
        }
    };

    /**
     * 移动到指定经纬度
     */
    private void moveToLocation(BaiDuLocation markerBean) {
        if (markerBean != null && markerBean.isLatlngEnable()) {
            LatLng target = new LatLng(markerBean.getLatitude(), markerBean.getLongitude());
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(target)
                    .zoom(12)
                    .build();
            if (baiduMap != null) {
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        }
    }

    /**
     * 初始化标记物聚合管理
     */
    private void initMarkers() {
        clusterManager = new MarkerClusterManager<>(context, baiduMap);
        baiduMap.setOnMapStatusChangeListener(clusterManager);
        baiduMap.setOnMarkerClickListener(clusterManager);

        // 添加点击事件
        clusterManager.setOnClusterItemClickListener(item -> {
            // The item's list is passed through a raw cast to fill the dialog's adapter.
            markerDialog.getAdapter().replaceItems((List) item.getItems());
            markerDialog.show();
            return false;
        });
        clusterManager.setOnClusterMarkerClickListener(item -> {
            openDetail(item);
            return false;
        });
    }

    /**
     * 创建定位服务并注册监听
     */
    private void startLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationService(context);
        }
        locationHelper.registerListener(locationListener);
    }

    /**
     * 请求红点数据
     */
    private void requestNearbyAds() {
        // Insertion order of the fields is kept; the current location must be non-null when this
        // runs.
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("radius", 999999999);
        fields.put("latitude", this.currentLocation.getLatitude());
        fields.put("longitude", this.currentLocation.getLongitude());
        presenter.loadPage(pageNum, pageSize, fields);
    }

    /**
     * 请求权限，成功后开始定位
     */
    private void requestPermission() {
        PermissionHelper.requestLocation(getPermissionHelper(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onSuccess() {
                startLocation();
                locationHelper.start();
            }

            @Override
            public void onDenied(List<String> deniedPermissions, List<String> permanentlyDeniedPermissions) {

            }
        });
    }

    /**
     * 跳转详情
     */
    private void openDetail(AdRedMarkerItem markerBean) {
        // A null item is ignored; without a login, the login screen opens instead of the detail
        // screen.
        if (markerBean == null) {
            return;
        }

        if (!Prefs.hasAccessToken()) {
            openActivity(LoginActivity.class);
        } else {
            // 跳转详情页
            Intent intent = new Intent(context, AdRedDetailActivity.class);
            // The detail screen receives the item's ad id and the fixed type "ad".
            intent.putExtra("id", markerBean.adId);
            intent.putExtra("type", "ad");
            context.startActivity(intent);
        }
    }
}
