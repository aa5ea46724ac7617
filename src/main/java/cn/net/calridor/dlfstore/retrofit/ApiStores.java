/*
 * Declares the Retrofit service for the store's backend: each method maps to one endpoint under
 * the app prefix and returns an RxJava Observable that emits the server's HttpResponse wrapper
 * around a typed payload. Retrofit builds the implementation from the annotations, and with the
 * RxJava call adapter the request is only sent when a caller subscribes to the returned
 * Observable. Most calls post form-encoded fields, where token carries the logged-in session and
 * apiVersion is passed by the caller on many endpoints. Several endpoints have more than one
 * method because the methods send different sets of fields. Calls that return no specific payload
 * declare an HttpResponse nested inside HttpResponse.
 */
package cn.net.calridor.dlfstore.retrofit;

import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.AboutUsBean;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.mvp.modle.AppleRefundBean;
import cn.net.calridor.dlfstore.mvp.modle.CartCountBean;
import cn.net.calridor.dlfstore.mvp.modle.CategoryByIdBean;
import cn.net.calridor.dlfstore.mvp.modle.CategoryListBean;
import cn.net.calridor.dlfstore.mvp.modle.CheckToken;
import cn.net.calridor.dlfstore.mvp.modle.CityListBean;
import cn.net.calridor.dlfstore.mvp.modle.CoopDetailResultBean;
import cn.net.calridor.dlfstore.mvp.modle.CouponConvertBean;
import cn.net.calridor.dlfstore.mvp.modle.CouponDetailBean;
import cn.net.calridor.dlfstore.mvp.modle.FindGroupingBean;
import cn.net.calridor.dlfstore.mvp.modle.GradeVersionBean;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.modle.GroupOrderBean;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.mvp.modle.InComeDetailBean;
import cn.net.calridor.dlfstore.mvp.modle.LoginUserBean;
import cn.net.calridor.dlfstore.mvp.modle.MemberCenterBean;
import cn.net.calridor.dlfstore.mvp.modle.MyCoopShopBean;
import cn.net.calridor.dlfstore.mvp.modle.MyCouponBean;
import cn.net.calridor.dlfstore.mvp.modle.MyShopCarBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderById;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnReason;
import cn.net.calridor.dlfstore.mvp.modle.PayResultBean;
import cn.net.calridor.dlfstore.mvp.modle.RecordExchangeBean;
import cn.net.calridor.dlfstore.mvp.modle.SearchBean;
import cn.net.calridor.dlfstore.mvp.modle.SearchHotWordBean;
import cn.net.calridor.dlfstore.mvp.modle.SelectedBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopAppraiseResultBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopDetailBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopFreightBean;
import cn.net.calridor.dlfstore.mvp.modle.SignInBean;
import cn.net.calridor.dlfstore.mvp.modle.SignInInfoBean;
import cn.net.calridor.dlfstore.mvp.modle.TransactionBean;
import cn.net.calridor.dlfstore.mvp.modle.UploadImgbean;
import cn.net.calridor.dlfstore.mvp.modle.UserBean;
import cn.net.calridor.dlfstore.mvp.modle.UserMessageBean;
import cn.net.calridor.dlfstore.mvp.modle.WlBean;
import cn.net.calridor.dlfstore.mvp.modle.WuliuListBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Api接口类，配置我们所有的ApiService接口请求
 */
public interface ApiStores {

    /**
     * 服务器地址
     */
    String BASE_URL = "https://api.shop.example";
    /**
     * Relative endpoint paths such as user/login resolve under this prefix, giving BASE_URL plus
     * /app/user/login, because the prefix ends with a slash. Retrofit rejects a base URL without a
     * trailing slash, and URL resolution would otherwise replace the last path segment instead of
     * appending to it.
     */
    String API_SERVER_URL = BASE_URL + "/app/";
    /**
     * h5页面地址
     */
    String  BASE_URL_H5 = "https://m.shop.example";
    /////////////////////////////////////////////////////////////获取版本号////////////////////////////////////////////////////////////////////////
    /*升级*/
    @FormUrlEncoded
    @POST("center/upgradeVersion")
    Observable<HttpResponse<GradeVersionBean>> gradeVersionMethod(@Field("token") String token, @Field("deviceOS") String deviceOS);
    /////////////////////////////////////////////////////////////获取分类首页列表////////////////////////////////////////////////////////////////////////
    /*首页*/
    @GET("index")
    Observable<HttpResponse<HomeBean>> homeMethod(@Query("apiVersion") int apiVersion);
    /*首页分类*/
    @FormUrlEncoded
    @POST("index/category/getCategory")
    Observable<HttpResponse<CategoryListBean>> categoryMethod(@Field("apiVersion") int apiVersion);
    /*分类二级列表*/
    @FormUrlEncoded
    @POST("index/category/child")
    Observable<HttpResponse<CategoryByIdBean>> indexCategoryChildMethod(@Field("apiVersion") int apiVersion, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("cId") int cId
            , @Field("type") int type, @Field("order") int order, @Field("dpointStart") String dpointStart, @Field("dpointEnd") String dpointEnd, @Field("priceStart") String priceStart
            , @Field("priceEnd") String priceEnd);

