/*
 * Holds the request URLs the app calls as static string fields, each built once when the class is
 * initialized. BASE_URL is read from the system property pdc.base_url and falls back to the
 * built-in host; HOST is the same value with one trailing slash. Every endpoint except
 * NEW_VALO_CHECK is a relative path appended to one of these two. Because all fields are computed
 * during class initialization, the property must be set before NetConfig is first touched, and
 * setting it later leaves every URL unchanged. NEW_VALO_CHECK is an absolute address that ignores
 * the property and expects an openid value appended after its trailing '='.
 */
package com.teldarel.paodingche.support.common;

/**
 * Apart from BASE_URL and HOST, the endpoint fields are not final, so any code may reassign one at
 * runtime and every later reader sees the new value. The other fields do not follow such a change,
 * since each was concatenated only once. Paths fall under two prefixes, api/ and apiv2/, and
 * several endpoints exist under both: for example, GET_TOPIC_DETAIL and NEW_TOPIC_DETAIL both end
 * in index/topicshow and differ only in that prefix. GET_ADVERTAISE_LIST and GET_AD_LIST
 * concatenate to the same URL.
 */
public class NetConfig {

    // 基地址；系统属性 pdc.base_url 可改指本机的替身服务器（stubs/stubserver）
    public static final String BASE_URL = System.getProperty("pdc.base_url", "https://www.service-host.example");
    /**
     * HOST is BASE_URL plus one trailing slash, so paths appended to HOST must not begin with "/".
     * Paths appended to BASE_URL must begin with one. For example, HOST + "api/index/top" and
     * BASE_URL + "/api/index/top" give the same URL.
     */
    public static final String HOST = BASE_URL + "/";
    /**
     * 开屏图-未登录
     */
    public static String GET_SPLASH_IMG = BASE_URL + "/api/index/indexonepic";
    /**
     * 登录
     */
    public static String LOGIN_PATH = BASE_URL + "/api/public/smslogin";

    /**
     * 获取客服列表接口
     */
    public static String GET_SERVICE = HOST + "api/index/kefuusers";

    /**
     * 首页banner
     */
    public static String GET_HOME_BANNER = HOST + "api/index/indexthreepic";

    /**
     * 后台推荐话题
     */
    public static String GET_RECOMMEND_TOPIC = HOST + "api/index/top";

    /**
     * 附近话题
     */
    public static String GET_NEAR_BY = HOST + "api/index/nearbytopic";
    /**
     * 获取一键找车价格
     */
    public static String GET_FIND_PRICE = HOST + "api/car/getmovecarprice";

    /**
     * 获取一键找车支付参数
     */
    public static String POST_FIND_PRE_PRICE = HOST + "api/car/genmovecarorder";

    /**
     * 发送消息给车主
     */
    public static String POST_FIND_ORDER = HOST + "api/user/sendmsgtouser";

    /**
     * 挪车排行榜
     */
    public static String MOVE_CAR_RANKING = HOST + "api/movecar/getmovecarcount";

    /**
     * 获取朋友热门挂件
     */
    public static String GET_FRIEND_HOT_LABLE = HOST + "api/search/index";

    /**
     * 获取用户的车辆列表
     */
    public static String GET_CARLIST = HOST + "api/car/getcarbyuser";

    /**
     * 个人基本信息
     */
    public static String GET_PERSON_INFO_URL = HOST + "api/index/usershow";

    /**
     * 获取短信
     */
    public static String GET_SMS_CODE = HOST + "apiv2/public/smssend";

    /**
     * 忘记密码
     */
    public static String POST_FORGET_PWD = HOST + "api/public/smsreset";

    /**
     * 注册
     */
    public static String COMMIT_REGIST = HOST + "api/public/smsregister";

    /**
     * 获取车辆品牌车系
     */
    public static String GET_CAR_URL = HOST + "api/car/getallcarbrand";

    /**
     * 更新车辆信息
     */
    public static String POST_CAR_DETAIL = HOST + "apiv2/car/editcar";

    /**
     * 获取关注用户列表
     */
    public static String GET_ATTENTION_LIST = HOST + "api/user/follow";

/**
 * 书写心情
 */
    public static String SEND_WEIBO =  HOST + "api/topic/add";

    /**
     * 删除车圈话题
     */
    public static String POST_DETELTE_TOPIC = HOST + "apiv2/topic/delete";

    /**
     * 关注帖子
     */
    public static String POST_RECOMMAND = HOST + "api/topic/recdtopic";

    /**
     * 点赞
     */
    public static String GET_PRAISE = HOST + "api/topic/dig";

    /**
     * 车圈话题详情-评论
     */
    public static String GET_DETAIL_COMMENTS = HOST + "api/index/topiccomment";

    /**
     * 车圈话题详情-竞标
     */
    public static String POST_BID_TOPIC = HOST + "apiv2/car/movecarchgstatus";

    /**
     * 搜索结果
     */
    public static String GET_SERACH_RESULT = HOST + "api/search/dosearch";

