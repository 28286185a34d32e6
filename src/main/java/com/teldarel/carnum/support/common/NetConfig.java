/*
 * Holds the fixed address table for every server call the app makes. Each endpoint is a public
 * static String built once, when the class is first loaded, by appending a relative path to HOST.
 * The paths sit under two prefixes, "api/" and "apiv2/", and several entries point at the same
 * action under both prefixes, for example GET_TOPIC_DETAIL and NEW_TOPIC_DETAIL. NEW_VALO_CHECK is
 * the one entry not built on HOST. The class has no methods and no instances, so callers read the
 * fields directly.
 */
package com.teldarel.carnum.support.common;

/**
 * 网络请求地址的地址列表
 */
public class NetConfig {
    /**
     * The scheme and host carry no trailing slash, so BASE_URL cannot be joined to a path on its
     * own. Because it is a static final String literal, it is a compile-time constant and gets
     * inlined into classes that read it, so a change here needs those classes recompiled too.
     */
    public static final String BASE_URL = "https://www.carplate.example";
    /**
     * Adds the single separating slash, so every path below is written without a leading slash:
     * HOST + "api/car/deletecar" becomes BASE_URL + "/api/car/deletecar". The endpoint fields that
     * follow are not final, so any code can reassign one at run time; the other fields keep their
     * own values, since each is concatenated only once at class initialization.
     */
    public static final String HOST = BASE_URL + "/";

