/*
 * Declares the Retrofit endpoints of the app's backend, each as a path relative to
 * Constants.BASE_URL; HttpManager turns the interface into a working service and adds the user,
 * session and device headers to every request. Every JSON endpoint returns a Call of HttpResult,
 * whose code and message are generic and whose data is typed per endpoint; only download returns
 * the raw ResponseBody instead. @Body maps are written as JSON by the Gson converter, while @Query
 * and @QueryMap values go into the URL. Callers enqueue the Call with a RequestCallback, which
 * splits HTTP success from failure.
 */
package com.ixnenor.hapjia.http;

import com.ixnenor.hapjia.models.ActiveMsgResponse;
import com.ixnenor.hapjia.models.BuildingResponse;
import com.ixnenor.hapjia.models.CategoryListResponse;
import com.ixnenor.hapjia.models.CommentListResponse;
import com.ixnenor.hapjia.models.CommunityResponse;
import com.ixnenor.hapjia.models.CouponsResponse;
import com.ixnenor.hapjia.models.GoodsResponse;
import com.ixnenor.hapjia.models.HomeBannersResponse;
import com.ixnenor.hapjia.models.HomeNavigationResponse;
import com.ixnenor.hapjia.models.LikeMsgResponse;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.models.MessageDetailResponse;
import com.ixnenor.hapjia.models.MessageResponse;
import com.ixnenor.hapjia.models.MyCardResponse;
import com.ixnenor.hapjia.models.OrderNumRepsonse;
import com.ixnenor.hapjia.models.PayInfoResponse;
import com.ixnenor.hapjia.models.PostListResponse;
import com.ixnenor.hapjia.models.PosterBgBean;
import com.ixnenor.hapjia.models.PushPayResultModel;
import com.ixnenor.hapjia.models.RealNameResponse;
import com.ixnenor.hapjia.models.ReportReasonBean;
import com.ixnenor.hapjia.models.SaveBuildingResponse;
import com.ixnenor.hapjia.models.ScanCodeResponse;
import com.ixnenor.hapjia.models.SettleAmountResponse;
import com.ixnenor.hapjia.models.TagsResponse;
import com.ixnenor.hapjia.models.TopicResponse;
import com.ixnenor.hapjia.models.UpdateImgResponse;
import com.ixnenor.hapjia.models.UpdateVersionResponse;
import com.ixnenor.hapjia.models.UserHouseResponse;
import com.ixnenor.hapjia.models.UserInfoResponse;
import com.ixnenor.hapjia.models.UserRegionResponse;
import com.ixnenor.hapjia.models.WXLoginResponse;
import com.ixnenor.hapjia.models.WeatherResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /*******************基本信息********************/
    @GET("f/user/jhUser")
    Call<HttpResult<UserInfoResponse>> jhUser();

    /**
     * 修改后台管理推送消息状态
     */
    @POST("f/user/jhUser/setIsPush")
    Call<HttpResult> setIsPush();

    /**
     * 修改广告推送开关
     */
    @POST("f/user/jhUser/setIsAdPush")
    Call<HttpResult> setIsAdPush(@Body Map map);

    /**
     * 获取版本号信息
     */
    @POST("f/jhversion/jhVersion/checkVersion")
    Call<HttpResult<UpdateVersionResponse>> checkVersion(@Query("versionNum") String versionNum);


    /**
     * 文件下载
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
    /*******************登录&注册********************/
    @POST("f/user/jhUser/userLogin")
    Call<HttpResult<LoginResponse>> userLogin(@Body Map<String, String> map);

    /**
     * The map is written as a JSON object by GsonConverterFactory, one key per entry. The raw
     * HttpResult return type leaves data typed as Object, so Gson fills it with maps, lists or
     * doubles, and callers should rely only on code and message.
     */
    @POST("f/user/jhUser/resetPassword")
    Call<HttpResult> resetPassword(@Body Map<String, String> map);

    @GET("f/user/jhUser/getCode")
    Call<HttpResult> getCode(@QueryMap Map<String, String> map);

    /**
     * The raw Map lets values of any type reach the JSON body: numbers, booleans and nested maps
     * are written as JSON values of their own kind, not as strings the way the Map<String, String>
     * endpoints send them.
     */
    @POST("f/user/jhUser/registered")
    Call<HttpResult> registered(@Body Map map);

    /**
     * The body holds only what the caller puts in the map; the user and session that are logging
     * out are also identified by the headers the HttpManager interceptor adds from the saved login
     * info.
     */
    @POST("f/user/jhUser/userLogOut")
    Call<HttpResult> userLogOut(@Body Map map);


    /**
     * 获取用户个人信息
     */
    @GET("f/user/jhUser/userInfo")
    Call<HttpResult<RealNameResponse>> getUserAuth();

    /**
     * Sent as a JSON body of string pairs, so numeric fields reach the server as JSON strings; the
     * reply carries no typed data, only code and message.
     */
    @POST("f/user/jhUser/updateUserInfo")
    Call<HttpResult> updateUserInfo(@Body Map<String, String> map);

    /**
     * 设置提现密码
     */
    @POST("f/user/jhUser/set/password")
    Call<HttpResult> setCardPwd(@Body Map<String, String> map);

    /**
     * POST with a JSON body, the same as setCardPwd, so the parameters stay out of the URL.
     */
    @POST("f/user/jhUser/check/pay/pwd")
    Call<HttpResult> identifyPwd(@Body Map<String, String> map);

    /**
     * 天气信息
     */
    @GET("f/ysmall/weather/now")
    Call<HttpResult<WeatherResponse>> getWeather(@QueryMap Map<String, String> map);

    /**
     * 图片上传
     */
    @Multipart
    @POST("f/ysmall/images/uploadImage")
    Call<HttpResult<UpdateImgResponse>> uploadImage(@Part MultipartBody.Part part, @Query("dict") String dict);

    /**
     * 获取配置
     */
    @GET("f/common/jhBanner/listApply")
    Call<HttpResult<List<HomeNavigationResponse>>> listApply();

    /**
     * 微信登录
     */
    @GET("f/user/jhUser/wxuserLogin")
    Call<HttpResult<WXLoginResponse>> wxuserLogin(@Query("code") String code, @Query("lastLoginEquipment") String lastLoginEquipment);

    /**
     * 微信信息保存
     */
    @POST("f/user/jhUser/checkUser")
    Call<HttpResult<WXLoginResponse>> checkUser(@Body Map map);

    /**
     * 全部已读
     */
    @GET("f/common/jhPropertyNotice/allReaded")
    Call<HttpResult> allReaded(@QueryMap Map<String, String> map);

    /**
     * 首页横幅
     */
    @GET("f/common/jhBanner/listBanner")
    Call<HttpResult<HomeBannersResponse>> listBanner();

    /**
     * 首页横幅(单独)
     */
    @GET("f/common/jhBanner/listOnlyBanner")
    Call<HttpResult<List<HomeBannersResponse.HeadBannerListBean>>> listOnlyBanner(@Query("position") String position);

    /**
     * 全部通知
     */
    @GET("f/common/jhPropertyNotice/listByPage")
    Call<HttpResult<MessageDetailResponse>> getMessageAll(@QueryMap Map<String, String> map);

    /**
     * 相关消息和通知
     */
    @GET("f/common/jhPropertyNotice/homeInfo")
    Call<HttpResult<MessageResponse>> getMessage(@QueryMap Map<String, String> map);

    /**
     * 消息详情
     */
    @GET("f/common/jhPropertyNotice/detail")
    Call<HttpResult<MessageResponse>> getMessageDetail(@QueryMap Map<String, String> map);

    /**
     * 用户地址查询
     */
    @POST("f/common/jhPost/getUserRegion")
    Call<HttpResult<List<UserRegionResponse>>> getUserRegion();

    /**
     * 删除地址
     */
    @GET("f/user/jhUser/delUserAreaAddress")
    Call<HttpResult> deleteHouse(@QueryMap Map<String, String> map);

    /**
     * 设置默认地址
     */
    @GET("f/user/jhUser/setEnabledAreaAddress")
    Call<HttpResult> setDefaultHouse(@QueryMap Map<String, String> map);

    /**
     * 查询用户所有地址
     */
    @GET("f/user/jhUser/selectUserAreaAddress")
    Call<HttpResult<List<UserHouseResponse>>> selectUserAreaAddress();

    /**************************社区相关************************************/
    /**
     * 保存楼盘
     */
    @POST("f/common/jhCommunity/saveBuilding")
    Call<HttpResult<SaveBuildingResponse>> saveBuilding(@Body Map<String, String> map);

    /**
     * 社区信息列表
     */
    @GET("f/common/jhCommunity/listCommunity")
    Call<HttpResult<List<CommunityResponse>>> listCommunity(@Query("name") String name);

    /**
     * 楼盘信息列表
     */
    @GET("f/common/jhCommunity/listBuildingNoPage")
    Call<HttpResult<List<BuildingResponse>>> listBuildingNoPage(@QueryMap Map<String, Object> map);

    /**
     * 列表查询
     */
    @GET("f/common/jhPost/listPostByPage")
    Call<HttpResult<PostListResponse>> listPostByPage(@QueryMap Map<String, String> map);

    /**
     * 查询话题
     */
    @GET("f/common/jhPost/listTopicNoPage")
    Call<HttpResult<List<TopicResponse>>> listTopicNoPage();

    /**
     * 发布动态
     */
    @POST("f/common/jhPost/save")
    Call<HttpResult> savePost(@Body Map map);

    /**
     * 查询评论
     */
    @GET("f/common/jhPost/ListComment")
    Call<HttpResult<CommentListResponse>> listComment(@QueryMap Map<String, String> map);

    /**
     * 评论
     */
    @POST("f/common/jhPost/comment")
    Call<HttpResult> comment(@Body Map<String, String> map);

    /**
     * 贴子点赞
     */
    @POST("f/common/jhPost/like")
    Call<HttpResult> postLike(@Body Map<String, String> map);

    /**
     * 贴子阅读
     */
    @POST("f/common/jhPost/read")
    Call<HttpResult> readPost(@Body Map<String, String> map);

    /**
     * 查询活跃度
     */
    @GET("f/common/jhPost/getActiveMsg")
    Call<HttpResult<ActiveMsgResponse>> getActiveMsg();

    /**
     * 贴子详情
     */
    @GET("f/common/jhPost/detail")
    Call<HttpResult<PostListResponse.ListBean>> postDetail(@Query("id") String postId);

    /**
     * 查询点赞和未读评论数
     */
    @GET("f/common/jhPost/getLikeAndMsg")
    Call<HttpResult<LikeMsgResponse>> getLikeAndMsg();

    /**
     * 举报消息
     */
    @GET("f/common/jhPost/reportMsg")
    Call<HttpResult<List<ReportReasonBean>>> reportMsg();

    /**
     * 投诉
     */
    @POST("f/common/jhPost/postReport")
    Call<HttpResult> postReport(@Body Map<String, String> map);

    /**
     * 线下支付
     */
    @POST("f/order/jhPay/offlinePay")
    Call<HttpResult> offlinePay(@Body Map<String, String> map);

    /**
     * 更新订单状态
     */
    @GET("f/order/jhPay/updateSmallStatus")
    Call<HttpResult> updateSmallStatus(@QueryMap Map<String, String> map);

    /**
     * 查询用户支付信息
     */
    @GET("f/order/jhPay/userPayInfo")
    Call<HttpResult<PayInfoResponse>> userPayInfo(@Query("userId") String userId);

    /**
     * 清除线下支付
     */
    @POST("f/write/off/cleanOfflinePay")
    Call<HttpResult> cleanOfflinePay();


    /**************************条形码核销************************************/
    /**
     * 条形码
     */
    @GET("f/write/off/getBarCode")
    Call<HttpResult<ScanCodeResponse>> getBarCodeInfo(@QueryMap Map<String, String> map);

    /**
     * 核销
     */
    @POST("f/order/jhPay/barCode")
    Call<HttpResult> barCode(@Body Map<String, String> map);

    /**
     * 查询付款是否成功
     */
    @GET("f/order/jhPay/getPayResult")
    Call<HttpResult<PushPayResultModel>> getPayResult(@Query("barCode") String barCode);

    /************************商城接口*********************************/
    /**
     * 用户认证
     */
    @POST("f/jhorder/jhOrderPay/userAuth")
    Call<HttpResult> userAuth(@Body Map<String, String> map);


    /*****************************推广接口***********************************/
    /**
     * 海报背景图
     */
    @GET("f/api/sales/getSalesRecommendConfig")
    Call<HttpResult<PosterBgBean>> getSalesRecommendConfig(@Query("apiUserId") String apiUserId);

    /**
     * 查询激活码数量
     */
    @GET("f/api/sales/activationNum")
    Call<HttpResult> activationNum();

    /**
     * 查询结算金额
     */
    @GET("f/api/sales/settleAmount")
    Call<HttpResult<SettleAmountResponse>> settleAmount();

    /*****************************商城**********************************/
    /**
     * 查询订单状态下的数量
     */
    @GET("f/order/jhorder/orderNum")
    Call<HttpResult<OrderNumRepsonse>> orderNum();

    /**
     * 查询商品分类标签
     */
    @GET("f/api/commodity/tag/list")
    Call<HttpResult<TagsResponse>> tagList();

    /**
     * 查询商品分类
     */
    @GET("f/api/commodity/frontcategory/list")
    Call<HttpResult<CategoryListResponse>> categoryList(@QueryMap Map<String, String> map);

    /**
     * 查询商品推荐列表
     */
    @GET("f/api/commodity/item/recommendList")
    Call<HttpResult<GoodsResponse>> recommendList();

    /**
     * 查询商品列表
     */
    @GET("f/api/commodity/item/list")
    Call<HttpResult<GoodsResponse>> getGoodsList(@QueryMap Map<String, String> map);


    /*****************************补贴商品**********************************/
    /**
     * 查询补贴商品
     */
    @GET("f/api/commodity/item/getVoucherItem")
    Call<HttpResult<GoodsResponse>> getVoucherItem(@QueryMap Map<String, String> map);

    /*****************************卡券**********************************/
    /**
     * 卡券列表
     */
    @GET("f/new/voucher/jhApiVoucher/queryUserFullReduction")
    Call<HttpResult<CouponsResponse>> queryUserFullReduction(@Query("userId") String userId);


    /**
     * 我的卡券
     */
    @GET("f/user/jhUser/user/card")
    Call<HttpResult<MyCardResponse>> getUserCardList();
}