    /**
     * 删除车辆
     */
    public static String DELETE_CAR = HOST + "api/car/deletecar";

    /**
     * 编辑个人信息
     */
    public static String EDIT_USER_INFO = HOST + "api/user/edit";

    /**
     * 获取粉丝列表
     */
    public static String GET_FANS_LIST = HOST + "api/user/fans";

    /**
     * 获取同品牌车辆列表
     */
    public static String GET_COMMON_CAR_LIST = HOST + "api/user/samebrandcaruser";

    /**
     * 人才列表-我可能感兴趣
     */
    public static String Get_INTRESTED_LIST = HOST + "api/user/refresh";

    /**
     * 人才列表-附近的人
     */
    public static String GET_NEAR_BY_LIST = HOST + "api/index/nearbyuser";

    /**
     * 微信登录
     */
    public static String WECHAT_LOGIN = HOST + "apiv2/public/weixinlogin";

    /**
     * 移动记录列表
     */
    public static String GET_MOVE_RECORD_LIST = HOST + "api/user/nuochetopic";

    /**
     * 获取个人的微圈记录
     */
    public static String GET_WEIBO_LIST = HOST + "api/index/usertopic";

    /**
     * 会员-我的订单
     */
    public static String GET_MY_ORDER = HOST + "api/car/getovercarlist";

    /**
     * 我提交过的订单
     */
    public static String GET_ORDER_LIST = HOST + "apiv2/car/getmovecarlist";

    /**
     * 获取随手拍
     */
    public static String GET_TAKE_PIC_LIST = HOST + "api/user/suishoupaitopic";

    /**
     * 获取我赚的钱
     */
    public static String GET_CASH_LIST = HOST + "api/user/accountlist";

    /*** 获取区域列表 ***/
    public static String GET_AREA = HOST + "apiv2/public/getarea";

    /*** 获取最新的APP版本 ***/
    public static String APP_VERSION = HOST + "apiv2/public/getappversionv3";

    /**
     * 添加关注
     */
    public static String ADD_ATTENTION_POST = HOST + "api/user/follownew";

    /** 取消关注
     */
    public static String CANCLE_ATTENTION_POST = HOST + "api/user/followdel";

    /**
     * 修改支付宝账号
     */
    public static String POST_ACCOUNT_TIPS = HOST + "api/user/modifyaccount";

    /**
     * 添加爆料
     */
    public static String POST_SUPPLY = HOST + "api/user/applymoney";

    /**
     * 获取车辆的基本信息
     */
    public static String GET_BASE_CAR_INFO = HOST + "api/index/carshow";

    /**
     * 获取领爆料的详情列表
     */
    public static String GET_CLAIM_DETAIL_LIST = HOST + "api/index/atcarshow";

    /**
     * 获取车辆颜色列表
     */
    public static String GET_CAR_COLORLIST = HOST + "api/car/getcarcolor";

    /**
     * 添加车辆
     */
    public static String POST_CAR_INFO = HOST + "api/car/uploadcarinfo";

    /**
     * 绑定支付宝或者手机号
     */
    public static String POST_BIND = HOST + "api/public/cellphonebind";

    /**
     * 详情
     */
    public static String GET_TOPIC_DETAIL = HOST + "api/index/topicshow";

    /**
     * 点赞列表
     */
    public static String GET_TOPIC_DIG_USERS = HOST + "api/index/topicdiguser";

    /**
     * 获取违章列表
     */
    public static String GET_VIOLATION_LIST = HOST + "api/weizhang/getwzlistbyuser";

    /**
     * 删除违章信息
     */
    public static String POST_DELETE_VIOLATION = HOST + "api/weizhang/cleanquery";

    /**
     * 获取违章列表的项目
     */
    public static String GET_VIOLATION_ITEM_LIST = HOST + "api/weizhang/getwzdetail";

    /**
     * 添加到违章查询列表
     */
    public static String POST_VIOLATION_QUERY = HOST + "api/weizhang/query";

    /**
     * 获取支持查询违章城市列表
     */
    public static String GET_CHECK_CITY_LIST = HOST + "api/weizhang/getcity";

    /**
     * 提交一键找车信息列表
     */
    public static String SUBMIT_POST_FIND_CAR = HOST + "apiv2/user/sendmsgtouserv2";

    /**
     * 获取首页最贵爱车
     */
    public static String GET_HOME_BEST_CARNUM = HOST + "apiv2/guzhi/getlist";

    /**
     * 获取最热的交警列表
     */
    public static String GET_TRAFFIC_POLICE_LIST = HOST + "apiv2/index/getuserbymedal";

    /**
     * 获取首页广告列表
     */
    public static String GET_ADVERTAISE_LIST = HOST + "apiv2/index/getadlist";

    /**
     * 获取评估车辆的结果
     */
    public static String GET_VALUE_RESULT = HOST + "apiv2/guzhi/getvalue";

    /**
     * 点赞车辆估值
     */
    public static String DIG_CAR_NUM = HOST + "apiv2/guzhi/digvalue";

