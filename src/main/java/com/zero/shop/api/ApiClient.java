/*
 * Builds and posts every request the app makes to the shop server through one shared FinalHttp
 * client. Each public method first calls buildCommonParams with an operation group and a method
 * name. That call resets params, gives apiUrl a fresh ptime timestamp, signs the request and adds
 * user, device and channel fields. The method then puts its own fields, and post sends them to
 * apiUrl. Results reach the caller only through the AjaxCallBack; nothing is returned.
 * queryExpress is the one path that skips the common fields and posts to a different page.
 */
package com.zero.shop.api;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zero.shop.main.App;
import com.zero.shop.tool.AppUtils;
import com.zero.shop.tool.PrefUtil;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 接口请求类
 */
public class ApiClient {
    /**
     * Endpoint for all signed requests. It is static and rewritten by buildCommonParams on every
     * call: its ptime query is replaced, and it may be rebuilt from a stored server address. Its
     * value therefore reflects the last request built.
     */
    public static String apiUrl = "http://api.shop.example:9801/mc.aspx";
    /**
     * Root that apiUrl and the express query address are built from. A stored ServerIP value
     * replaces it, and that value must end with a slash so that appending "mc.aspx" gives a valid
     * path.
     */
    public static String baseUrl = "http://api.shop.example:9801/";
    public static String fallbackUrl = "http://api.shop.example:9801/";
    public static String lastMessage;
    /**
     * Mixed into the MD5 signature in buildCommonParams. The value itself is never put into
     * params; only the hash that contains it is sent.
     */
    private final String signKey = "YOUR_SIGN_KEY";
    /**
     * Readable copy of the identity and device fields. It is rebuilt on every buildCommonParams
     * call, so it describes the last request built.
     */
    public String paramLog = "";
    private FinalHttp httpClient;
    /**
     * Body of signed calls. buildCommonParams swaps in a new instance each time, so any field put
     * before that call is lost.
     */
    private AjaxParams params;
    /**
     * Body used only by queryExpress. It is created once in the constructor and reused, and
     * buildCommonParams never resets it.
     */
    private AjaxParams queryParams;

    /**
     * Private, so getInstance is the only way to get a client. The HTTP client and both parameter
     * sets are created here once.
     */
    private ApiClient() {
        httpClient = new FinalHttp();
        params = new AjaxParams();
        queryParams = new AjaxParams();
    }

    private static ApiClient instance;