    /*推荐运营商城模块下的商品详情列表*/
    @FormUrlEncoded
    @POST("index/operationModule/detail")
    Observable<HttpResponse<SelectedBean>> operationModuleDetailMethod(@Field("apiVersion") int apiVersion, @Query("pageNum") int pageNum, @Query("id") int id);

    /*首页图标模块下的商品列表*/
    @FormUrlEncoded
    @POST("index/homeicon/detail")
    Observable<HttpResponse<SelectedBean>> homeiconDetailMethod(@Field("apiVersion") int apiVersion, @Query("pageNum") int pageNum, @Query("id") int id);

    /////////////////////////////////////////////////////////////会员中心////////////////////////////////////////////////////////////////////////
    /*每日签到列表*/
    @FormUrlEncoded
    @POST("user/signin/list")
    Observable<HttpResponse<SignInInfoBean>> signInListMethod(@Field("token") String token);

    /*我的积分流水*/
    @FormUrlEncoded
    @POST("user/dpoint/selectall/limit")
    Observable<HttpResponse<TransactionBean>> dpointSelectAllMethod(@Field("token") String token, @Field("pageNum") int pageNum);

    /**
     * Overload of the points-ledger query on the same path that adds year and month fields, so the
     * server receives a period filter. The two-argument version above sends only token and
     * pageNum.
     */
    @FormUrlEncoded
    @POST("user/dpoint/selectall/limit")
    Observable<HttpResponse<TransactionBean>> dpointSelectAllMethod(@Field("token") String token, @Field("year") int year, @Field("month") int month, @Field("pageNum") int pageNum);

    /*收入支出详情*/
    @FormUrlEncoded
    @POST("user/dpoint/incomedetail")
    Observable<HttpResponse<InComeDetailBean>> dpointIncomeDetailMethod(@Field("token") String token, @Field("id") int id);

    /**
     * Counterpart of the income-detail call for spending entries. It reuses InComeDetailBean, so
     * both detail screens can parse the same payload shape, and it differs only in the endpoint
     * path.
     */
    @FormUrlEncoded
    @POST("user/dpoint/outcomedetail")
    Observable<HttpResponse<InComeDetailBean>> dpointOutcomeDetailMethod(@Field("token") String token, @Field("id") int id);


    /*每日签到*/
    @FormUrlEncoded
    @POST("user/signin")
    Observable<HttpResponse<SignInBean>> signInMethod(@Field("token") String token);

    /**
     * Loads the member-center summary for the session token. It returns the same MemberCenterBean
     * type as the profile-update calls below, so callers can refresh their view from either
     * response.
     */
    @FormUrlEncoded
    @POST("myindex")
    Observable<HttpResponse<MemberCenterBean>> memberCenter(@Field("token") String token);

    /*个人修改资料*/
    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Observable<HttpResponse<MemberCenterBean>> updateUserInfoMethod(@Field("token") String token, @Field("nickname") String nickname);

    /**
     * Same endpoint as the nickname-only update, but it has no FormUrlEncoded annotation. The
     * caller builds the whole RequestBody, and the content type and fields sent come from that
     * body rather than from declared fields.
     */
    @POST("user/updateUserInfo")
    Observable<HttpResponse<MemberCenterBean>> updateUserInfoMethod(@Body RequestBody info);