    // 获取启动图
    public static String GET_SPLASH_IMG = HOST + "api/index/indexonepic";
    // 登陆
    public static String LOGIN_PATH = HOST + "api/public/smslogin";
    // 获取客服用户
    public static String GET_SERVICE = HOST + "api/index/kefuusers";
    // 首页图片
    public static String GET_HOME_BANNER = HOST + "api/index/indexthreepic";
    // 首页中间热点
    public static String GET_RECOMMEND_TOPIC = HOST + "api/index/top";
    // 显示附近的热拍
    public static String GET_NEAR_BY = HOST + "api/index/nearbytopic";
    // 获取挪车的费用
    public static String GET_FIND_PRICE = HOST + "api/car/getmovecarprice";
    // 获取预约进行验证
    public static String POST_FIND_PRE_PRICE = HOST + "api/car/genmovecarorder";
    // 获取挪车的验证
    public static String POST_FIND_ORDER = HOST + "api/user/sendmsgtouser";
    // 获取挪车排行榜
    public static String MOVE_CAR_RANKING = HOST + "api/movecar/getmovecarcount";
    // 获取好友标签列表
    public static String GET_FRIEND_HOT_LABLE = HOST + "api/search/index";
    // 获取车牌列表
    public static String GET_CARLIST = HOST + "api/car/getcarbyuser";
    // 获取个人信息
    public static String GET_PERSON_INFO_URL = HOST + "api/index/usershow";
    // 获取验证码
    public static String GET_SMS_CODE = HOST + "apiv2/public/smssend";
    // 提交忘记密码以及新密码设置
    public static String POST_FORGET_PWD = HOST + "api/public/smsreset";
    // 注册
    public static String COMMIT_REGIST = HOST + "api/public/smsregister";
    // 获取品牌信息
    public static String GET_CAR_URL = HOST + "api/car/getallcarbrand";
    // 发送车牌车辆详情
    public static String POST_CAR_DETAIL = HOST + "apiv2/car/editcar";
    // 动态关注
    public static String GET_ATTENTION_LIST = HOST + "api/user/follow";
    // 发送微博
    public static String SEND_WEIBO = HOST + "api/topic/add";
    // 删除微博
    public static String POST_DETELTE_TOPIC = HOST + "apiv2/topic/delete";
    // 加精华
    public static String POST_RECOMMAND = HOST + "api/topic/recdtopic";
    // 点赞
    public static String GET_PRAISE = HOST + "api/topic/dig";
    // 获取热拍详情评论信息
    public static String GET_DETAIL_COMMENTS = HOST + "api/index/topiccomment";
    // 更改挪车状态
    public static String POST_BID_TOPIC = HOST + "apiv2/car/movecarchgstatus";
    // 获取搜索列表
    public static String GET_SERACH_RESULT = HOST + "api/search/dosearch";
    // 删除车牌
    public static String DELETE_CAR = HOST + "api/car/deletecar";
    // 更改个人信息
    public static String EDIT_USER_INFO = HOST + "api/user/edit";
    // 粉丝列表
    public static String GET_FANS_LIST = HOST + "api/user/fans";
    // 相同车型
    public static String GET_COMMON_CAR_LIST = HOST + "api/user/samebrandcaruser";
    // 感兴趣的车主
    public static String Get_INTRESTED_LIST = HOST + "api/user/refresh";
    // 获取附近的车主
    public static String GET_NEAR_BY_LIST = HOST + "api/index/nearbyuser";
    // 微信登录
    public static String WECHAT_LOGIN = HOST + "apiv2/public/weixinlogin";
    // 他人主页的挪车记录
    public static String GET_MOVE_RECORD_LIST = HOST + "api/user/nuochetopic";
    // 微博列表
    public static String GET_WEIBO_LIST = HOST + "api/index/usertopic";
    // 获取个人订单列表
    public static String GET_MY_ORDER = HOST + "api/car/getovercarlist";
    // 获取订单列表新版本
    public static String GET_ORDER_LIST = HOST + "apiv2/car/getmovecarlist";
    // 获取随手拍列表
    public static String GET_TAKE_PIC_LIST = HOST + "api/user/suishoupaitopic";
    // 获取账户变动列表
    public static String GET_CASH_LIST = HOST + "api/user/accountlist";
    // 获取城市区域
    public static String GET_AREA = HOST + "apiv2/public/getarea";
    // 获取app版本
    public static String APP_VERSION = HOST + "apiv2/public/getappversionv3";
    // 添加关注
    public static String ADD_ATTENTION_POST = HOST + "api/user/follownew";
    // 取消关注
    public static String CANCLE_ATTENTION_POST = HOST + "api/user/followdel";
    // 提交的支付宝账户和姓名
    public static String POST_ACCOUNT_TIPS = HOST + "api/user/modifyaccount";
    // 提交申请添加余额
    public static String POST_SUPPLY = HOST + "api/user/applymoney";
    // 获取车辆最基本信息
    public static String GET_BASE_CAR_INFO = HOST + "api/index/carshow";
    // 我要认领提交的部分信息
    public static String GET_CLAIM_DETAIL_LIST = HOST + "api/index/atcarshow";
    // 获取车颜色列表
    public static String GET_CAR_COLORLIST = HOST + "api/car/getcarcolor";
    // 完善车牌信息界面
    public static String POST_CAR_INFO = HOST + "api/car/uploadcarinfo";
    // 手机绑定
    public static String POST_BIND = HOST + "api/public/cellphonebind";
    // 热攒详情
    public static String GET_TOPIC_DETAIL = HOST + "api/index/topicshow";
    // 热攒点赞用户
    public static String GET_TOPIC_DIG_USERS = HOST + "api/index/topicdiguser";
    // 获取违章过滤
    public static String GET_VIOLATION_LIST = HOST + "api/weizhang/getwzlistbyuser";
    // 删除违章过滤的车牌
    public static String POST_DELETE_VIOLATION = HOST + "api/weizhang/cleanquery";
    // 获取违章详细信息列表
    public static String GET_VIOLATION_ITEM_LIST = HOST + "api/weizhang/getwzdetail";
    // 违章查询
    public static String POST_VIOLATION_QUERY = HOST + "api/weizhang/query";
    // 获取违章查询支持的城市
    public static String GET_CHECK_CITY_LIST = HOST + "api/weizhang/getcity";

    // 提交找车
    public static String SUBMIT_POST_FIND_CAR = HOST + "apiv2/user/sendmsgtouserv2";
    // 首页估值车牌信息
    public static String GET_HOME_BEST_CARNUM = HOST + "apiv2/guzhi/getlist";