    /**
     * Creates the instance on the first call and returns the same object afterwards. Every caller
     * therefore shares one httpClient, one params and one paramLog.
     */
    public static ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    /**
     * Prepares params for one signed request. _t names the operation group and _m the method, for
     * example UserOperation and Register. It must run before any method-specific put, because it
     * replaces params with a new object. It also reapplies the timeout, header and charset on the
     * shared client each time.
     */
    @SuppressLint("DefaultLocale")
    private void buildCommonParams(String _t, String _m) {

        // A non-empty ServerIP preference overrides the built-in address. apiUrl is then rebuilt
        // from it with no query, so the strip below finds nothing to cut.
        if (!PrefUtil.getStringOrEmpty("ServerIP").equals(""))// 读取配置的服务器地址
        {
            baseUrl = PrefUtil.getStringOrEmpty("ServerIP");
            apiUrl = baseUrl + "mc.aspx";
        }

        params = new AjaxParams();// 必须实例化params
        String stime = AppUtils.getCurrentTimestamp();
        // 去掉上次请求附加的时间戳，避免重复拼接
        int queryStart = apiUrl.indexOf("?ptime=");
        // Example: after a call with stime 100, apiUrl ends in mc.aspx?ptime=100. The next call
        // cuts at ?ptime= back to mc.aspx and appends ?ptime=200, so the query never grows.
        if (queryStart >= 0) {
            apiUrl = apiUrl.substring(0, queryStart);
        }
        apiUrl += "?ptime=" + stime;

        // The user id falls back in three steps: the logged-in id held in App, then the cached
        // currentUserid preference, then PrefUtil's temporary id turned into a string. The chosen
        // value is both sent as userID and hashed into encryptstr, so the two always agree.
        String userID = App.currentUserId;
        if (TextUtils.isEmpty(userID)) {
            // 如果没有登录，则取缓存的用户id
            userID = PrefUtil.getStringOrEmpty("currentUserid");
            if (TextUtils.isEmpty(userID)) {
                // 如果还是取不到，就取临时数据
                userID = PrefUtil.getTemporaryUserId() + "";
            }
        }
        // The signature input joins the user id, the timestamp and signKey with hyphens, for
        // example 42-<stime>-<signKey>, and the MD5 result is lowercased. The URL's ptime, the
        // stime field and the hash all use the one getCurrentTimestamp value read above.
        String encryptstr = userID + "-" + stime + "-" + signKey;// 得到加密字符串
        encryptstr = AppUtils.md5(encryptstr).toLowerCase().toString();

        // ParentID carries App.firstUserId, which is separate from the userID resolved above.
        params.put("ParentID", App.firstUserId);
        params.put("stime", stime);
        params.put("userID", userID);
        params.put("encryptstr", encryptstr);
        params.put("_t", _t);
        params.put("_m", _m);

        String imei = App.deviceId;
        String imsi = App.subscriberId;
        params.put("imsi", imsi);// name is imsi
        params.put("imei", imei);// name is imei
        params.put("SSID", App.wifiSsid);
        params.put("ua", android.os.Build.MODEL);// name is ua
        // versionCode is appended to an empty string, so it is sent as text.
        params.put("versionCode", App.getInstance().versionCode + "");

        // Ident and Channel are read fresh for each request, so a change to either applies from
        // the next call.
        String ident = PrefUtil.getStringOrEmpty("Ident");
        params.put("Ident", ident);
        params.put("Channel", AppUtils.getChannelName());// 添加设备渠道号

        // versionCode is joined into the format string before formatting. Only the seven %s slots
        // are filled, in the order of the arguments below. The result is kept in paramLog and is
        // never put into params.
        paramLog = "paramID=%s&userid=%s&imsi=%s&imei=%s&ua=%s&versionCode=" + App.getInstance().versionCode
                + "&Ident=%s&Channel=%s";

        paramLog = String.format(paramLog, App.firstUserId, App.userId, App.subscriberId, App.deviceId,
                android.os.Build.MODEL, ident, AppUtils.getChannelName());// 把我的设备信息放在params中去

        // 10000 ms gives the ten-second timeout. These client settings are applied again on every
        // signed request.
        httpClient.configTimeout(10000);
        // 配置连接超时，默认10秒
        httpClient.addHeader("ContentType", "application/x-www-form-urlencoded");
        // 设置http参数
        httpClient.configCharset("utf-8");
        // 设置网页的编码
    }

    /**
     * Sends the given fields to apiUrl as the latest buildCommonParams left it, so it must come
     * after that call. The callback receives the response.
     */
    private void post(AjaxParams params, AjaxCallBack<String> callBack) {
        httpClient.post(apiUrl, params, callBack);
    }

    // 快递查询
    public void queryExpress(String number, AjaxCallBack<String> callBack) {
        // Skips buildCommonParams, so no signature, user or device fields are sent. It posts
        // queryParams to the Kd100 query page under baseUrl, not to apiUrl. baseUrl here is
        // whatever the last signed request left, including any ServerIP override. The client
        // settings are repeated because this path does not get them from buildCommonParams.
        queryParams.put("orderno", number);
        httpClient.configTimeout(10000);
        httpClient.addHeader("ContentType", "application/x-www-form-urlencoded");
        httpClient.configCharset("utf-8");
        String expressUrl = baseUrl + "Kd100/Query.aspx?";
        httpClient.post(expressUrl, queryParams, callBack);
    }

    // 用户注册
    public void register(AjaxCallBack<String> callBack) {
        // Sends only the common fields. The operation is identified by _t and _m alone, here
        // UserOperation and Register.
        buildCommonParams("UserOperation", "Register");
        post(params, callBack);
    }

    // 再次获取用户信息
    public void getUserInfo(AjaxCallBack<String> callBack) {
        buildCommonParams("UserOperation", "GetUserInfo");
        post(params, callBack);
    }

    // 获取版本号和底部信息
    public void getAboutInfo(AjaxCallBack<String> callBack) {
        buildCommonParams("SystemConfigOperation", "GetAboutInfo");
        post(params, callBack);
    }

