package com.belsavel.app.api;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.*;
import com.belsavel.app.postparam.ApplyAnchorParams;
import com.belsavel.app.postparam.CreateRoomParams;
import com.belsavel.app.postparam.SelectProductParams;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's backend. Reads are GET with query parameters, writes POST with form fields or a JSON
 * body; the login token goes in the Authorization header (RetrofitClient adds the stored one to a
 * call that does not name it).
 */
public interface ApiService {

    // ---- user/: account, profile, real name, share ----

    /** Sends an SMS code to phone; type 1 register, 2 login password, 3 pay password. */
    @FormUrlEncoded
    @POST("user/sms/send")
    Observable<BaseModel> submitStatus(@Field("phone") String phone, @Field("type") int type);

    /** Checks the SMS code last sent to phone for type. */
    @FormUrlEncoded
    @POST("user/sms/check")
    Observable<BaseModel> submitStatusWithToken(@Field("phone") String phone, @Field("type") int type, @Field("code") String code);

    /** Registers phone, whose code has been checked, with an invite code (may be blank). */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseModel<UserInfoBean>> getUserInfo(@Field("phone") String phone, @Field("inviteCode") String inviteCode);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseModel<LoginBean>> login(@Field("username") String username, @Field("password") String password, @Field("grant_type") String grantType);

    @GET("user/detail")
    Observable<BaseModel<UserDetailBean>> getUserDetail();

    /** Changes the login password, given the old one. */
    @FormUrlEncoded
    @POST("user/password/change")
    Observable<BaseModel> bindAccount(@Header("Authorization") String token, @Field("oldPassword") String oldPassword, @Field("password") String password);

    /** Resets the login password of params' mobile, whose code has been checked; params: mobile, password. */
    @FormUrlEncoded
    @POST("user/password/reset")
    Observable<BaseModel> updateAccount(@Header("Authorization") String token, @FieldMap Map<String, String> params);

