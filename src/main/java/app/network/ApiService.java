/*
 * Declares the app's HTTP endpoints for Retrofit to turn into callable methods. Each method sends
 * a form-urlencoded POST built from its @Field arguments to a path relative to the base URL set in
 * RetrofitClient. Each returns an rx Observable of BaseHttpResponse wrapping an entity type,
 * parsed by the Gson converter. Calls made through RetrofitClient also pass its interceptors,
 * which append phoneSystem and areaId query parameters and a token header. Nothing is sent until
 * the Observable is subscribed.
 */
package app.network;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.BaseHttpResponse;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AboutEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AccountSafe.UpdateLoginPassEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AccountSafe.UpdatePayPassEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AccountSafe.UpdatePhoneEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AdviceEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.CheckCodeEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.LoginEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.LoginOutEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.RegisterAgreeEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.RegisterEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.MineFragmentEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.MyAccountEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Order.OrderListEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Order.OrderStateEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.PersionalEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.UpdateEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Dai.DaiFragmentEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.ActiveEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.AllWidgetEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.LoopWidgetEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Shop.ShopFragmentEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SearchTagEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SortFragmentEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Splash.AreaEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Splash.PhoneInfoEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {
    //首页轮播数据
    @FormUrlEncoded
    @POST("index/upper")
    Observable<BaseHttpResponse<LoopWidgetEntity>> getLoopWidgets(@Field("user_id") String userId);

    //首页所有专区
    @FormUrlEncoded
    @POST("index/allcate")
    Observable<BaseHttpResponse<AllWidgetEntity>> getAllWidgets(@Field("user_id") String userId, @Field("cate_id") String category);

    //---------------首页热门模块
    //热点活动
    @FormUrlEncoded
    @POST("index/hotlist")
    Observable<BaseHttpResponse<ActiveEntity>> getHotActive(@Field("user_id") String userId);

    //热点商品
    @FormUrlEncoded
    @POST("index/hotgoods")
    Observable<BaseHttpResponse<GoodsEntity>> getHotGoods(@Field("user_id") String userId);

    //---------------首页热门模块结束
    //手机信息
    @FormUrlEncoded
    @POST("other/gettelinfo")
    Observable<BaseHttpResponse<PhoneInfoEntity>> getPhoneInfo(@Field("imei") String imei, @Field("imsi") String imsi, @Field("type") String type,
                                                               @Field("version") String version);

    //获取地区根据经纬度
    @FormUrlEncoded
    @POST("other/getarea")
    Observable<BaseHttpResponse<AreaEntity>> getArea(@Field("lon") String longitude, @Field("lat") String latitude);


    //---------------------分类界面

    //分类
    @FormUrlEncoded
    @POST("category/catlist")
    Observable<BaseHttpResponse<SortFragmentEntity>> getCategoryList(@Field("user_id") String userId);

    //一级分类对应商品
    @FormUrlEncoded
    @POST("category/catgoods")
    Observable<BaseHttpResponse<GoodsEntity>> getCategoryGoods(@Field("user_id") String userId, @Field("cate_id") String cateId, @Field("page") String page);

    //二级分类对应商品
    @FormUrlEncoded
    @POST("app/childcate")
    Observable<BaseHttpResponse<GoodsEntity>> getChildCategoryGoods(@Field("user_id") String userId, @Field("cate_id") String cateId, @Field("page") String page);

    //---------------------分类界面结束

    //---------------------登录注册

    //登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseHttpResponse<LoginEntity>> login(@Field("username") String username, @Field("password") String password);

    //注册
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseHttpResponse<RegisterEntity>> register(@Field("username") String username, @Field("email") String email, @Field("password") String password,
                                                          @Field("tel") String phone, @Field("reftel") String invitePhone, @Field("agree") String agree);

    //验证码
    @FormUrlEncoded
    @POST("user/sendyzm")
    Observable<BaseHttpResponse<CheckCodeEntity>> sendCode(@Field("mobile") String phone);

    //验证验证码
    @FormUrlEncoded
    @POST("user/checkyzm")
    Observable<BaseHttpResponse<CheckCodeEntity>> checkCode(@Field("mobile") String phone, @Field("yzm") String yzm);

    //---------------------退出登录
    @FormUrlEncoded
    @POST("user/logout")
    Observable<BaseHttpResponse<LoginOutEntity>> logout(@Field("user_id") String userId);

    //---------------------搜索界面

    //热搜标签
    @FormUrlEncoded
    @POST("app/hotsearch")
    Observable<BaseHttpResponse<SearchTagEntity>> getHotSearchTags(@Field("user_id") String userId);

    //搜索商品
    @FormUrlEncoded
    @POST("app/search")
    Observable<BaseHttpResponse<GoodsEntity>> searchGoods(@Field("user_id") String userId, @Field("search") String search, @Field("page") String page);

    //---------------------搜索界面结束


    //----------------------贷款
    //获取贷款h5链接
    @FormUrlEncoded
    @POST("xhd/xhdlink")
    Observable<BaseHttpResponse<DaiFragmentEntity>> getXhdLink(@Field("user_id") String userId);

    //-----------------------购物车接口
    //获取购物车url
    @FormUrlEncoded
    @POST("xhd/cartlink")
    Observable<BaseHttpResponse<ShopFragmentEntity>> getCartLink(@Field("user_id") String userId);


    //-----------------------------个人中心
    //获取我的界面数据
    @FormUrlEncoded
    @POST("person/myfive")
    Observable<BaseHttpResponse<MineFragmentEntity>> getMineFragment(@Field("user_id") String userId);

    //获取我的账户界面数据
    @FormUrlEncoded
    @POST("person/gethd")
    Observable<BaseHttpResponse<MyAccountEntity>> getMyAccount(@Field("user_id") String userId);

    //-----------------------------我的订单
    //获取所有订单数据
    @FormUrlEncoded
    @POST("order/orderlist")
    Observable<BaseHttpResponse<OrderListEntity>> getOrderList(@Field("user_id") String userId, @Field("type") String type, @Field("page") String page);

    //取消订单
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseHttpResponse<OrderStateEntity>> cancelOrder(@Field("user_id") String userId, @Field("order_id") String orderId);

    //删除订单
    @FormUrlEncoded
    @POST("order/del")
    Observable<BaseHttpResponse<OrderStateEntity>> deleteOrder(@Field("user_id") String userId, @Field("order_id") String orderId);

    //确认订单
    @FormUrlEncoded
    @POST("order/Integralqueren")
    Observable<BaseHttpResponse<OrderStateEntity>> confirmIntegralOrder(@Field("user_id") String userId, @Field("order_id") String orderId);

    //---------------------更新接口
    @FormUrlEncoded
    @POST("upgrade/checkver")
    Observable<BaseHttpResponse<UpdateEntity>> checkVersion(@Field("version_id") String versionId);

    //---------------------账户安全
    //绑定手机号
    @FormUrlEncoded
    @POST("user/bindmobile")
    Observable<BaseHttpResponse<UpdatePhoneEntity>> bindMobile(@Field("user_id") String userId, @Field("mobile") String mobile);

    //修改登录密码
    @FormUrlEncoded
    @POST("person/mdloginpwd")
    Observable<BaseHttpResponse<UpdateLoginPassEntity>> updateLoginPassword(@Field("user_id") String userId, @Field("old_loginpwd") String oldPass, @Field("new_loginpwd") String newPass);

    //修改支付密码
    @FormUrlEncoded
    @POST("person/mdpaypwd")
    Observable<BaseHttpResponse<UpdatePayPassEntity>> updatePayPassword(@Field("user_id") String userId, @Field("old_paypwd") String oldPass, @Field("new_paypwd") String newPass,
                                                                        @Field("mobile") String phone);

    //--------------------设置
    //获取关于信息
    @FormUrlEncoded
    @POST("upgrade/aboutxhb")
    Observable<BaseHttpResponse<AboutEntity>> getAboutInfo(@Field("user_id") String userId);

    //-------------------完善信息
    //获取用户信息
    @FormUrlEncoded
    @POST("person/userinfo")
    Observable<BaseHttpResponse<PersionalEntity>> getUserInfo(@Field("user_id") String userId);

    //----------------------意见反馈
    @FormUrlEncoded
    @POST("person/addadvice")
    Observable<BaseHttpResponse<AdviceEntity>> addAdvice(@Field("user_id") String userId, @Field("advice") String advice);

    //获取注册页协议阅读链接
    @FormUrlEncoded
    @POST("upgrade/zhucelink")
    Observable<BaseHttpResponse<RegisterAgreeEntity>> getRegisterAgreement(@Field("areaId") String areaId);
}