    // 编辑精选推荐信息
    public void getRecommend(String type, String page, String size, AjaxCallBack<String> callBack) {
        // type, page and size are passed through as strings without checks.
        buildCommonParams("RecommendOperation", "GetRecommend");
        params.put("type", type);// 推荐标示
        params.put("page", page);// 页数
        params.put("size", size);// 每页条数
        post(params, callBack);
    }

    // 模糊查找
    public void searchProduct(String key, String page, String size, AjaxCallBack<String> callBack) {
        buildCommonParams("ItemOperation", "GetSearchProduct");
        params.put("Title", key);// 关键字
        params.put("page", page);// 页数
        params.put("size", size);// 每页条数
        post(params, callBack);
    }

    // 查找商品信息
    public void getItem(String itemid, AjaxCallBack<String> callBack) {
        buildCommonParams("ItemOperation", "GetItem");
        params.put("itemID", itemid);
        post(params, callBack);
    }

    // 添加收藏
    public void addCollect(String userid, String itemid, AjaxCallBack<String> callBack) {
        // Only itemid is added. The user is identified by the common userID field.
        buildCommonParams("collectOperation", "AddCollect");
        params.put("itemid", itemid);
        post(params, callBack);
    }

    // 查询商品列表
    public void getItems(String cid, String page, String size, AjaxCallBack<String> callBack) {
        buildCommonParams("ItemOperation", "GetItems");
        params.put("cid", cid);
        params.put("page", page);
        params.put("size", size);
        post(params, callBack);
    }

    // 添加地址
    public void insertAddress(String name, String mobile, String province, String city, String area, String address,
                              String status, AjaxCallBack<String> callBack) {
        // Address fields are put after buildCommonParams, so they are not lost when params is
        // replaced.
        buildCommonParams("UserOperation", "InsertAddress");
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("status", status);
        post(params, callBack);
    }

    // 获取全部收获地址
    public void getAddressList(AjaxCallBack<String> callBack) {
        // Always requests the first page of 20 addresses; callers cannot page.
        buildCommonParams("UserOperation", "GetAddressByUserID");
        params.put("page", "1");
        params.put("size", "20");
        post(params, callBack);
    }

    // 修改收货地址
    public void editAddress(String id, String name, String mobile, String province, String city, String area,
                            String address, String status, AjaxCallBack<String> callBack) {
        buildCommonParams("UserOperation", "EditAddress");
        params.put("ID", id);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("status", status);
        post(params, callBack);
    }

    // 修改收获地址扩展
    public void editAddressEx(String id, String name, String mobile, String province, String city, String area,
                              String address, String status, AjaxCallBack<String> callBack) {
        // Sends the same fields as editAddress under the EditAddressEx method name.
        buildCommonParams("UserOperation", "EditAddressEx");
        params.put("ID", id);// 地址id
        params.put("name", name);// 姓名
        params.put("mobile", mobile);// 电话
        params.put("province", province);// 省
        params.put("city", city);// 市
        params.put("area", area);// 地区
        params.put("address", address);// 地址
        params.put("status", status);// 标示
        post(params, callBack);
    }

    // 删除地址
    public void deleteAddress(String id, AjaxCallBack<String> callBack) {
        buildCommonParams("UserOperation", "DeleteAddress");
        params.put("ID", id);
        post(params, callBack);
    }

    // 提交订单
    public void createOrder(String cartJson, String redpackId, String payFrom, String Channel, String realName,
                            String mobile, String shippingAddress, String province, String city, String area,
                            String message, String ident, String preId, AjaxCallBack<String> callBack) {
        // buildCommonParams already put Channel from getChannelName. This method puts Channel
        // again with the caller's value, after the common fields.
        buildCommonParams("OrderOperation", "CreateOrder");
        params.put("cartJson", cartJson);// 购物车ID
        params.put("redpackId", redpackId);// 红包ID
        params.put("payFrom", payFrom);// 支付方式
        params.put("Channel", Channel);// 渠道
        params.put("realName", realName);// 真实姓名
        params.put("mobile", mobile);// 手机号
        params.put("shippingAddress", shippingAddress);// 地址
        params.put("province", province);// 省
        params.put("city", city);// 地级市
        params.put("area", area);// 地区
        params.put("message", message);// 留言
        params.put("ident", ident);// 卖家标识/推荐ID
        params.put("preId", preId);// 上级推荐人
        post(params, callBack);
    }