    /** Sets the pay password: origin is the old pay password, or the checked SMS code to reset it. */
    @FormUrlEncoded
    @POST("user/paypassword/set")
    Observable<BaseModel> changePassword(@Header("Authorization") String token, @Field("origin") String origin, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/avatar")
    Observable<BaseModel<AvatarBean>> updateAvatar(@Header("Authorization") String token, @Field("url") String url);

    @FormUrlEncoded
    @POST("user/username")
    Observable<BaseModel> searchKeyword(@Header("Authorization") String token, @Field("username") String username);

    @GET("user/realname")
    Observable<BaseModel<RealNameJsonBean>> getRealNameInfo(@Header("Authorization") String token);

    @POST("user/realname/submit")
    Observable<BaseModel> submitRealName(@Header("Authorization") String token, @Body RealNameJsonBean bean);

    @GET("user/share")
    Call<BaseModel<ShareBean>> getShareInfo(@Header("Authorization") String token);

    @GET("user/fans/titles")
    Observable<BaseModel<List<FansTitleBean>>> getFansTitles(@Header("Authorization") String token);

    /** One page of my fans at one level (the id of a fans title). */
    @GET("user/fans")
    Observable<BaseModel<FansListBean>> getFansList(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize, @Query("level") int level);

    /** My RongCloud login: id, name, portrait and token. */
    @GET("user/rongcloud")
    Observable<BaseModel<RongCloudInfoBean>> getRongCloudToken();

    /** The users in a live room's chat room. */
    @GET("live/audiences")
    Observable<BaseModel<List<RongCloudInfoBean>>> getRongCloudInfo(@Query("chatRoomId") String chatRoomId);

    @GET("common/upload/token")
    Observable<BaseModel<QNTokenBean>> getUploadToken();

    @GET("common/config")
    Observable<BaseModel<String>> getConfig(@Query("type") int type);

    @GET("common/version")
    Call<UpdateEntity> checkVersion(@Query("platform") int platform);

    /** Bank card lookup on another host, given its whole relative URL. */
    @GET
    Call<BankNameEntity> getCardInfo(@Url String url);

    @GET("region/children")
    Observable<BaseModel<List<CityBean>>> getDetail(@Query("parentId") int parentId);

    @POST("common/params")
    Observable<BaseModel> requestWithParams(@Header("Authorization") String token, @Body Map<String, Object> params);

    // ---- home/, goods/, cart/ ----

    @GET("home/list")
    Observable<BaseModel<List<HomeBean>>> getHomeList(@Query("type") int type);

    @GET("home/dialog")
    Call<BaseModel<HomeDialogBean>> getHomeDialog();

    /** One page of the notice history that the home page's notice bar rolls through. */
    @GET("home/notices")
    Observable<BaseModel<NoticeBean>> getNoticeHistory(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("home/goods")
    Observable<BaseModel<PageResult<HomeGoodsListBean>>> getHomeGoods(@Header("Authorization") String token, @Query("start") int start, @Query("size") int size, @QueryMap Map<String, Object> params);

    @GET("home/search/key")
    Observable<BaseModel<SearchKeyBean>> getSearchKey();

    @GET("goods/list")
    Observable<BaseModel<GoodsListBean>> getGoodsList(@Query("page") int page, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    @GET("goods/detail")
    Observable<BaseModel<GoodsDetailBean>> getShopCar(@Query("goodsId") String goodsId);

    @GET("goods/category")
    Call<BaseModel<ClassificationRightBean>> getCategoryDetail(@Query("id") int id);

    /** The top-level categories. */
    @GET("goods/categories")
    Observable<BaseModel<ClassificationLeftBean>> getCategories();

    /** Deletes address id. */
    @FormUrlEncoded
    @POST("address/delete")
    Observable<BaseModel> getCoupons(@Header("Authorization") String token, @Field("id") int id);

    @GET("goods/coupon/list")
    Call<BaseModel<List<CouponsListBean>>> getCouponList(@Header("Authorization") String token, @Query("goodsId") String goodsId);

    @FormUrlEncoded
    @POST("goods/coupon/receive")
    Call<BaseModel> receiveCoupon(@Header("Authorization") String token, @Field("couponId") String couponId);

    /** Changes address id (set-default sends it with defaultAddress "1"). */
    @FormUrlEncoded
    @POST("address/update")
    Observable<BaseModel> submitGoods(@Header("Authorization") String token, @Field("id") int id, @Field("name") String name, @Field("mobile") String mobile, @Field("provinceId") int provinceId, @Field("cityId") int cityId, @Field("countyId") int countyId, @Field("townId") int townId, @Field("details") String details, @Field("defaultAddress") String defaultAddress);

    @GET("cart")
    Observable<BaseModel<ShoppingCarItem>> getCart(@Header("Authorization") String token);

    @POST("cart/add")
    Observable<BaseModel> saveShopCar(@Header("Authorization") String token, @Body ShopCarBody body);

    @POST("cart/update")
    Observable<BaseModel<ShoppingCarItem>> updateCart(@Header("Authorization") String token, @Body ShoppingCarUpdateBean body);

    @POST("cart/delete")
    Observable<BaseModel<ShoppingCarItem>> deleteCart(@Header("Authorization") String token, @Body ShoppingCarDeleteBody body);

    // ---- order/, pay/ ----

    @POST("order/confirm")
    Observable<BaseModel<ConfirmBean>> confirmGoods(@Header("Authorization") String token, @Body BuyGoodsBody body);

    @POST("order/submit")
    Observable<BaseModel<ConfirmSubmitBean>> payGoods(@Header("Authorization") String token, @Body BuyGoodsBody body);

    @POST("order/coupons")
    Observable<BaseModel<PageResult<MyCouponsEntity>>> getBuyItems(@Header("Authorization") String token, @Body List<String> goodsIds);

    @GET("order/detail")
    Observable<BaseModel<OrderDetailBean>> getOrderDetail(@Header("Authorization") String token, @Query("orderId") String orderId);

    /** One page of my orders; status 0 is every order. */
    @GET("order/list")
    Observable<BaseModel<OrderBean>> getOrderList(@Header("Authorization") String token, @Query("status") int status, @Query("page") int page, @Query("pageSize") int pageSize);

    /** The amounts to pay for an unpaid order. */
    @GET("order/pay")
    Observable<BaseModel<ConfirmSubmitBean>> getOrderPayInfo(@Header("Authorization") String token, @Query("orderId") int orderId);

    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseModel> cancelOrder(@Header("Authorization") String token, @Field("orderId") int orderId);

    /** Confirms that a shipped order has arrived. */
    @FormUrlEncoded
    @POST("order/complete")
    Observable<BaseModel> completeOrder(@Header("Authorization") String token, @Field("orderId") int orderId);

    @FormUrlEncoded
    @POST("order/delete")
    Observable<BaseModel> deleteOrder(@Header("Authorization") String token, @Field("orderId") int orderId);

    /** An order for VIP time: the option whose vipKey is orderNo. */
    @FormUrlEncoded
    @POST("order/receive")
    Observable<BaseModel<ConfirmSubmitBean>> confirmOrder(@Header("Authorization") String token, @Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("order/product")
    Observable<BaseModel<ConfirmSubmitBean>> submitOrder(@Header("Authorization") String token, @Field("cateId") String cateId, @Field("sku") String sku);

    @GET("order/logistics")
    Call<LogisticsEntity> getLogistics(@Header("Authorization") String token, @Query("number") String number);

    @FormUrlEncoded
    @POST("pay/wechat")
    Observable<BaseModel<WeiXinChargeBean>> weiXinCharge(@Header("Authorization") String token, @Field("id") int id, @Field("count") int count, @Field("extra") String extra, @Field("price") double price);

    @FormUrlEncoded
    @POST("pay/alipay")
    Observable<BaseModel<ALiPayBean>> aliPayCharge(@Header("Authorization") String token, @Field("id") int id, @Field("count") int count, @Field("extra") String extra, @Field("price") double price);

    @FormUrlEncoded
    @POST("pay/balance")
    Observable<BaseModel> payProduct(@Header("Authorization") String token, @Field("id") int id, @Field("password") String password, @Field("deviceId") String deviceId);

    /** Pays for a VIP time order (id) from the balance, with the pay password. */
    @FormUrlEncoded
    @POST("pay/bill")
    Observable<BaseModel> payBill(@Header("Authorization") String token, @Field("id") int id, @Field("password") String password, @Field("deviceId") String deviceId);

    @GET("pay/products")
    Observable<BaseModel<PaymentCodeBean>> getHomeProducts(@Header("Authorization") String token, @Query("catId") String catId);

    @GET("pay/code")
    Observable<BaseModel<PaymentCodeBean>> getPaymentCode(@Header("Authorization") String token, @Query("type") int type);

    // ---- wallet/: bank cards, withdrawals, coupons ----

    @GET("wallet/banks")
    Observable<BaseModel<BankListEntity>> getBankList(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("wallet/withdraw")
    Observable<BaseModel> createOrder(@Header("Authorization") String token, @Field("bankId") String bankId, @Field("amount") String amount, @Field("password") String password, @Field("type") String type);

    @GET("wallet/withdrawals")
    Observable<BaseModel<WithdrawalListBean>> getRecordList(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

    @GET("wallet/coupons/count")
    Observable<MyCouponsCountBean> getCouponsCount(@Header("Authorization") String token);

    /** One page of my coupons in one status. */
    @GET("wallet/coupons")
    Observable<BaseModel<PageResult<MyCouponsEntity>>> getMyCoupons(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize, @Query("status") int status);

    /** Income and expense totals of one account kind. */
    @GET("wallet/bill/summary")
    Observable<BaseModel<BillDetailBean>> getBillSummary(@Header("Authorization") String token, @Query("accountType") int accountType);

    /** One page of one month's bills of one account kind; billType 1 income, 0 expense. */
    @GET("wallet/bills")
    Observable<BaseModel<BillBean>> getBills(@Header("Authorization") String token, @Query("year") String year, @Query("month") String month, @Query("accountType") int accountType, @Query("billType") int billType, @Query("page") int page, @Query("pageSize") int pageSize);

    // ---- address/, merchant/ ----

    @GET("address/list")
    Observable<BaseModel<AddressBean>> getAddresses(@Header("Authorization") String token);

    @GET("merchant/list")
    Observable<BaseModel<LocalBean>> getPagedList(@Query("page") int page, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    /** The local tab's banners and categories. */
    @GET("merchant/banners")
    Observable<BaseModel<LocalBeannerBean>> getLocalBanners();

    @GET("merchant/categories")
    Observable<BaseModel<List<LocalTreeListBean>>> getMerchantList();

    @GET("merchant/notices")
    Observable<BaseModel<List<LocalTreeListBean>>> getNotice(@Query("userId") int userId);

    @GET("merchant/mine")
    Observable<BaseModel<MerchantJsonBean>> getMerchantInfo(@Header("Authorization") String token);

    @POST("merchant/save")
    Observable<BaseModel> saveMerchant(@Header("Authorization") String token, @Body MerchantJsonBean bean);

    @GET("merchant/services")
    Observable<BaseModel<List<MerchantDetailBean>>> getService(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("address/add")
    Observable<BaseModel> submitDetail(@Header("Authorization") String token, @Field("name") String name, @Field("mobile") String mobile, @Field("provinceId") int provinceId, @Field("cityId") int cityId, @Field("countyId") int countyId, @Field("townId") int townId, @Field("details") String details, @Field("defaultAddress") String defaultAddress);

    @FormUrlEncoded
    @POST("address/update")
    Observable<BaseModel> submitDetailWithId(@Header("Authorization") String token, @Field("id") int id, @Field("name") String name, @Field("mobile") String mobile, @Field("provinceId") int provinceId, @Field("cityId") int cityId, @Field("countyId") int countyId, @Field("townId") int townId, @Field("details") String details, @Field("defaultAddress") String defaultAddress);

    // ---- ad/: red envelopes ----

    /** One page of the fans red envelopes I sent. */
    @GET("ad/count")
    Observable<BaseModel<AdRedBean>> getCount(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize);

    /** An ad red envelope; its receivers (create), grabbing it (submit). The same for a fans envelope: mine, update, cancel. */
    @GET("ad/exchange/list")
    Observable<BaseModel<AdRedList>> getExchangeList(@Query("id") int adId);

    @GET("ad/exchange/mine")
    Observable<BaseModel<AdRedList>> getUserExchangeList(@Header("Authorization") String token, @Query("id") int adId);

    @FormUrlEncoded
    @POST("ad/exchange/cancel")
    Observable<BaseModel> cancelExchange(@Header("Authorization") String token, @Field("id") int adId);

    @FormUrlEncoded
    @POST("ad/exchange/create")
    Observable<BaseModel<AdRedReceiveBean>> createExchange(@Header("Authorization") String token, @Field("adId") int adId, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("ad/exchange/update")
    Observable<BaseModel<AdRedReceiveBean>> updateExchange(@Field("adId") int adId, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("ad/exchange/submit")
    Observable<BaseModel> submitExchange(@Header("Authorization") String token, @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("id") int id);

    @GET("ad/templates")
    Observable<BaseModel<List<AdredCategoryBean>>> getTemplate(@Query("workId") int workId);

    @GET("ad/publish/detail")
    Observable<BaseModel<List<AdredCategoryBean>>> getPublishDetail(@Query("id") int id);

    /** One page of ad red envelopes matching params (categoryId, or latitude, longitude and radius). */
    @GET("ad/list")
    Observable<BaseModel<AdRedBean>> getAdRedList(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    /** One page of the ad red envelopes I sent. */
    @GET("ad/sent")
    Observable<BaseModel<AdRedBean>> getSentAds(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize, @Query("categoryId") int categoryId);

    /** One page of the fans red envelopes sent to me (categoryId 1 all, 2 ongoing, 3 ended). */
    @GET("ad/fans/sent")
    Observable<BaseModel<AdRedBean>> getSentFansReds(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize, @Query("categoryId") int categoryId);

    @POST("ad/submit")
    Observable<BaseModel<ConfirmSubmitBean>> submitAd(@Header("Authorization") String token, @Body AdSendJsonBean bean);

    @POST("ad/update")
    Observable<BaseModel<ConfirmSubmitBean>> updateAd(@Header("Authorization") String token, @Body AdSendJsonBean bean);

    /** Pays for a fans red envelope's order (id) from the balance, with the pay password. */
    @FormUrlEncoded
    @POST("ad/media")
    Observable<BaseModel> submitAdMedia(@Header("Authorization") String token, @Field("id") int id, @Field("password") String password, @Field("deviceId") String deviceId);

    /** Pays for an ad red envelope's order (id) from the balance, with the pay password. */
    @FormUrlEncoded
    @POST("ad/cancel")
    Observable<BaseModel> cancelAd(@Header("Authorization") String token, @Field("id") int id, @Field("password") String password, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("ad/order/alipay")
    Observable<BaseModel<ALiPayBean>> createAdOrder(@Header("Authorization") String token, @Field("id") int id, @Field("count") int count, @Field("extra") String extra, @Field("price") double price);

    @FormUrlEncoded
    @POST("ad/order/wechat")
    Observable<BaseModel<WeiXinChargeBean>> updateAdOrder(@Header("Authorization") String token, @Field("id") int id, @Field("count") int count, @Field("extra") String extra, @Field("price") double price);

    @GET("ad/more/list")
    Observable<BaseModel<MoreRedBean>> getMoreRedList(@Header("Authorization") String token, @Query("page") int page, @Query("size") int size, @QueryMap Map<String, Object> params);

    @GET("ad/more/info")
    Observable<BaseModel<MoreRedInfoBean>> getMoreRedInfo(@Header("Authorization") String token);

    @GET("ad/more/open")
    Observable<BaseModel<MoreOpenBean>> getMoreOpen(@Header("Authorization") String token, @Query("friendId") int friendId);

    @POST("ad/more/action")
    Observable<BaseModel> moreRedAction(@Header("Authorization") String token);

    // ---- sign/ ----

    @GET("sign/info")
    Observable<BaseModel<SignInInfoBean>> getSignInInfo();

    @POST("sign/apply")
    Observable<BaseModel<ApplySignBean>> applySign();

    // ---- live/ ----

    @GET("live/home")
    Observable<BaseModel<HomePageInfoBean>> getHomePage(@Query("type") int type);

    @GET("live/list")
    Observable<BaseModel<PageResult<LiveBean>>> getLiveList(@Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("live/list/anchor")
    Observable<BaseModel<PageResult<LiveBean>>> getLiveListByCategory(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("categoryId") int categoryId);

    @GET("live/history")
    Observable<BaseModel<PageResult<HistoryLiveBean>>> getHistoryLives(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("live/follows")
    Observable<BaseModel<PageResult<FollowBean>>> getFollowList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("live/follow/status")
    Observable<BaseModel<FollowStatusBean>> getFollowStatus(@Query("roomId") int roomId);

    @FormUrlEncoded
    /** Praises a live or its replay (once per user). */
    @POST("live/praise")
    Observable<BaseModel> unfollowRoom(@Field("liveId") int liveId);

    @GET("live/room")
    Observable<BaseModel<LiveBean>> getLiveRoom(@QueryMap Map<String, Object> params);

    @GET("live/room/url")
    Observable<BaseModel<String>> getRoomUrl(@Query("id") int id);

    @GET("live/push/url")
    Observable<BaseModel<String>> getPushUrl();

    @GET("live/share")
    Observable<BaseModel<String>> getShareLink(@Query("liveId") int liveId);

    @GET("live/close/info")
    Observable<BaseModel<LiveCloseInfoBean>> getCloseInfo(@Query("date") String date);

    @FormUrlEncoded
    /** Praises a live (the same as unfollowRoom). */
    @POST("live/praise")
    Observable<BaseModel> closeLive(@Field("liveId") int liveId);

    @GET("live/cover")
    Observable<BaseModel<LiveConverInfoBean>> getLiveCoverInfo();

    @GET("live/main")
    Observable<BaseModel<LiveMainInfoBean>> getLiveMainInfo();

    @POST("live/room/create")
    Observable<BaseModel> createRoom(@Body CreateRoomParams params);

    @POST("live/anchor/apply")
    Observable<BaseModel> applyAnchor(@Body ApplyAnchorParams params);

    @POST("live/anchor/edit")
    Observable<BaseModel> editAnchor(@Body ApplyAnchorParams params);

    @GET("live/goods")
    Observable<BaseModel<PageResult<HomeGoodsListBean>>> getLiveGoodsList(@QueryMap Map<String, Object> params);

    @GET("live/cart")
    Observable<BaseModel<PageResult<ShoppingCarItem.ListBean.ItemsBean>>> getCartProducts();

    @POST("live/products")
    Observable<BaseModel> selectProducts(@Body SelectProductParams params);
}
