/*
 * A map screen where the user picks a location and returns it as an activity result. When the
 * screen becomes visible, a Baidu LocationClient starts. Its first fix centres the map, and unless
 * a point was already picked, it selects the current position. A tap on the map or on a point of
 * interest goes through onLocationPicked. That method records the target coordinates, starts an
 * asynchronous reverse geocode and moves the location dot. The geocode callback then drops a
 * marker, recentres the map and fills in the province/city/district and street text. The confirm
 * button returns the address, the detail and the coordinates as extras.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.StatusBarUtils3;

public class AdRedAddressActivity extends BaseActivity implements
        BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener {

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
  @BindView(R.id.mapView)
  MapView mapView;
  @BindView(R.id.tv_sure)
  TextView tvSure;

  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.tv_address_detail)
  TextView tvAddressDetail;

  /**
   * Set in initMap and never reset, so the null checks in the callbacks only guard against a call
   * that comes before onCreate finishes.
   */
  private BaiduMap baiduMap;

  /**
   * A new client is created on each onStart and stopped in onStop and onDestroy, so there is one
   * active client per visible period.
   */
  private LocationClient locationClient;
  private GeoCoder geoCoder = null;

  public String address,addressDetail;  // 当前用户的位置信息

  /*起始位置*/
  private double currentLatitude;
  /**
   * The position from the first location fix. It is used only to centre the camera.
   */
  private double currentLongitude;
  /*目标位置*/
  private double targetLatitude;
  /**
   * The point that will be returned on confirm. A pick sets it, and each geocode result overwrites
   * it with the location the service reports.
   */
  private double targetLongitude;
  /**
   * 定位数据的精度，单位米
   */
  private float locationAccuracy = 1000F;
  /**
   * 首次定位
   */
  private boolean firstLocate = true;

  public MyLocationListener locationListener = new MyLocationListener();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_red_choose_address;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    StatusBarUtils3.setLightStatusBar(getWindow());

    commonHeadTitle.setText("选择地址");

    initMap();
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  /**
   * This must run before onStart, because onStart returns early while baiduMap is null. The
   * geoCoder registered here receives both the forward and the reverse geocode results.
   */
  private void initMap() {
    baiduMap = mapView.getMap();
    baiduMap.setOnMapClickListener(this);
    //初始化搜索模块，注册事件监听
    geoCoder = GeoCoder.newInstance();
    geoCoder.setOnGetGeoCodeResultListener(this);
  }

  /**
   * Stops locating and releases the geocoder before the MapView is destroyed. Setting mapView to
   * null makes any later location fix return early in the listener.
   */
  @Override
  protected void onDestroy() {
    locationClient.stop();
    geoCoder.destroy();
    baiduMap.setMyLocationEnabled(false);
    mapView.onDestroy();
    mapView = null;
    super.onDestroy();
  }

  /**
   * Handles forward geocode results in the same way as reverse ones: it clears the overlays, adds
   * the marker, recentres and updates the target. It does not change the address text.
   */
  @Override
  public void onGetGeoCodeResult(GeoCodeResult result) {
    if (result == null || result.getLocation() == null || result.error != SearchResult.ERRORNO.NO_ERROR)
      return;

    if (baiduMap == null) return;

    baiduMap.clear();
    baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
      .icon(BitmapDescriptorFactory
      .fromResource(R.mipmap.icon_add_red_location)));

    if (result.getLocation() != null || !result.getLocation().equals("")) {
      baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));

      targetLatitude = result.getLocation().latitude;
      targetLongitude = result.getLocation().longitude;
    }
  }

  /**
   * Any failed or empty result is ignored, so the previous marker, target and address text stay as
   * they were.
   */
  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    if (result == null || result.getLocation() == null || result.error != SearchResult.ERRORNO.NO_ERROR)
      return;

    if (baiduMap == null) return;

    // clear() removes the previous marker, so only one picked point is ever shown.
    baiduMap.clear();
    baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
      .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_add_red_location)));

    if (result.getLocation() != null || !result.getLocation().equals("")){
      baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));

      targetLatitude = result.getLocation().latitude;
      targetLongitude = result.getLocation().longitude;

      // The address is built by joining fields with no separator. For example, a province "P",
      // city "C" and district "D" give the address "PCD", and a street "S" with number "12" gives
      // the detail "S12".
      address= result.getAddressDetail().province + result.getAddressDetail().city + result.getAddressDetail().district;
      addressDetail= result.getAddressDetail().street+result.getAddressDetail().streetNumber;
      tvAddress.setText(address);
      tvAddressDetail.setText(addressDetail);
    }
  }

  // 地图点击事件
  @Override
  public void onMapClick(LatLng latLng) {
    onLocationPicked(latLng);
  }

  /**
   * A point-of-interest tap is handled exactly like a plain map tap, using the point's position.
   */
  @Override
  public boolean onMapPoiClick(MapPoi mapPoi) {
    onLocationPicked(mapPoi.getPosition());
    return false;
  }

  @Override
  protected void onPause() {
    mapView.onPause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    mapView.onResume();
    super.onResume();
  }

  /**
   * The client is stopped when the screen is hidden. onStart will create and start a fresh one.
   */
  @Override
  protected void onStop() {
    if (locationClient != null) {
      locationClient.stop();
    }
    super.onStop();
  }

  /**
   * Each visit re-enables the location layer and starts a new client. firstLocate is already false
   * after the first fix, so later visits do not recentre the camera.
   */
  @Override
  protected void onStart() {
    super.onStart();
    if (baiduMap == null) return;
    // 开启定位图层
    baiduMap.setMyLocationEnabled(true);

    // 开启室内图

    baiduMap.setIndoorEnable(true);
    // 定位初始化
    locationClient = new LocationClient(getApplicationContext());
    // 通过LocationClientOption设置LocationClient相关参数
    locationClient.registerLocationListener(locationListener); // 注册监听函数
    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true); // 打开gps

    // With setIsNeedAddress(true), each fix carries the address fields that the listener reads on
    // the first fix.
    option.setCoorType("bd09ll"); // 设置坐标类型

    option.setIsNeedAddress(true);

    locationClient.setLocOption(option);
    // 开始定位
    locationClient.start();
    //获取百度地图缩放控件
    View child = mapView.getChildAt(1);
    if(child != null && (child instanceof ImageView || child instanceof ZoomControls)){
      child.setVisibility(View.INVISIBLE);  //隐藏缩放控件
    }
    mapView.showScaleControl(false); //隐藏地图上比例尺
    mapView.showZoomControls(false);
    //隐藏指南针
    baiduMap.getUiSettings().setCompassEnabled(false);
    //禁用旋转手势
    baiduMap.getUiSettings().setRotateGesturesEnabled(false);
    //不允许俯视（变成3D显示）
    baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

  }

  /**
   * 定位监听
   */

  public class MyLocationListener implements BDLocationListener {
    /**
     * Returns early once onDestroy has nulled mapView, so a fix that arrives late does not touch a
     * destroyed map.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
      if (baiduMap == null) return;
      if (location == null || mapView == null) {
        return;
      }
      // Only the first fix moves the camera and, unless a point was already picked, fills the
      // address, and later fixes are ignored.
      if (firstLocate) {
        firstLocate = false;

        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();

        // onLocationPicked sets userPickedLocation, so after this branch the flag is true even
        // though the user made no choice. The address is then taken from the fix, until the
        // reverse geocode result replaces it.
        if (!userPickedLocation) {
          targetLatitude = location.getLatitude();
          targetLongitude = location.getLongitude();
          onLocationPicked(new LatLng(currentLatitude, currentLongitude));

          address= location.getAddress().province + location.getAddress().city + location.getAddress().district;
          addressDetail= location.getAddress().street+location.getAddress().streetNumber;
          tvAddress.setText(address);
          tvAddressDetail.setText(addressDetail);
        }

        // The camera moves to the first fix at zoom 15 even when the user has already picked
        // another point. The marker stays at the pick.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(currentLatitude, currentLongitude)).zoom(15.0f);

        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
      }
    }

  }

  private boolean userPickedLocation = false;

  /**
   * Shared by map taps, point-of-interest taps and the first fix. The address text changes only
   * later, when the asynchronous reverse geocode answers.
   */
  private void onLocationPicked(LatLng latLng) {

    targetLatitude = latLng.latitude;
    targetLongitude = latLng.longitude;

    LatLng point = new LatLng(targetLatitude, targetLongitude);
    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));

    userPickedLocation = true;
    showTargetLocation();
  }



  /**
   * 设置定位图标
   */
  public void showTargetLocation() {
    if (baiduMap == null) return;

    MyLocationData locData = new MyLocationData.Builder()
      .accuracy(locationAccuracy).direction(100) // 方向
      .latitude(targetLatitude).longitude(targetLongitude).build();

    // 设置定位数据
    baiduMap.setMyLocationData(locData);

  }

  /**
   * Confirming sends whatever values are current. If nothing has resolved yet, address and
   * addressDetail are null and both coordinates are 0.0.
   */
  @OnClick({R.id.back, R.id.tv_sure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.tv_sure:
        Intent intent = new Intent();
          intent.putExtra("address", address);
          intent.putExtra("addressDetail", addressDetail);
          // The coordinates go out as strings made by appending an empty string to the double, for
          // example 39.9 becomes "39.9", so the receiver must parse them.
          intent.putExtra("latitude", targetLatitude + "");
          intent.putExtra("longitude", targetLongitude + "");

        setResult(RESULT_OK, intent);
        finish();
        break;
    }
  }

}