    // 定制提交订单
    public void createDiyOrder(String cartJson, String orderType, String payFrom, String RealName, String Mobile,
                               String ShippingAddress, String Province, String City, String Area, String Message,
                               String pid, AjaxCallBack<String> callBack) {
        // Uses capitalised keys such as RealName and Mobile, unlike createOrder, and adds
        // OrderType and pid instead of redpackId, ident and preId.
        buildCommonParams("TourDlyOperation", "CreateDiyOrder");
        params.put("cartJson", cartJson);// 购物车ID
        params.put("payFrom", payFrom);// 支付方式
        params.put("RealName", RealName);// 真实姓名
        params.put("Mobile", Mobile);// 手机号
        params.put("ShippingAddress", ShippingAddress);// 地址
        params.put("Province", Province);// 省
        params.put("City", City);// 市
        params.put("Message", Message);// 留言
        params.put("Area", Area);// 地区
        params.put("OrderType", orderType);// 订单类型
        params.put("pid", pid);
        post(params, callBack);
    }

    // 获取收藏列表
    public void getCollectList(String page, String size, AjaxCallBack<String> callBack) {
        buildCommonParams("collectOperation", "GetCollectByUserID");
        params.put("page", page);// 页数
        params.put("size", size);// 尺寸
        post(params, callBack);
    }

    // 请求图形验证码
    public void getImgCode(String mobile, AjaxCallBack<String> callBack) {
        // Sends the phone number under the capitalised Mobile key.
        buildCommonParams("VerifOperation", "GetImgCode");
        params.put("Mobile", mobile);
        post(params, callBack);
    }

    // 请求验证码
    public void getVerifCode(String mobile, String imgCode, AjaxCallBack<String> callBack) {
        // Uses the lower-case mobile key, and the image code typed by the user goes in the verify
        // field.
        buildCommonParams("VerifOperation", "GetVerifCode");
        params.put("mobile", mobile);
        params.put("verify", imgCode);
        post(params, callBack);
    }

    // 请求图形验证码
    public void getImgCodeOut(String mobile, String img, AjaxCallBack<String> callBack) {
        // Same as getImgCode, plus the Img value.
        buildCommonParams("VerifOperation", "GetImgCodeOut");
        params.put("Mobile", mobile);
        params.put("Img", img);
        post(params, callBack);
    }

    public void searchByItem(String itemid, String page, String size, AjaxCallBack<String> callBack) {
        // ItemIds receives the itemid argument unchanged.
        buildCommonParams("ItemOperation", "GetSearchByItem");
        params.put("ItemIds", itemid);
        params.put("page", page);
        params.put("size", size);
        post(params, callBack);
    }

    /**
     * 获得评论
     *
     * @param itemid   商品id
     * @param startid 起始id
     */
    public void getAppraisalList(String itemid, String startid, AjaxCallBack<String> callBack) {
        // The item id goes under ItemId here, while appraiseItem uses itemId.
        buildCommonParams("AppraisalOperation", "GetAppraisalList");
        params.put("ItemId", itemid);
        params.put("startId", startid);
        post(params, callBack);
    }

    public void getOrderList(String page, String size, String status, AjaxCallBack<String> callBack) {
        // page, size and status are passed through unchanged; getOrderListSuccess sends the same
        // three plus itemid.
        buildCommonParams("OrderOperation", "GetOrderList");
        params.put("page", page);
        params.put("size", size);
        params.put("status", status);
        post(params, callBack);
    }

    /**
     * 取消订单
     *
     * @param orderno 订单号
     * @param message 取消原因
     */
    public void closeOrder(String orderno, String message, AjaxCallBack<String> callBack) {
        buildCommonParams("OrderOperation", "ClosedOrder");
        params.put("orderno", orderno);
        params.put("message", message);
        post(params, callBack);
    }

    /**
     * 获取红包列表
     *
     * @param type    1未领取 2已领取
     * @param startid 页数
     */
    public void getRedPackage(String type, String startid, AjaxCallBack<String> callBack) {
        // size is fixed at 100 whatever the caller wants; only type and startid vary.
        buildCommonParams("RedpackageOperation", "GetRedPackage");
        params.put("type", type);// 1未领取2已领取
        params.put("size", "100");// 尺寸100默认为全部
        params.put("startid", startid);// 页数0
        post(params, callBack);
    }

