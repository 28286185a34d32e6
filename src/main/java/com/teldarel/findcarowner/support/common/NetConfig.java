/*
 * Holds the HTTP endpoint addresses the app calls, as static strings built by appending a relative
 * path to HOST. Callers read the fields directly; nothing here sends requests or reads responses.
 * Paths fall under two prefixes, api/ and apiv2/, and several apiv2 entries repeat an api path
 * under the newer prefix, so both forms stay reachable side by side. One field is not built from
 * HOST and points at a separate host.
 */
package com.teldarel.findcarowner.support.common;

public class NetConfig {
    /**
     * 主页
     */
    public static final String HOST = "https://www.carowner.example/";
    /**
     * Same address as HOST but without the trailing slash, so a path joined to it needs a leading
     * slash, unlike the HOST-based fields below, whose paths start without one (HOST plus
     * "api/public/smslogin" gives exactly one slash between host and path).
     */
    public static final String BASE_URL = "https://www.carowner.example";
    /**
     * Each endpoint field from here on is public and not final, so any code can overwrite it at
     * runtime; its HOST + path initializer is a constant expression, folded at compile time, so
     * the field holds the full address from the moment the class loads.
     */
    public static String GET_SPLASH_IMG = HOST + "api/index/indexonepic";


    /**
     * 登录
     */
    public static String LOGIN_PATH = HOST + "api/public/smslogin";
    /**
     * 获取客服
     */
    public static String GET_SERVICE = HOST + "api/index/kefuusers";

    public static String GET_HOME_BANNER = HOST + "api/index/indexthreepic";

    public static String GET_RECOMMEND_TOPIC = HOST + "api/index/top";
    public static String GET_NEAR_BY = HOST + "api/index/nearbytopic";

    public static String GET_FIND_PRICE = HOST + "api/car/getmovecarprice";
    public static String POST_FIND_PRE_PRICE = HOST + "api/car/genmovecarorder";

    public static String POST_FIND_ORDER = HOST + "api/user/sendmsgtouser";

    public static String MOVE_CAR_RANKING = HOST + "api/movecar/getmovecarcount";

    public static String GET_FRIEND_HOT_LABLE = HOST + "api/search/index";

    public static String GET_CARLIST = HOST + "api/car/getcarbyuser";

    public static String GET_PERSON_INFO_URL = HOST + "api/index/usershow";
    /**
     * Uses the apiv2 prefix while the neighbouring login, reset and register endpoints use api, so
     * the SMS flow spans both prefixes.
     */
    public static String GET_SMS_CODE = HOST + "apiv2/public/smssend";
    public static String POST_FORGET_PWD = HOST + "api/public/smsreset";

    public static String COMMIT_REGIST = HOST + "api/public/smsregister";

    public static String GET_CAR_URL = HOST + "api/car/getallcarbrand";
    public static String POST_CAR_DETAIL = HOST + "apiv2/car/editcar";

    public static String GET_ATTENTION_LIST = HOST + "api/user/follow";

    public static String SEND_WEIBO = HOST + "api/topic/add";
    public static String POST_DETELTE_TOPIC = HOST + "apiv2/topic/delete";

    public static String POST_RECOMMAND = HOST + "api/topic/recdtopic";
    public static String GET_PRAISE = HOST + "api/topic/dig";
    public static String GET_DETAIL_COMMENTS = HOST + "api/index/topiccomment";
    public static String POST_BID_TOPIC = HOST + "apiv2/car/movecarchgstatus";
    public static String GET_SERACH_RESULT = HOST + "api/search/dosearch";

    public static String DELETE_CAR = HOST + "api/car/deletecar";
    public static String EDIT_USER_INFO = HOST + "api/user/edit";
    public static String GET_FANS_LIST = HOST + "api/user/fans";
    public static String GET_COMMON_CAR_LIST = HOST + "api/user/samebrandcaruser";
    public static String Get_INTRESTED_LIST = HOST + "api/user/refresh";

    public static String GET_NEAR_BY_LIST = HOST + "api/index/nearbyuser";
    public static String WECHAT_LOGIN = HOST + "apiv2/public/weixinlogin";

    public static String GET_MOVE_RECORD_LIST = HOST + "api/user/nuochetopic";
    public static String GET_WEIBO_LIST = HOST + "api/index/usertopic";

    public static String GET_MY_ORDER = HOST + "api/car/getovercarlist";
    public static String GET_ORDER_LIST = HOST + "apiv2/car/getmovecarlist";

    public static String GET_TAKE_PIC_LIST = HOST + "api/user/suishoupaitopic";

    public static String GET_CASH_LIST = HOST + "api/user/accountlist";
    public static String GET_AREA = HOST + "apiv2/public/getarea";
    public static String APP_VERSION = HOST + "apiv2/public/getappversionv3";
    public static String ADD_ATTENTION_POST = HOST + "api/user/follownew";
    public static String CANCLE_ATTENTION_POST = HOST + "api/user/followdel";
    public static String POST_ACCOUNT_TIPS = HOST + "api/user/modifyaccount";
    public static String POST_SUPPLY = HOST + "api/user/applymoney";

    public static String GET_BASE_CAR_INFO = HOST + "api/index/carshow";
    public static String GET_CLAIM_DETAIL_LIST = HOST + "api/index/atcarshow";

    public static String GET_CAR_COLORLIST = HOST + "api/car/getcarcolor";
    public static String POST_CAR_INFO = HOST + "api/car/uploadcarinfo";
    public static String POST_BIND = HOST + "api/public/cellphonebind";