    /**
     * 判断是否吉祥
     */
    public static String GET_CAR_TEST = HOST + "apiv2/jixiong/getvalue";

    /**
     * 获取发现列表
     */
    public static String GET_DISCOVERY_LIST = HOST + "apiv2/index/discover";

    /**
     * 系统消息列表
     */
    public static String SYSTEM_MESSAGE_LIST = HOST + "apiv2/user/sysnoticelist";

    /**
     * 新的挪车辆
     */
    public static String NEW_MOVE_CAR = HOST + "apiv2/user/sendmsgtouser";

    /**
     * 话题详情
     */
    public static String NEW_TOPIC_DETAIL = HOST + "apiv2/index/topicshow";

    /**
     * 点赞用户列表
     */
    public static String NEW_TOPIC_DIG_LIST = HOST + "apiv2/index/topicdiguser";

    /**
     * 获取新的评价列表
     */
    public static String NEW_TOPIC_COMMENTS = HOST + "apiv2/index/topiccomment";

    /**
     * 推荐话题评论
     */
    public static String NEW_SHOW_COMMENT = HOST + "apiv2/topic/reccomment";

    /**
     * 新版的个人详情
     */
    public static String NEW_USER_DETAIL = HOST + "apiv2/index/usershow";

    /**
     * 获取勋章列表
     */
    public static String GET_MEDAL_LIST = HOST + "apiv2/user/getmedallist";

    /**
     * 赠送勋章给用户
     */
    public static String GIVE_MEDAL_TO_USER = HOST + "apiv2/user/giveorcannelmedal";

    /**
     * 刷新用户话题列表
     */
    public static String NEW_USER_TOPIC_LIST = HOST + "apiv2/index/usertopic";

    /**
     * 新车的头部信息
     */
    public static String NEW_CAR_HEAD_INFO = HOST + "apiv2/index/carshow";

    /**
     * 获取车辆爆料信息
     */
    public static String NEW_GET_CARSHOW = HOST + "apiv2/index/atcarshow";

    /**
     * 点爆料
     */

    public static String NEW_DIG_TOPIC = HOST + "apiv2/topic/dig";
    /**
     * 更新系统消息为已读
     */
    public static String ISREAD_SYSTEM_MSG = HOST + "apiv2/user/readsysnotice";

    /**
     * 请求新的费用
     */
    public static String NEW_GET_FIND_PRICE = HOST + "apiv2/car/getmovecarprice";

    /**
     * 获取找车主首页列表
     */
    public static String GET_FIND_TAG_ITEM = HOST + "apiv2/index/zhaochezhuindex";

    /**
     * 获取嘉宾列表
     */
    public static String GET_ROLE_LIST = HOST + "apiv2/user/getrolelist";

    /**
     * 颁发嘉宾角色
     */
    public static String GIVE_ROLE = HOST + "apiv2/user/giverole";

    /**
     * 获取系统消息数量
     */
    public static String GET_SYSTEM_MSG_COUNT = HOST + "apiv2/user/getuserunreadmsgcount";

    /**
     * 添加爱车流转
     */
    public static String POST_ADD_TRADE = HOST + "apiv2/tradepersonal/editcarout";

    /**
     * 获取车牌号期货
     */
    public static String GET_TRADE_FUTURE = HOST + "apiv2/car/getcarnumbertag";

    /**
     * 获取爱车流转列表
     */
    public static String GET_TRADE_LIST = HOST + "apiv2/tradepersonal/getcaroutlist";

    /**
     * 获取广告列表
     */
    public static String GET_AD_LIST = HOST + "apiv2/index/getadlist";

    /**
     * 获取爱车流转详情
     */
    public static String GET_TRADE_DETAIL = HOST + "apiv2/tradepersonal/getcaroutbyid";

    /**
     * 点赞
     */
    public static String POST_INTREST = HOST + "apiv2/tradepersonal/digcarout";

    /**
     * 下架流转
     */
    public static String POST_XIAJIA = HOST + "apiv2/tradepersonal/changecaroutstatus";

    /**
     * 获取流量包列表
     */
    public static String GET_FLOW_PACKAGE = HOST + "apiv2/tradepersonal/getspreadbag";

    /**
     * 购买流量包
     */
    public static String BUY_FLOW = HOST + "apiv2/tradepersonal/bugspreadbag";
    /**
     * 车辆违章查询页面，需拼接openid
     */
    public static String NEW_VALO_CHECK = "https://mwz.autohome.com.cn/h5/vehicle/List?openid=";

    /**
     * 验车上传
     *
     */
    public static String POST_VIN_CHECK = HOST + "apiv2/fours/genpreorder";

    /**
     * 获取常用短话
     */
    public static String GET_WORD_LIST = HOST + "apiv2/fours/getoftenfeed";

    /**
     * 获取环信随机短句
     *
     */
    public static String GET_EMOD_WORD = HOST + "apiv2/index/geteasemobfeed";

    /**
     * 获取选车牌列表
     */
    public static String POST_CHOOSE_CARD = HOST + "apiv2/xuanchepai/getlist";
}