    /*线下订单列表*/
    @FormUrlEncoded
    @POST("myindex/allOfflineOrder")
    Observable<HttpResponse<RecordExchangeBean>> allOfflineOrderMethod(@Field("token") String token, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /*设置登录密码*/
    @FormUrlEncoded
    @POST("user/setPassword")
    Observable<HttpResponse<LoginUserBean>> setPasswordMethod(@Field("token") String token, @Field("password") String password);

    /*修改登录密码*/
    @FormUrlEncoded
    @POST("user/changePassword")
    Observable<HttpResponse<LoginUserBean>> changePasswordMethod(@Field("token") String token, @Field("password") String password, @Field("newPassword") String newPassword);

    ///////////////////////////////////////////////////////////////////////////////////////////////////

    /*提交商品评论*/
    @FormUrlEncoded
    @POST("comments")
    Observable<HttpResponse<HttpResponse>> commentMethod(@Field("token") String token, @Field("splitOrderId") int splitOrderId, @Field("content") String content, @Field("image") String image);

    /**
     * Overload that submits a review without the image field. Callers choose it when there is
     * nothing to attach, so the image key is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("comments")
    Observable<HttpResponse<HttpResponse>> commentMethod(@Field("token") String token, @Field("splitOrderId") int splitOrderId, @Field("content") String content);

    /*关闭订单*/
    @FormUrlEncoded
    @POST("order/closeorder")
    Observable<HttpResponse<HttpResponse>> closeOrderMethod(@Field("token") String token, @Field("orderId") int orderId);

    /*确认收货*/
    @FormUrlEncoded
    @POST("order/successorder")
    Observable<HttpResponse<HttpResponse>> successOrderMethod(@Field("token") String token, @Field("orderId") int orderId);

    /*Dpoint抵用*/
    @FormUrlEncoded
    @POST("order/dpointpay")
    Observable<HttpResponse<HttpResponse>> dpointpayMethod(@Field("token") String token, @Field("orderId") int orderId);

    /*获取退货物流列表*/
    @GET("global/getlogistics")
    Observable<HttpResponse<WuliuListBean>> fillefundOrderMethod();

    /*查询物流*/
    @FormUrlEncoded
    @POST("global/selectlogistics")
    Observable<HttpResponse<WlBean>> wlMethod(@Field("expCode") String expCode, @Field("logisticId") String logisticId);

    /*退货物流信息*/
    @FormUrlEncoded
    @POST("order/finllinrefundorder")
    Observable<HttpResponse<HttpResponse>> fillefundOrderMethod(@Field("token") String token, @Field("refundId") int refundId, @Field("logNumber") String logNumber, @Field("logisticsId") int logisticsId);


    /*获取订单*/
    @FormUrlEncoded
    @POST("order/allorder")
    Observable<HttpResponse<OrderBean>> getOrderMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * Same order-list endpoint with an added status field. The shorter overload omits status,
     * which lets callers ask for all orders without having to pick a placeholder status number.
     */
    @FormUrlEncoded
    @POST("order/allorder")
    Observable<HttpResponse<OrderBean>> getOrderMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("status") int status, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /*获取订单通过订单id*/
    @FormUrlEncoded
    @POST("order/byorderid")
    Observable<HttpResponse<OrderById>> byOrderIdMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("orderId") int orderId);

    /*获取用户消息*/
    @FormUrlEncoded
    @POST("center/getUserMessage")
    Observable<HttpResponse<UserMessageBean>> getUserMessageMethod(@Field("token") String token, @Field("pageNo") int pageNo, @Field("indexAlert") boolean indexAlert);

    /**
     * Updates message state in bulk. Both ids and msgStatus are plain strings, so the caller must
     * join several message ids into one string in whatever format the server parses.
     */
    @FormUrlEncoded
    @POST("center/opsUserMessage")
    Observable<HttpResponse<HttpResponse>> openUserMessageMethod(@Field("token") String token, @Field("ids") String ids, @Field("msgStatus") String msgStatus);

    @Multipart
    @POST("global/upload/oss")
    Observable<HttpResponse<UploadImgbean>> uploadOSSMethod(@Part MultipartBody.Part[] info);
    ///////////////////////////////////    地址管理      ////////////////////////////////////////////
    @FormUrlEncoded
    @POST("userAddress/list")
    Observable<HttpResponse<AddressBean>> userAddressListMethod(@Field("apiVersion") int apiVersion, @Field("token") String token);