    public static String GET_TOPIC_DETAIL = HOST + "api/index/topicshow";
    public static String GET_TOPIC_DIG_USERS = HOST + "api/index/topicdiguser";

    public static String GET_VIOLATION_LIST = HOST + "api/weizhang/getwzlistbyuser";
    public static String POST_DELETE_VIOLATION = HOST + "api/weizhang/cleanquery";
    public static String GET_VIOLATION_ITEM_LIST = HOST + "api/weizhang/getwzdetail";
    public static String POST_VIOLATION_QUERY = HOST + "api/weizhang/query";
    public static String GET_CHECK_CITY_LIST = HOST + "api/weizhang/getcity";


    public static String SUBMIT_POST_FIND_CAR = HOST + "apiv2/user/sendmsgtouserv2";

    public static String GET_HOME_BEST_CARNUM = HOST + "apiv2/guzhi/getlist";

    public static String GET_TRAFFIC_POLICE_LIST = HOST + "apiv2/index/getuserbymedal";
    public static String GET_ADVERTAISE_LIST = HOST + "apiv2/index/getadlist";

    public static String GET_VALUE_RESULT = HOST + "apiv2/guzhi/getvalue";

    public static String DIG_CAR_NUM = HOST + "apiv2/guzhi/digvalue";

    public static String GET_CAR_TEST = HOST + "apiv2/jixiong/getvalue";

    public static String GET_DISCOVERY_LIST = HOST + "apiv2/index/discover";
    public static String SYSTEM_MESSAGE_LIST = HOST + "apiv2/user/sysnoticelist";

    /**
     * POST_FIND_ORDER, this field and SUBMIT_POST_FIND_CAR are three distinct addresses for
     * sendmsgtouser: under api, under apiv2, and under apiv2 with a v2 suffix, so the field a
     * caller picks decides which server path is hit.
     */
    public static String NEW_MOVE_CAR = HOST + "apiv2/user/sendmsgtouser";
    /**
     * From here the NEW_ fields mostly repeat earlier api/index and api/topic paths (topicshow,
     * topicdiguser, topiccomment, usershow, usertopic, carshow, atcarshow, dig) under apiv2; the
     * older fields remain and still resolve to the api versions.
     */
    public static String NEW_TOPIC_DETAIL = HOST + "apiv2/index/topicshow";
    public static String NEW_TOPIC_DIG_LIST = HOST + "apiv2/index/topicdiguser";
    public static String NEW_TOPIC_COMMENTS = HOST + "apiv2/index/topiccomment";
    public static String NEW_SHOW_COMMENT = HOST + "apiv2/topic/reccomment";
    public static String NEW_USER_DETAIL = HOST + "apiv2/index/usershow";
    public static String GET_MEDAL_LIST = HOST + "apiv2/user/getmedallist";
    public static String GIVE_MEDAL_TO_USER = HOST + "apiv2/user/giveorcannelmedal";
    public static String NEW_USER_TOPIC_LIST = HOST + "apiv2/index/usertopic";

    public static String NEW_CAR_HEAD_INFO = HOST + "apiv2/index/carshow";
    public static String NEW_GET_CARSHOW = HOST + "apiv2/index/atcarshow";
    public static String NEW_DIG_TOPIC = HOST + "apiv2/topic/dig";

    public static String ISREAD_SYSTEM_MSG = HOST + "apiv2/user/readsysnotice";
    /**
     * Same path as GET_FIND_PRICE, but under apiv2.
     */
    public static String NEW_GET_FIND_PRICE = HOST + "apiv2/car/getmovecarprice";
    public static String GET_FIND_TAG_ITEM = HOST + "apiv2/index/zhaochezhuindex";

    public static String GET_ROLE_LIST = HOST + "apiv2/user/getrolelist";
    public static String GIVE_ROLE = HOST + "apiv2/user/giverole";

    public static String GET_SYSTEM_MSG_COUNT = HOST + "apiv2/user/getuserunreadmsgcount";

    public static String POST_ADD_TRADE = HOST + "apiv2/tradepersonal/editcarout";
    public static String GET_TRADE_FUTURE = HOST + "apiv2/car/getcarnumbertag";
    public static String GET_TRADE_LIST = HOST + "apiv2/tradepersonal/getcaroutlist";

    /**
     * Resolves to the same address as GET_ADVERTAISE_LIST; the two fields are independent, so
     * overwriting one at runtime leaves the other unchanged.
     */
    public static String GET_AD_LIST = HOST + "apiv2/index/getadlist";
    public static String GET_TRADE_DETAIL = HOST + "apiv2/tradepersonal/getcaroutbyid";
    public static String POST_INTREST = HOST + "apiv2/tradepersonal/digcarout";
    public static String POST_XIAJIA = HOST + "apiv2/tradepersonal/changecaroutstatus";
    public static String GET_FLOW_PACKAGE = HOST + "apiv2/tradepersonal/getspreadbag";
    public static String BUY_FLOW = HOST + "apiv2/tradepersonal/bugspreadbag";

    /**
     * Not derived from HOST, so it points at another host and is unaffected by HOST. The string
     * ends in an open query parameter, so callers append the value before using it.
     */
    public static String NEW_VALO_CHECK = "https://mwz.autohome.com.cn/h5/vehicle/List?openid=";

    public static String POST_VIN_CHECK = HOST + "apiv2/fours/genpreorder";
    public static String GET_WORD_LIST = HOST + "apiv2/fours/getoftenfeed";
    public static String GET_EMOD_WORD = HOST + "apiv2/index/geteasemobfeed";


    public static String POST_CHOOSE_CARD = HOST + "apiv2/xuanchepai/getlist";
}