    /**
     * 获取徒弟徒孙等
     */
    public void getApprenticePage(AjaxCallBack<String> callBack) {
        buildCommonParams("ApprenticeOperation", "ApprenticePage");
        post(params, callBack);
    }

    /**
     * 1收入详情2贡献值
     */
    public void getIncomeRecord(String pageid, String size, AjaxCallBack<String> callBack) {
        // Pages with the pageid key, while most other list calls use page.
        buildCommonParams("IncomerecordOperation", "GetIncomerecord");
        params.put("pageid", pageid);
        params.put("size", size);
        post(params, callBack);
    }

    /**
     * 获得兑换码列表
     *
     * @param page 页数
     * @param size 尺寸
     */
    public void getExchange(String page, String size, AjaxCallBack<String> callBack) {
        buildCommonParams("ExchangeOperation", "GetExchange");
        params.put("page", page);
        params.put("size", size);
        post(params, callBack);
    }

    /**
     * 购物评价
     *
     * @param itemid  商品id
     * @param content 评论内容
     */
    public void appraiseItem(String itemid, String content, AjaxCallBack<String> callBack) {
        buildCommonParams("AppraisalOperation", "AppraisalItem");
        params.put("itemId", itemid);
        params.put("content", content);
        post(params, callBack);
    }

    /**
     * 获取收入信息
     *
     * @param Relation 关系类型
     */
    public void getUserIncomeInfo(String Relation, AjaxCallBack<String> callBack) {
        buildCommonParams("IncomeOperation", "GetUserIncomeInfo");
        params.put("relation", Relation);
        post(params, callBack);
    }

    /**
     * 获取徒弟
     *
     * @param Relation 关系类型
     * @param page     页数
     * @param size     尺寸
     */
    public void getApprenticeList(String Relation, String page, String size, AjaxCallBack<String> callBack) {
        // The three relation list calls send the same relation, page and size fields and differ
        // only in _m.
        buildCommonParams("IncomerecordOperation", "GetApprenticeList");
        params.put("relation", Relation);
        params.put("page", page);
        params.put("size", size);
        post(params, callBack);
    }

    /**
     * 获取徒孙
     *
     * @param Relation 关系类型
     * @param page     页数
     * @param size     尺寸
     */
    public void getDiscipleList(String Relation, String page, String size, AjaxCallBack<String> callBack) {
        buildCommonParams("IncomerecordOperation", "GetDiscipleList");
        params.put("relation", Relation);
        params.put("page", page);
        params.put("size", size);
        post(params, callBack);
    }

    /**
     * 获取孙子
     *
     * @param Relation 关系类型
     * @param page     页数
     * @param size     尺寸
     */
    public void getGreatDiscipleList(String Relation, String page, String size, AjaxCallBack<String> callBack) {
        buildCommonParams("IncomerecordOperation", "GetGreatDiscipleList");
        params.put("relation", Relation);
        params.put("page", page);
        params.put("size", size);
        post(params, callBack);
    }

    /**
     * 绑定注册
     *
     * @param type    0常规用户 1登录用户 2QQ 3微信 4微博 5未关注微信
     */
    public void bindRegister(String type, String openId, String unionId, String userNick, String userImg,
                             AjaxCallBack<String> callBack) {
        // Every identity argument is passed through as given, with no checks here.
        buildCommonParams("UserOperation", "BindRegister");
        params.put("type", type);// 0常规用户 1登录用户 2QQ 3微信 4微博 5未关注微信
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("userNick", userNick);
        params.put("userImg", userImg);
        post(params, callBack);
    }

    /**
     * 购物车立即购买
     */
    public void getOrderListSuccess(String page, String size, String status, String itemid, AjaxCallBack<String> callBack) {
        buildCommonParams("OrderOperation", "GetOrderListSuccess");
        params.put("page", page);
        params.put("size", size);
        params.put("status", status);
        params.put("itemid", itemid);
        post(params, callBack);
    }

    /**
     * 验证手机号码
     */
    public void detectMobilePhone(String Mobile, AjaxCallBack<String> callBack) {
        buildCommonParams("VerifOperation", "DetectionMobilePhone");
        params.put("Mobile", Mobile);
        post(params, callBack);
    }