    // 选择交警提交的列表信息
    public static String GET_TRAFFIC_POLICE_LIST = HOST + "apiv2/index/getuserbymedal";
    // 获取首页广告信息
    public static String GET_ADVERTAISE_LIST = HOST + "apiv2/index/getadlist";
    // 查询首页车牌升值信息
    public static String GET_VALUE_RESULT = HOST + "apiv2/guzhi/getvalue";
    // 高价收购点击出价
    public static String DIG_CAR_NUM = HOST + "apiv2/guzhi/digvalue";
    // 车型检测
    public static String GET_CAR_TEST = HOST + "apiv2/jixiong/getvalue";
    // 获取发现的信息
    public static String GET_DISCOVERY_LIST = HOST + "apiv2/index/discover";
    // 获取系统消息列表
    public static String SYSTEM_MESSAGE_LIST = HOST + "apiv2/user/sysnoticelist";
    // 新的挪车接口
    public static String NEW_MOVE_CAR = HOST + "apiv2/user/sendmsgtouser";
    // 新的热拍详情
    public static String NEW_TOPIC_DETAIL = HOST + "apiv2/index/topicshow";
    // 新的点赞列表
    public static String NEW_TOPIC_DIG_LIST = HOST + "apiv2/index/topicdiguser";
    // 新的评论列表
    public static String NEW_TOPIC_COMMENTS = HOST + "apiv2/index/topiccomment";
    /**
     * Has no label of its own; its value is BASE_URL + "/apiv2/topic/reccomment". Like the other
     * "NEW_" fields near it, it lives under the "apiv2/" prefix.
     */
    public static String NEW_SHOW_COMMENT = HOST + "apiv2/topic/reccomment";
    // 新的用户信息
    public static String NEW_USER_DETAIL = HOST + "apiv2/index/usershow";
    // 获取勋章列表
    public static String GET_MEDAL_LIST = HOST + "apiv2/user/getmedallist";
    // 新的添加勋章
    public static String GIVE_MEDAL_TO_USER = HOST + "apiv2/user/giveorcannelmedal";
    // 新的个人热攒列表
    public static String NEW_USER_TOPIC_LIST = HOST + "apiv2/index/usertopic";
    // 新的车辆基本信息
    public static String NEW_CAR_HEAD_INFO = HOST + "apiv2/index/carshow";
    /**
     * It is the "apiv2/" counterpart of GET_CLAIM_DETAIL_LIST, which uses "api/index/atcarshow".
     * It differs from NEW_CAR_HEAD_INFO, which ends in "carshow" without the "at" prefix.
     */
    public static String NEW_GET_CARSHOW = HOST + "apiv2/index/atcarshow";
    // 新的点赞接口
    public static String NEW_DIG_TOPIC = HOST + "apiv2/topic/dig";
    // 设置系统消息已经读过
    public static String ISREAD_SYSTEM_MSG = HOST + "apiv2/user/readsysnotice";
    // 获取找车价格
    public static String NEW_GET_FIND_PRICE = HOST + "apiv2/car/getmovecarprice";

    // 找车主的接口列表
    public static String GET_FIND_TAG_ITEM = HOST + "apiv2/index/zhaochezhuindex";
    // 查询角色列表
    public static String GET_ROLE_LIST = HOST + "apiv2/user/getrolelist";
    // 增加角色
    public static String GIVE_ROLE = HOST + "apiv2/user/giverole";
    // 查询系统未读消息数量
    public static String GET_SYSTEM_MSG_COUNT = HOST + "apiv2/user/getuserunreadmsgcount";
    // 添加该交易信息
    public static String POST_ADD_TRADE = HOST + "apiv2/tradepersonal/editcarout";
    // 获取车牌标签
    public static String GET_TRADE_FUTURE = HOST + "apiv2/car/getcarnumbertag";
    // 获取车辆交易列表
    public static String GET_TRADE_LIST = HOST + "apiv2/tradepersonal/getcaroutlist";
    // 广告列表
    public static String GET_AD_LIST = HOST + "apiv2/index/getadlist";
    // 交易详情
    public static String GET_TRADE_DETAIL = HOST + "apiv2/tradepersonal/getcaroutbyid";
    // 提交意向车辆
    public static String POST_INTREST = HOST + "apiv2/tradepersonal/digcarout";
    // 交易列表下架
    public static String POST_XIAJIA = HOST + "apiv2/tradepersonal/changecaroutstatus";
    // 获取流量包
    public static String GET_FLOW_PACKAGE = HOST + "apiv2/tradepersonal/getspreadbag";
    // 购买流量包
    public static String BUY_FLOW = HOST + "apiv2/tradepersonal/bugspreadbag";
    /**
     * Unlike every other entry, this is an absolute address on a separate host and does not use
     * HOST, so changing BASE_URL leaves it as is. It ends with an empty openid query parameter, so
     * callers must append the value before using it.
     */
    public static String NEW_VALO_CHECK = "https://mwz.autohome.com.cn/h5/vehicle/List?openid=";
    // 提交vin码
    public static String POST_VIN_CHECK = HOST + "apiv2/fours/genpreorder";
    // 获取客服文案
    public static String GET_WORD_LIST = HOST + "apiv2/fours/getoftenfeed";
    // 获取环信的文案
    public static String GET_EMOD_WORD = HOST + "apiv2/index/geteasemobfeed";
    // 选车牌的列表
    public static String POST_CHOOSE_CARD = HOST + "apiv2/xuanchepai/getlist";

}