    /**
     * Fetches one saved address by id. The payload is the nested AddressListBean entry type, not
     * the list wrapper returned by the list call above it.
     */
    @FormUrlEncoded
    @POST("userAddress/byid")
    Observable<HttpResponse<AddressBean.AddressListBean>> userAddressByidMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("id") int id);

    /**
     * Creates an address from the individual form fields. isDefault is an int flag, and cityCode
     * is sent alongside the province, city and county names so the server gets both the text and a
     * code.
     */
    @FormUrlEncoded
    @POST("userAddress/insert")
    Observable<HttpResponse<HttpResponse>> userAddressInsertMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("name") String name, @Field("phone") String phone, @Field("province") String province,
                                                                   @Field("city") String city, @Field("county") String county, @Field("detail") String detail, @Field("cityCode") String cityCode, @Field("isDefault") int isDefault);

    /**
     * Marks one existing address as the default for the token's user. Only the id and token are
     * sent, so no other address data changes through this call.
     */
    @FormUrlEncoded
    @POST("userAddress/setDefault")
    Observable<HttpResponse<HttpResponse>> userAddressSetDefaultMethod(@Field("token") String token, @Field("id") int id);

    /**
     * Takes the same fields as insert plus the trailing id of the address to overwrite. Callers
     * must pass every field again, because each one is declared as a required form value.
     */
    @FormUrlEncoded
    @POST("userAddress/updateAddress")
    Observable<HttpResponse<HttpResponse>> userAddressUpdateAddressMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("name") String name, @Field("phone") String phone,
                                                                          @Field("province") String province, @Field("city") String city, @Field("county") String county,
                                                                          @Field("detail") String detail, @Field("cityCode") String cityCode, @Field("isDefault") int isDefault, @Field("id") int id);

    /**
     * Deletes the address with the given id for the token's user. The response carries no typed
     * payload, so success can only be read from the HttpResponse wrapper.
     */
    @FormUrlEncoded
    @POST("userAddress/delete")
    Observable<HttpResponse<HttpResponse>> userAddressDeleteMethod(@Field("token") String token, @Field("id") int id);

    ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 通过token获取用户信息
     */
    @FormUrlEncoded
    @POST("global/tokenGetUser")
    Observable<HttpResponse<UserBean>> tokenGetUserMethod(@Field("token") String token);

    /**
     * 校验token
     */
    @FormUrlEncoded
    @POST("v2/turntable/token")
    Observable<HttpResponse<CheckToken>> checkToken(@Field("token") String token);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResponse<UserBean>> loginMethod(@Field("apiVersion") int apiVersion, @Field("deviceOs") int deviceOs, @Field("appVersion") String appVersion, @Field("buildingCode") int buildingCode, @Field("loginChannel") String loginChannel,
                                                   @Field("registrationId") String registrationId, @Field("phone") String phone, @Field("password") String password, @Field("deviceDesc") String deviceDesc);

    /**
     * Posts to the same login path as loginMethod, with smscode in place of password. A separate
     * method is used because form fields cannot be left out of a single signature, and the
     * caller-supplied loginChannel goes along with the credential.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResponse<UserBean>> loginCodeMethod(@Field("apiVersion") int apiVersion, @Field("deviceOs") int deviceOs, @Field("appVersion") String appVersion, @Field("buildingCode") int buildingCode, @Field("loginChannel") String loginChannel,
                                                       @Field("registrationId") String registrationId, @Field("phone") String phone, @Field("smscode") String smscode, @Field("deviceDesc") String deviceDesc);

    /**
     * One-key login variant that sends the phone number with no password or code field. The rest
     * of the device and app fields match the other login methods.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResponse<UserBean>> loginOneKeyMethod(@Field("apiVersion") int apiVersion, @Field("deviceOs") int deviceOs, @Field("appVersion") String appVersion, @Field("buildingCode") int buildingCode, @Field("loginChannel") String loginChannel,
                                                         @Field("registrationId") String registrationId, @Field("phone") String phone, @Field("deviceDesc") String deviceDesc);

    /**
     * Social login variant that sends wxOpenid together with profile fields, headImg and nickname,
     * instead of a phone number. It still uses the shared user/login path and returns a UserBean.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResponse<UserBean>> loginWXMethod(@Field("apiVersion") int apiVersion, @Field("deviceOs") int deviceOs, @Field("appVersion") String appVersion, @Field("buildingCode") int buildingCode, @Field("loginChannel") String loginChannel,
                                                     @Field("registrationId") String registrationId, @Field("wxOpenid") String wxOpenid, @Field("deviceDesc") String deviceDesc, @Field("headImg") String headImg, @Field("nickname") String nickname);

    /**
     * Mirrors the WeChat variant field for field, except that the identifier key is qqOpenid. Both
     * return UserBean, so callers handle every login method's result the same way.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResponse<UserBean>> loginQQMethod(@Field("apiVersion") int apiVersion, @Field("deviceOs") int deviceOs, @Field("appVersion") String appVersion, @Field("buildingCode") int buildingCode, @Field("loginChannel") String loginChannel,
                                                     @Field("registrationId") String registrationId, @Field("qqOpenid") String qqOpenid, @Field("deviceDesc") String deviceDesc, @Field("headImg") String headImg, @Field("nickname") String nickname);

    /**
     * 登出接口
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<HttpResponse<HttpResponse>> logoutMethod(@Field("token") String token);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("global/sendSMS")
    Observable<HttpResponse<HttpResponse>> sendSMSMethod(@Field("phone") String phone, @Field("lateCode") int lateCode);

    /*校验验证码*/
    @FormUrlEncoded
    @POST("global/verifyCode")
    Observable<HttpResponse<HttpResponse>> verifyCodeMethod(@Field("phone") String phone, @Field("code") String code);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResponse<LoginUserBean>> registerMethod(@Field("phone") String phone, @Field("code") String code);

    /**
     * user/updatePhone
     */
    @FormUrlEncoded
    @POST("user/updatePhone")
    Observable<HttpResponse<LoginUserBean>> updatePhoneMethod(@Field("token") String token, @Field("newphone") String newphone, @Field("code") String code);

    /**
     * Resets the password using the phone number and SMS code rather than a session token. The
     * code is normally obtained first through sendSMSMethod.
     */
    @FormUrlEncoded
    @POST("user/forgetPassword")
    Observable<HttpResponse<LoginUserBean>> forgetPasswordMethod(@Field("phone") String phone, @Field("code") String code, @Field("newPassword") String newPassword);


    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("index/goods")
    Observable<HttpResponse<ShopDetailBean>> shopDetailMethod(@Field("apiVersion") int apiVersion, @Field("id") int id);

    // 搜索商品
    @FormUrlEncoded
    @POST("search")
    Observable<HttpResponse<SearchBean>> searchMethod(@Field("apiVersion") int apiVersion, @Field("page") int page, @Field("rows") int rows, @Field("keyword") String keyword, @Field("type") int type
            , @Field("order") int order, @Field("dpointStart") String dpointStart, @Field("dpointEnd") String dpointEnd, @Field("priceStart") String priceStart
            , @Field("priceEnd") String priceEnd);

    /**
     * 搜索页热词
     */
    @GET("other/hotwords")
    Observable<HttpResponse<SearchHotWordBean>> hotwordsMethod();

    /**
     * GET request with no parameters. Retrofit appends no query string, so the about-us content is
     * the same for every caller.
     */
    @GET("other/aboutUs")
    Observable<HttpResponse<AboutUsBean>> aboutUsMethod();

    /**
     * 购物车接口
     */

    @FormUrlEncoded
    @POST("user/cart/add")
    Observable<HttpResponse<HttpResponse>> addShopCarMethod(@Field("token") String token, @Field("specParamId") int specParamId, @Field("number") String number);

    /**
     * Changes the quantity of an existing cart row identified by cartId. number is an int here,
     * while the add call sends it as a string field.
     */
    @FormUrlEncoded
    @POST("user/cart/update")
    Observable<HttpResponse<HttpResponse>> updateShopCatMethod(@Field("token") String token, @Field("cartId") int cartId, @Field("number") int number);

    /**
     * Removes a single cart row by its cartId. The call is scoped to the user by the token field.
     */
    @FormUrlEncoded
    @POST("user/cart/delete")
    Observable<HttpResponse<HttpResponse>> deleteShopCarMethod(@Field("token") String token, @Field("cartId") int cartId);

    /**
     * Takes only the token, so the server decides which of that user's cart entries count as
     * invalid and removes them all in one request.
     */
    @FormUrlEncoded
    @POST("user/cart/deleteInVaild")
    Observable<HttpResponse<HttpResponse>> deleteValidCartMethod(@Field("token") String token);

    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST("user/cart/list")
    Observable<HttpResponse<MyShopCarBean>> carListMethod(@Field("token") String token, @Field("rows") int rows, @Field("page") int page, @Field("type") int type);


    /**
     * Returns only the cart item count in a CartCountBean, which is lighter than paging through
     * carListMethod to count the rows.
     */
    @FormUrlEncoded
    @POST("user/cart/count")
    Observable<HttpResponse<CartCountBean>> cartCountMethod(@Field("token") String token);

    /**
     * 确认订单购物车购买
     */
    @FormUrlEncoded
    @POST("order/cartunifyorder")
    Observable<HttpResponse<PayResultBean>> myShopCartSubminOrder(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("userAddressId") int userAddressId, @Field("cartId") String cartId, @Field("remark") String remark, @Field("fullName") String fullName, @Field("identityNumber") String identityNumber);

    /**
     * 购物车列表中购买物品检验 查询所有选中的单价和总价and运费
     */
    @FormUrlEncoded
    @POST("order/inquireFreight")
    Observable<HttpResponse<ShopFreightBean>> inquireFreightMethod(@Field("specNumStr") String specNumStr);

    /**
     * Freight inquiry that also sends userAddressId, so the quote can depend on the delivery
     * address. The overload above prices only specNumStr.
     */
    @FormUrlEncoded
    @POST("order/inquireFreight")
    Observable<HttpResponse<ShopFreightBean>> inquireFreightMethod(@Field("specNumStr") String specNumStr, @Field("userAddressId") int userAddressId);

    /*用户反馈*/
    @FormUrlEncoded
    @POST("user/feedBack")
    Observable<HttpResponse<HttpResponse>> feedBackMethod(@Field("token") String token, @Field("phone") String wxOpenid, @Field("feekbackContent") String deviceDesc, @Field("type") String headImg);

    /**
     * 发起支付
     */
    @FormUrlEncoded
    @POST("order/startpay")
    Observable<HttpResponse<PayResultBean>> toPayMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("orderId") int orderId, @Field("groupBuyingId") int groupBuyingId);

    /**
     * Shorter payment start that sends just token and orderId. It omits apiVersion and
     * groupBuyingId, which the four-argument overload includes.
     */
    @FormUrlEncoded
    @POST("order/startpay")
    Observable<HttpResponse<PayResultBean>> toPayMethod(@Field("token") String token, @Field("orderId") int orderId);

    /**
     * 退单原因
     */
    @POST("order/returnReason")
    Observable<HttpResponse<OrderReturnReason>> returnReasonMethod();

    /**
     * Paged list of refund orders. Several methods below post to this same path and differ only in
     * the filter fields they add, such as refundId, orderItemId or refundNo.
     */
    @FormUrlEncoded
    @POST("order/refundorder")
    Observable<HttpResponse<OrderReturnBean>> refundOrderMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * Narrows the refund query to one refund by sending refundId in place of the paging fields.
     */
    @FormUrlEncoded
    @POST("order/refundorder")
    Observable<HttpResponse<OrderReturnBean>> refundOrderByIdMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("refundId") int refundId);

    /**
     * Adds orderItemId to the refundId lookup, so the request targets a single item within that
     * refund.
     */
    @FormUrlEncoded
    @POST("order/refundorder")
    Observable<HttpResponse<OrderReturnBean>> refundOrderDetailByIdMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("refundId") int refundId, @Field("orderItemId") int orderItemId);

    /**
     * Shares the name refundOrderMethod with the list call but posts to applyforrefundorder. Java
     * picks the endpoint from the argument types, so a call with cause and splitStr strings lands
     * here, not on the refund list.
     */
    @FormUrlEncoded //申请退货不带图
    @POST("order/applyforrefundorder")
    Observable<HttpResponse<AppleRefundBean>> refundOrderMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("cause") String cause, @Field("splitStr") String splitStr, @Field("returnType") int returnType, @Field("returnReasonId") int returnReasonId, @Field("userApplyFreight") int userApplyFreight);

    /**
     * Image-bearing application overload that inserts the image string between cause and splitStr.
     * The argument order therefore differs from the overload above even though the remaining
     * fields match.
     */
    @FormUrlEncoded
    @POST("order/applyforrefundorder")
    Observable<HttpResponse<AppleRefundBean>> refundOrderMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("cause") String cause, @Field("image") String image, @Field("splitStr") String splitStr, @Field("returnType") int returnType, @Field("returnReasonId") int returnReasonId, @Field("userApplyFreight") int userApplyFreight);

    /*退货订单取消*/
    @FormUrlEncoded
    @POST("order/cancelRefund")
    Observable<HttpResponse<HttpResponse>> cancelRefundMethod(@Field("token") String token, @Field("refundId") int refundId);

    /**
     * Looks up a refund by both refundId and the refundNo string on the shared refund-order path.
     */
    @FormUrlEncoded
    @POST("order/refundorder")
    Observable<HttpResponse<OrderReturnBean>> refundOrderRefundByIdMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("refundId") int refundId, @Field("refundNo") String refundNo);

    /*搜索订单*/
    @FormUrlEncoded
    @POST("order/searchorder")
    Observable<HttpResponse<OrderBean>> searchOrderMethod(@Field("apiVersion") int apiVersion, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("token") String token, @Field("keyWord") String keyWord);

    /**
     * 获取省市列表
     */
    @FormUrlEncoded
    @POST("global/regions")
    Observable<HttpResponse<CityListBean>> globalRegionsMethod(@Field("deviceOs") int deviceOs);

    /**
     * Region lookup that adds a keyWord search and a level field. The one-argument overload sends
     * only deviceOs.
     */
    @FormUrlEncoded
    @POST("global/regions")
    Observable<HttpResponse<CityListBean>> globalRegionsMethod(@Field("deviceOs") int deviceOs, @Field("keyWord") String keyWord, @Field("level") int level);

    /**
     * 拼团接口
     */

    /*获取拼团列表*/
    @FormUrlEncoded
    @POST("group/buyingInfo")
    Observable<HttpResponse<GroupInfoListBean>> groupBuyingInfoMethod(@Field("apiVersion") int apiVersion);

    /**
     * Loads group-buy details by id without a token, so the request carries no user session.
     */
    @FormUrlEncoded
    @POST("group/personalDetail")
    Observable<HttpResponse<GroupOrderBean>> groupPersonDetailMethod(@Field("apiVersion") int apiVersion, @Field("id") int id);

    /**
     * Finds groups that are currently forming for a product. Only goodsId is sent, with no token
     * or apiVersion.
     */
    @FormUrlEncoded
    @POST("group/findGrouping")
    Observable<HttpResponse<FindGroupingBean>> findGroupingMethod(@Field("goodsId") int goodsId);

    /**
     * Direct-buy order that carries both groupId and groupBuyingId, for joining an existing group.
     * The overloads below drop groupId, and then both group fields, for the other purchase paths.
     */
    @FormUrlEncoded
    @POST("order/insert")
    Observable<HttpResponse<PayResultBean>> conformOrderMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("userAddressId") int userAddressId, @Field("specParamId") int specParamId, @Field("num") int num,
                                                               @Field("remark") String remark, @Field("groupId") int groupId, @Field("groupBuyingId") int groupBuyingId, @Field("fullName") String fullName, @Field("identityNumber") String identityNumber);

    /**
     * Sends groupBuyingId without groupId, for an order that is not joining an existing group.
     */
    @FormUrlEncoded
    @POST("order/insert")
    Observable<HttpResponse<PayResultBean>> conformOrderMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("userAddressId") int userAddressId, @Field("specParamId") int specParamId, @Field("num") int num,
                                                               @Field("remark") String remark, @Field("groupBuyingId") int groupBuyingId, @Field("fullName") String fullName, @Field("identityNumber") String identityNumber);

    /**
     * Plain purchase with no group fields at all. All three insert overloads return PayResultBean,
     * so callers can go on to payment the same way.
     */
    @FormUrlEncoded
    @POST("order/insert")
    Observable<HttpResponse<PayResultBean>> conformOrderMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("userAddressId") int userAddressId, @Field("specParamId") int specParamId, @Field("num") int num,
                                                               @Field("remark") String remark, @Field("fullName") String fullName, @Field("identityNumber") String identityNumber);
    /**
     * 合作商家
     */
    @FormUrlEncoded
    @POST("shops/byid")
    Observable<HttpResponse<CoopDetailResultBean>> shopsByidMethod(@Field("id") int id);

    /**
     * Paged partner-shop search filtered by cityName and coordinates. Its parameter types match
     * coopShopCodeMethod's exactly, which is why that cityCode variant needs a different method
     * name.
     */
    @FormUrlEncoded
    @POST("shops")
    Observable<HttpResponse<MyCoopShopBean>> coopShopMethod(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("lng") String lng, @Field("lat") String lat, @Field("cityName") String cityName);
    /**
     * Unpaged shops query keyed by cityCode. It can keep this overload name because it has three
     * parameters, which makes it distinct from the five-parameter version above.
     */
    @FormUrlEncoded
    @POST("shops")
    Observable<HttpResponse<MyCoopShopBean>> coopShopMethod( @Field("lng") String lng, @Field("lat") String lat, @Field("cityCode") String cityCode);

    /**
     * Same as the paged cityName search but sends cityCode. The name differs because Java cannot
     * overload two methods whose parameter types are identical and which differ only in
     * annotations.
     */
    @FormUrlEncoded
    @POST("shops")
    Observable<HttpResponse<MyCoopShopBean>> coopShopCodeMethod(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("lng") String lng, @Field("lat") String lat, @Field("cityCode") String cityCode);

    /**
     * Submits a supplier partnership application. The Java parameter names differ from the field
     * keys, so what the server receives is the annotation value, for example linkman for
     * coopMenName.
     */
    @FormUrlEncoded
    @POST("partner/suppliers")
    Observable<HttpResponse<HttpResponse>> partnerSuppliersMethod(@Field("linkman") String coopMenName, @Field("linkphone") String coopPhone, @Field("name") String shopName, @Field("address") String coopShopAddress, @Field("remark") String coopShopRemark);

    /**
     * Takes the same five fields as the supplier application but posts to partner/shops, so one
     * form model can feed either endpoint.
     */
    @FormUrlEncoded
    @POST("partner/shops")
    Observable<HttpResponse<HttpResponse>> partnerShopsMethod(@Field("linkman") String coopMenName, @Field("linkphone") String coopPhone, @Field("name") String shopName, @Field("address") String coopShopAddress, @Field("remark") String coopShopRemark);

    /**
     * 我的卡券
     */
    @FormUrlEncoded
    @POST("shops/coupon/user/owner")
    Observable<HttpResponse<MyCouponBean>> couponOwnerMethod(@Field("apiVersion") int apiVersion, @Field("token") String token, @Field("status") int status, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * Fetches one coupon's detail by id for the token's user.
     */
    @FormUrlEncoded
    @POST("shops/coupon/detail")
    Observable<HttpResponse<CouponDetailBean>> couponDetailMethod(@Field("token") String token, @Field("id") int id);

    /**
     * Sends a coupon id with a type int to the convert endpoint. It returns a CouponConvertBean,
     * the same type the refund-count call uses.
     */
    @FormUrlEncoded
    @POST("shops/coupon/convert")
    Observable<HttpResponse<CouponConvertBean>> couponConvertMethod(@Field("token") String token, @Field("id") int id, @Field("type") int type);

    /**
     * Takes only the token and reuses CouponConvertBean as its payload type, so both calls share
     * one response model.
     */
    @FormUrlEncoded
    @POST("shops/coupon/refund/count")
    Observable<HttpResponse<CouponConvertBean>> couponRefundCountMethod(@Field("token") String token);

    /**
     * Refund request keyed by shopCouponRecordId rather than a coupon id. This is a different
     * identifier from the id used by the detail and convert calls.
     */
    @FormUrlEncoded
    @POST("shops/coupon/refund")
    Observable<HttpResponse<HttpResponse>> couponRefundMethod(@Field("token") String token, @Field("shopCouponRecordId") int shopCouponRecordId);

    /**
     * Pages through one product's reviews by goodsId. No token is sent, so reviews load without a
     * session.
     */
    @FormUrlEncoded
    @POST("comments/bygoods")
    Observable<HttpResponse<ShopAppraiseResultBean>> thingAppraise(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("goodsId") int goodsId);

}