    /**
     * 兑换码配置链接
     */
    public void getExchangeUrl(AjaxCallBack<String> callBack) {
        buildCommonParams("ExchangeOperation", "GetExchangeUrl");
        post(params, callBack);
    }

    /**
     * 查询二级销量
     *
     * @param sort 1显示 2已起订不显示 4销售额相同不显示
     */
    public void getItemsSellNums(String cid, String sort, String page, String size, AjaxCallBack<String> callBack) {
        // cid, sort, page and size are passed through unchanged.
        buildCommonParams("ItemOperation", "GetItemsSellNums");
        params.put("cid", cid);
        params.put("sort", sort);
        params.put("page", page);
        params.put("size", size);
        post(params, callBack);
    }

    public void updateUserIdent(AjaxCallBack<String> callBack) {
        buildCommonParams("UserOperation", "UpdateUserIdent");
        post(params, callBack);
    }

    /**
     * 领取红包
     */
    public void addRedPackage(AjaxCallBack<String> callBack) {
        // type is fixed to 1.
        buildCommonParams("RedpackageOperation", "AddRedPackage");
        params.put("type", "1");
        post(params, callBack);
    }

    /**
     * 平台配置参数
     */
    public void getAndroidInfo(AjaxCallBack<String> callBack) {
        buildCommonParams("SystemConfigOperation", "GetAndroidInfo");
        post(params, callBack);
    }

    /**
     * 贡献值明细
     */
    public void getIncomeShow(String page, String size, AjaxCallBack<String> callBack) {
        buildCommonParams("IncomerecordOperation", "GetIncomeshow");
        params.put("page", page);
        params.put("size", size);
        post(params, callBack);
    }

    /**
     * 刷新价格
     *
     * @param cartjson 购物车Json
     * @param orderno  订单号
     */
    public void checkOrder(String cartjson, String orderno, AjaxCallBack<String> callBack) {
        buildCommonParams("OrderOperation", "CkeckOrder");
        params.put("cartJson", cartjson);
        params.put("orderno", orderno);
        post(params, callBack);
    }

    /**
     * 获取订单状态
     *
     * @param orderno 订单号
     */
    public void getOrderNoList(String orderno, AjaxCallBack<String> callBack) {
        // The order number key is orderNo here and in confirmOrder, but orderno in closeOrder and
        // checkOrder.
        buildCommonParams("OrderOperation", "GetOrderNoList");
        params.put("orderNo", orderno);
        post(params, callBack);
    }

    /**
     * 确认发货
     *
     * @param orderNo 订单号
     */
    public void confirmOrder(String orderNo, AjaxCallBack<String> callBack) {
        buildCommonParams("OrderOperation", "ConfirmOrder");
        params.put("orderNo", orderNo);
        post(params, callBack);
    }

    /**
     * 统计页面停留时间
     */
    public void insertStatistics(String activity, String onclick, String param, String action, String version,
                                 AjaxCallBack<String> callBack) {
        // system is built here as Android| followed by the OS release, for example Android|10.
        // IMSI repeats App.subscriberId under an upper-case key, beside the common imsi field.
        buildCommonParams("StatisticsOperation", "InsertStatistics");
        params.put("activity", activity);
        params.put("onclick", onclick);
        params.put("param", param);
        params.put("system", "Android|" + android.os.Build.VERSION.RELEASE);
        params.put("action", action);
        params.put("IMSI", App.subscriberId);
        params.put("version", version);
        post(params, callBack);

    }

    /**
     * 图片上传
     */
    public void uploadImg(File file, AjaxCallBack<String> callBack) {
        // The file goes into params as a file part. Opening it can throw FileNotFoundException,
        // which is caught here, and post runs in either case.
        buildCommonParams("UploadFileOperation", "UploadImg");
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        post(params, callBack);
    }

    /**
     * 设置头像与昵称
     *
     * @param icon     头像
     * @param nickname 昵称
     */
    public void updateIconNickname(String icon, String nickname, AjaxCallBack<String> callBack) {
        buildCommonParams("UserOperation", "UpdateIconNickname");
        params.put("Icon", icon);
        params.put("Nickname", nickname);
        post(params, callBack);
    }

