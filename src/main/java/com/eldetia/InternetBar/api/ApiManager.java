/*
 * Builds every server endpoint as a static constant by appending a path to BaseUrl, so that all
 * request URLs follow one base address. All of these are compile-time constants, so Java copies
 * their values into each class that uses them. Changing BaseUrl therefore only takes effect in
 * callers after they are recompiled. For example, LOGIN is BaseUrl followed directly by login, and
 * INDEX is BaseUrl followed by net/index. IMAGEURL is a separate root that none of the endpoints
 * here are built from.
 */
package com.eldetia.InternetBar.api;

/**
 * Holds only public static String constants and has no methods, so nothing needs to be
 * instantiated or initialised before callers read these values.
 */
public class ApiManager {
    /**
     * The trailing slash is required, because every path below is appended with no leading slash
     * of its own. Without it, the last segment of the base would run straight into names such as
     * login or netPc/addOrder and form a different, wrong URL.
     */
    public static final String BaseUrl =  "https://app.netbar.example/";      // 线上地址
    /**
     * A separate root, also ending in a slash, for callers to prefix to image paths; no endpoint
     * constant in this class is derived from it.
     */
    public static final String IMAGEURL = "https://image.netbar.example/";

    /** 登陆 */
    public static final String LOGIN = BaseUrl + "login";

    /** 注册 */
    public static final String REGISTER = BaseUrl + "reg";

    /** 发送验证码 */
    public static final String SENDYZM = BaseUrl + "sendYzm";

    /** 上传头像 */
    public static final String UP_IMAGEHEAD = BaseUrl + "uploadHeadImg";

    /** 修改用户昵称 */
    public static final String MODIFY_NICKNAME = BaseUrl + "editUserNick";

    /** 重置密码 */
    public static final String RESETPWD = BaseUrl + "resetPassword";

    /** 版本更新 */
    public static final String UPDATE_VERSION = BaseUrl + "version";

    /** 获取用户信息*/
    public static final String GETUSERINFO = BaseUrl + "user/getInfo";

    /** 补全个人信息*/
    public static final String EDITUSERIDENTIFY = BaseUrl + "editUserIdentity";

    /** 获取内容 */
    public static final String GETCONTENT = BaseUrl + "getContent";

    /** 首页 */
    public static final String INDEX = BaseUrl + "net/index";

    /** 扫码座位状态 */
    public static final String INDEXSTATUS = BaseUrl+"netPcUp/sweepSeat";

    /** 查询分区list */
    public static final String QUERYNETAREALIST = BaseUrl+"netPc/queryNetAreaList";

    /** 查询某分区的座位list */
    public static final String QUERYSEATLIST = BaseUrl+"netPc/queryNetPcSeatList";

    /** 查询某分区的加时座位list */
    public static final String QUERYADDSEATLIST = BaseUrl+"netPc/queryAddNetPcSeatList";

    /** 添加座位 */
    public static final String GETADDSEATLIST = BaseUrl+"netPc/addNetSerat";

    /*查询某个座位*/
    public static final String QUERYNETPC = BaseUrl+"netPc/queryNetPcSeat";
    /*充值*/
    public static final String CHARGE = BaseUrl+"net/queryAccountOrNet";

    /*会员身份列表*/
    public static final String HUIYUANSHENFEN = BaseUrl+"queryUserAccountList";
    /*明细*/
    public static final String MINGXI = BaseUrl+"queryUserAccountDetailList";


    //升舱页面请求数据
    public static final String GETRATE = BaseUrl+"netPc/addSeat";
    //提交升舱订单
    public static final String SUBMITORDER = BaseUrl+"netPc/submintOrder";
    //扫码换座
    public static final String SWEEPSEATORDER = BaseUrl+"netPcUp/sweepSeatOrder";
    //锁屏
    public static final String LOCK = BaseUrl+"lock";
    //换座位 页面数据
    public static final String EXCHANGEORDER = BaseUrl+"netPcUp/exchangeSeatOrder";
    //取消预留
    public static final String CANCELSEAT = BaseUrl+"netPc/cancelTheReservation";

    //添加订单
    public static final String ADDORDER = BaseUrl+"netPc/addOrder";

//    查询订单详情
    public static final String ORDERDETAIL = BaseUrl + "queryOrder";
    /**
     * 查询订单列表
     * **/
    public static final String ORDERLIST = BaseUrl + "queryOrderList";

    //    提交下机订单接口
    public static final String DOWNORDER = BaseUrl + "netPcUp/netPcDownOrder";

//    提交过夜订单接口
    public static final String OVERNIGHT = BaseUrl + "netPcUp/planeUpTpOvernight";
    /*公告*/
    public static final String ADLIST = BaseUrl+ "net/queryAdvertisingList";



    //    继续订单
    public static final String CONTINUEORDER = BaseUrl + "netPc/ContinueTheOrder";

    //    更新时间
    public static final String GETGOTIME = BaseUrl + "netPc/updateTime";


    /** 搜索词列表 */
    public static final String QUERYSEARCHWORDS = BaseUrl + "querySearchWordsAppList";

    /** 支付订单*/
    public static final String GETPAY_ORDER= BaseUrl+"pay/payForNow";

    /** 意见反馈 */
    public static final String USERIDEA = BaseUrl+"addFeedback";

    /** 我的钱包 */
    public static final String MYPURSE = BaseUrl+"queryUserAccount";

    /**
     * 更新座位接口
     * */
    public static final String CUTSEAT = BaseUrl+"netPc/updateSeat";
    /**
     * 查询网吧列表接口
     * */
    public static final String QUERYNETLIST = BaseUrl+"net/queryNetList";
    /**前往充值**/
    public static final String GOCHARGE= BaseUrl+"pay/payCharge";


}