    /**
     * 查询是否已经领取
     */
    public void checkReceive(String orderno, AjaxCallBack<String> callBack) {
        buildCommonParams("ReceiveLogOperation", "WhetherReceice");
        // shpcommid is fixed to 1 here and in drawMoney. The order number key is OrderNo here but
        // orderno in drawMoney.
        params.put("shpcommid", "1");
        params.put("OrderNo", orderno);
        post(params, callBack);
    }

    /**
     * 领取新人现金奖励
     */
    public void drawMoney(String orderno, AjaxCallBack<String> callBack) {
        buildCommonParams("ReceiveLogOperation", "DrawMoney");
        params.put("shpcommid", "1");
        params.put("orderno", orderno);
        // The Remark text is a fixed label for the new-user cash reward.
        params.put("Remark", "新人现金奖励");
        post(params, callBack);
    }

    /**
     * 现场管理
     *
     * @param cid 现场Id
     */
    public void selectItemCId(String cid, AjaxCallBack<String> callBack) {
        buildCommonParams("ItemOperation", "SelectItemCId");
        params.put("CId", cid);
        post(params, callBack);
    }

    /**
     * 查询二级分类根据Id
     *
     * @param CIdClass 现场Id
     */
    public void selectItemCIdClass(String CIdClass, String page, String size, AjaxCallBack<String> callBack) {
        buildCommonParams("ItemOperation", "SelectItemCIdClass");
        params.put("CIdClass", CIdClass);// 现场Id
        params.put("page", page);
        params.put("size", size);
        post(params, callBack);
    }

    /**
     * 查询快递相应数量
     */
    public void getShippingStatusNum(AjaxCallBack<String> callBack) {
        // Carries no filter beyond the common identity fields.
        buildCommonParams("OrderOperation", "ShippingStatusNum");
        post(params, callBack);
    }

    /**
     * 定制
     *
     * @param itemId 商品ID
     */
    public void getDiyItem(String itemId, AjaxCallBack<String> callBack) {
        buildCommonParams("TourDlyOperation", "GetDiyItem");
        params.put("itemID", itemId);
        post(params, callBack);
    }

    /**
     * 订单记录
     *
     * @param ctiemid City
     * @param page    页数
     * @param size    尺寸
     */
    public void getDiyOrderRecord(String ctiemid, String page, String size, AjaxCallBack<String> callBack) {
        buildCommonParams("TourDlyOperation", "OrderRecord");
        // The city value goes under the ctiemid key, as in getItemDiyAll and diyDivision.
        params.put("ctiemid", ctiemid);
        params.put("page", page);
        params.put("size", size);
        post(params, callBack);
    }

    /**
     * 活动页面信息
     *
     * @param ctiemid City
     */
    public void getItemDiyAll(String ctiemid, AjaxCallBack<String> callBack) {
        buildCommonParams("TourDlyOperation", "ItemDiyAll");
        params.put("ctiemid", ctiemid);
        post(params, callBack);
    }

    /**
     * 定制商品详情
     *
     * @param orderno 订单号
     */
    public void selectGetDiyItem(String orderno, AjaxCallBack<String> callBack) {
        buildCommonParams("TourDlyOperation", "SelectGetDiyItem");
        params.put("orderno", orderno);
        post(params, callBack);
    }

    /**
     * 加入组团列表
     *
     * @param pid 商品ID
     */
    public void openDiyOpenUsers(String pid, AjaxCallBack<String> callBack) {
        // Sends only pid besides the common fields, as openDiyTime does.
        buildCommonParams("TourDlyOperation", "OpenDiyOpenUsers");
        params.put("pid", pid);
        post(params, callBack);
    }

    /**
     * 到期时间
     *
     * @param pid 商品ID
     */
    public void openDiyTime(String pid, AjaxCallBack<String> callBack) {
        buildCommonParams("TourDlyOperation", "OpenDiyTime");
        params.put("pid", pid);
        post(params, callBack);
    }

    /**
     * 提现
     *
     * @param city   所属城市
     * @param itemId 商品ID
     */
    public void diyDivision(String city, String itemId, AjaxCallBack<String> callBack) {
        buildCommonParams("TourDlyOperation", "DiyDivision");
        // The city argument is sent as ctiemid, matching the other TourDlyOperation calls.
        params.put("ctiemid", city);
        params.put("itemid", itemId);
        post(params, callBack);
    }
}
