/*
 * Part of the stand-in for the app's own server (see StubServer): the endpoint table of NetConfig
 * (path -> handler) and the data kept in memory. Every answer is computed from what was posted
 * before and from the reference data file; the JSON keys are the field names of the app's models.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Api {

    interface Route {
        Object run(StubServer.Req r);
    }

    /** 业务错误：HTTP 仍是 200，code≠200 */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        int uid;
        String phone = "", pwd = "", easePwd = "", nickname = "", face = "", gender = "", signature = "";
        String role = "1", accountItem = "", accountName = "", openKey = "";
        int balance;
        String lat = "", lng = "";
        boolean kefu;
        final Set<Integer> follows = new LinkedHashSet<>();
        final List<String> medals = new ArrayList<>();
    }

    static class Car {
        int id, owner;
        String plate, brandId = "", seriesId = "", color = "", driver = "", face = "", licence = "", audit = "0";
        final List<String> pics = new ArrayList<>();
    }

    static class Order {
        String orderno, fee = "0", paymoney = "0", total = "0", paystatus = "1";
        int winner;
    }

    static class Topic {
        int tid, uid, parent, car;
        String kind = "life", channel = "", tag = "", content = "", fromdevice = "", recommend = "0", paystatus = "";
        boolean anonymous, deleted;
        long time;
        final List<String> images = new ArrayList<>();
        final Map<Integer, String> digs = new LinkedHashMap<>();
        Order order;
    }

    static class Notice {
        int pmid, to;
        String title, contents, jurl, params;
        boolean read;
        long time;
    }

    static class Cash {
        int uid;
        String money, item;
        long time;
    }

    static class Listing {
        int coid, uid, car;
        String plate, plateType = "", outprice = "0", desc = "", deposit = "0", coupon = "0", factmoney = "0";
        String totalmoney = "0", orderno = "", paystatus = "1", prevStatus = "1", paytype = "";
        int readcount;
        boolean deleted;
        long created, updated, recUntil;
        final Set<Integer> interested = new LinkedHashSet<>();
        final List<Map<String, Object>> spreadbag = new ArrayList<>();
    }

    static class FlowOrder {
        String orderno;
        int coid;
        JsonObject pkg;
        boolean paid;
    }

    static class Violation {
        int id, uid;
        String category, plate, city, engine, vin;
    }

    /** 每个车牌的测试次数与估值赞踩 */
    static class PlateStat {
        int tests;
        long first;
        final Map<Integer, String> votes = new HashMap<>();
    }

    private static final Pattern PLATE = Pattern.compile("^\\p{IsHan}[A-Z][A-Z0-9]{4,5}[A-Z0-9\\p{IsHan}]$");
    private static final Pattern AT_PLATE = Pattern.compile("@(\\p{IsHan}[A-Za-z][A-Za-z0-9]{4,5}[A-Za-z0-9\\p{IsHan}]?)");
    private static final Set<String> IMAGE_KEYS = new HashSet<>(Arrays.asList("pic", "imgurl", "medal_img", "imageurl", "src"));

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject mData;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Route> mRoutes = new HashMap<>();

    private final Map<Integer, User> mUsers = new LinkedHashMap<>();
    private final Map<String, Integer> mTokens = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<Integer, Car> mCars = new LinkedHashMap<>();
    private final Map<Integer, Topic> mTopics = new LinkedHashMap<>();
    private final List<Notice> mNotices = new ArrayList<>();
    private final List<Cash> mCash = new ArrayList<>();
    private final Map<Integer, Listing> mListings = new LinkedHashMap<>();
    private final Map<String, FlowOrder> mFlowOrders = new HashMap<>();
    private final Map<Integer, Violation> mViolations = new LinkedHashMap<>();
    private final Map<String, PlateStat> mPlates = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private int mSeq = 1000;

    /** 本次请求的主机（图片等绝对地址用）与成功时的提示 */
    private String mBase = "";
    private String mMsg;

    Api(String dataPath) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(dataPath)), StandardCharsets.UTF_8)) {
            mData = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : arr(mData, "seedUsers")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "phone"), str(o, "pwd"));
            u.nickname = str(o, "nickname");
            u.gender = str(o, "gender");
            u.role = str(o, "role");
            u.kefu = o.has("kefu") && o.get("kefu").getAsBoolean();
            for (JsonElement m : arr(o, "medals")) u.medals.add(m.getAsString());
        }
        routes();
    }

    // ---------------------------------------------------------------- dispatch

    synchronized String call(StubServer.Req r, String base) {
        mBase = base;
        mMsg = "ok";
        Map<String, Object> env = new LinkedHashMap<>();
        Route route = mRoutes.get(r.path);
        if (route == null) {
            env.put("code", 404);
            env.put("message", "接口不存在: " + r.path);
            return mGson.toJson(env);
        }
        try {
            Object result = route.run(r);
            env.put("code", 200);
            env.put("message", mMsg);
            env.put("result", result);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("message", f.getMessage());
        }
        return mGson.toJson(env);
    }

    synchronized byte[] file(String name) {
        return mFiles.get(name);
    }

    synchronized String sentCode(String mobile) {
        return mCodes.get(mobile);
    }

    synchronized boolean isChatAccount(String user, String pwd) {
        User u = mUsers.get(toInt(user, -1));
        return u != null && !u.easePwd.isEmpty() && u.easePwd.equalsIgnoreCase(pwd);
    }

    /** 分享页：话题正文与图片 */
    synchronized String sharePage(StubServer.Req r, String base) {
        mBase = base;
        Topic t = mTopics.get(toInt(r.get("tid"), -1));
        if (t == null || t.deleted) return "<html><body>话题不存在或已删除</body></html>";
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><p>");
        sb.append(t.content.replace("<", "&lt;")).append("</p>");
        for (String i : t.images) sb.append("<img src=\"").append(url(i)).append("\"/>");
        return sb.append("</body></html>").toString();
    }

    private void on(Route h, String... paths) {
        for (String p : paths) mRoutes.put(p, h);
    }

    private void routes() {
        // 开屏、登录与账号
        on(r -> m("src", url(str(obj(mData, "splash"), "src")), "href", str(obj(mData, "splash"), "href")), "api/index/indexonepic");
        on(this::login, "api/public/smslogin");
        on(this::authLogin, "apiv2/public/weixinlogin");
        on(this::smsSend, "apiv2/public/smssend");
        on(this::register, "api/public/smsregister");
        on(this::forgetPwd, "api/public/smsreset");
        on(this::bindPhone, "api/public/cellphonebind");
        on(this::editUser, "api/user/edit");
        on(this::appVersion, "apiv2/public/getappversionv3");
        on(this::userShow, "apiv2/index/usershow", "api/index/usershow");
        on(r -> { User me = me(r); List<Object> l = new ArrayList<>(); for (Car c : carsOf(me)) l.add(carItem(c)); return l; }, "api/car/getcarbyuser");
        on(this::cashList, "api/user/accountlist");
        on(this::modifyAccount, "api/user/modifyaccount");
        on(this::applyMoney, "api/user/applymoney");
        on(r -> userList(r, "follow"), "api/user/follow");
        on(r -> userList(r, "fans"), "api/user/fans");
        on(r -> userList(r, "samebrand"), "api/user/samebrandcaruser");
        on(r -> userList(r, "refresh"), "api/user/refresh");
        on(r -> userList(r, "nearby"), "api/index/nearbyuser");
        on(r -> follow(r, true), "api/user/follownew");
        on(r -> follow(r, false), "api/user/followdel");
        on(this::kefu, "api/index/kefuusers");
        on(this::unreadCount, "apiv2/user/getuserunreadmsgcount");
        on(this::noticeList, "apiv2/user/sysnoticelist");
        on(this::readNotice, "apiv2/user/readsysnotice");
        on(r -> m("list", plainArr(arr(mData, "medals"))), "apiv2/user/getmedallist");
        on(this::giveMedal, "apiv2/user/giveorcannelmedal");
        on(r -> m("list", plainArr(arr(mData, "roles"))), "apiv2/user/getrolelist");
        on(this::giveRole, "apiv2/user/giverole");
        on(this::areas, "apiv2/public/getarea");
        // 首页、发现与话题
        on(this::adList, "apiv2/index/getadlist");
        on(this::trafficUsers, "apiv2/index/getuserbymedal");
        on(this::bestCars, "apiv2/guzhi/getlist");
        on(this::discover, "apiv2/index/discover");
        on(this::friendGroups, "api/search/index");
        on(this::findTagTopics, "apiv2/index/zhaochezhuindex");
        on(this::userTopics, "apiv2/index/usertopic", "api/index/usertopic");
        on(r -> { User me = me(r); return topicPage(r, t -> t.uid == me.uid && "movecar".equals(t.kind), me); }, "api/user/nuochetopic");
        on(r -> { User me = me(r); return topicPage(r, t -> t.uid == me.uid && ("first".equals(t.kind) || "life".equals(t.kind)), me); }, "api/user/suishoupaitopic");
        on(r -> { User me = me(r); return topicPage(r, t -> t.uid == me.uid && t.order != null, me); }, "apiv2/car/getmovecarlist");
        on(this::myBids, "api/car/getovercarlist");
        on(r -> topicPage(r, t -> "1".equals(t.recommend), viewer(r)), "api/index/top");
        on(r -> topic(topicOr404(r.get("id")), viewer(r)), "apiv2/index/topicshow", "api/index/topicshow");
        on(this::digUsers, "apiv2/index/topicdiguser", "api/index/topicdiguser");
        on(this::comments, "apiv2/index/topiccomment", "api/index/topiccomment");
        on(this::showComment, "apiv2/topic/reccomment");
        on(this::dig, "apiv2/topic/dig", "api/topic/dig");
        on(this::deleteTopic, "apiv2/topic/delete");
        on(this::recommend, "api/topic/recdtopic");
        on(this::bid, "apiv2/car/movecarchgstatus");
        on(this::sendTopic, "api/topic/add");
        on(this::search, "api/search/dosearch");
        // 车辆、车牌、挪车与找车主
        on(r -> plainArr(arr(mData, "brands")), "api/car/getallcarbrand");
        on(r -> m("carcolor", plainArr(arr(mData, "colors"))), "api/car/getcarcolor");
        on(this::editCar, "apiv2/car/editcar");
        on(this::uploadCarInfo, "api/car/uploadcarinfo");
        on(this::deleteCar, "api/car/deletecar");
        on(r -> newCarInfo(carRef(r.get("uid")), viewer(r)), "apiv2/index/carshow", "api/index/carshow");
        on(r -> { Car c = carRef(r.get("uid")); return topicPage(r, t -> t.car == c.id, viewer(r)); }, "apiv2/index/atcarshow", "api/index/atcarshow");
        on(r -> Collections.singletonList(testInfo(plateParam(r.get("carnumber")), true)), "apiv2/jixiong/getvalue");
        on(r -> Collections.singletonList(valueInfo(plateParam(r.get("carnumber")))), "apiv2/guzhi/getvalue");
        on(this::digValue, "apiv2/guzhi/digvalue");
        on(this::chooseCard, "apiv2/xuanchepai/getlist");
        on(r -> m("movecarcount", count(t -> "movecar".equals(t.kind))), "api/movecar/getmovecarcount");
        on(this::moveCar, "apiv2/user/sendmsgtouser", "api/user/sendmsgtouser");
        on(this::findPrice, "apiv2/car/getmovecarprice", "api/car/getmovecarprice");
        on(this::vinOrder, "apiv2/fours/genpreorder");
        on(this::findOrder, "apiv2/user/sendmsgtouserv2");
        on(r -> words("oftenfeed"), "apiv2/fours/getoftenfeed");
        on(r -> words("easemobfeed"), "apiv2/index/geteasemobfeed");
        // 违章
        on(this::violationList, "api/weizhang/getwzlistbyuser");
        on(r -> m("wzdetails", plainArr(wzRecords(violationOf(me(r), r.get("wzcarid")).plate))), "api/weizhang/getwzdetail");
        on(this::violationQuery, "api/weizhang/query");
        on(r -> { mViolations.remove(violationOf(me(r), r.get("wzcarid")).id); mMsg = "删除成功"; return moveResult(mMsg); }, "api/weizhang/cleanquery");
        on(this::violationCities, "api/weizhang/getcity");
        // 爱车流转
        on(r -> m("tags", plainArr(arr(mData, "plateTags"))), "apiv2/car/getcarnumbertag");
        on(this::tradeList, "apiv2/tradepersonal/getcaroutlist");
        on(this::tradeDetail, "apiv2/tradepersonal/getcaroutbyid");
        on(this::tradeInterest, "apiv2/tradepersonal/digcarout");
        on(this::tradeStatus, "apiv2/tradepersonal/changecaroutstatus");
        on(this::tradeEdit, "apiv2/tradepersonal/editcarout");
        on(this::flowPackages, "apiv2/tradepersonal/getspreadbag");
        on(this::buyFlow, "apiv2/tradepersonal/bugspreadbag");
    }

    // ---------------------------------------------------------------- account

    private Object login(StubServer.Req r) {
        User u = userByPhone(r.get("loginname").trim());
        if (u == null) throw new Fail(404, "用户不存在");
        if (u.pwd.isEmpty() || !u.pwd.equalsIgnoreCase(r.get("loginpwd").trim())) throw new Fail(401, "密码错误");
        mMsg = "登录成功";
        return loginInfo(u, newToken(u));
    }

    /** 第三方登录：按渠道与 unionid/openid/userid 找到或建立用户 */
    private Object authLogin(StubServer.Req r) {
        String id = first(r, "unionid", "openid", "userid");
        if (id.isEmpty()) throw new Fail(400, "授权信息不完整");
        String key = r.get("channelname") + ":" + id;
        User u = null;
        for (User x : mUsers.values()) if (key.equals(x.openKey)) u = x;
        if (u == null) {
            u = newUser("", "");
            u.openKey = key;
            u.nickname = r.get("nickname").isEmpty() ? "车友" + u.uid : r.get("nickname");
            u.face = r.get("headimgurl");
            String sex = r.get("sex");
            u.gender = "1".equals(sex) || "男".equals(sex) ? "1" : "2".equals(sex) || "女".equals(sex) ? "2" : "";
        }
        mMsg = "登录成功";
        return loginInfo(u, newToken(u));
    }

    private Object smsSend(StubServer.Req r) {
        String mobile = r.get("mobile").trim();
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号码格式不正确");
        User u = userByPhone(mobile);
        String type = r.get("requesttype");
        if ("forgetpwd".equals(type) && u == null) throw new Fail(404, "用户不存在");
        if ("reg".equals(type) && u != null && u != viewer(r)) throw new Fail(400, "该手机号已注册");
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        mCodes.put(mobile, code);
        mMsg = "验证码已发送";
        // The code goes by SMS alone; authcode 0 tells the app it has none to compare with.
        return m("msg", "验证码已发送", "code", "200", "authcode", 0);
    }

    private void checkCode(String mobile, String code) {
        String sent = mCodes.get(mobile);
        if (sent == null) throw new Fail(400, "请先获取验证码");
        if (!sent.equals(code.trim())) throw new Fail(400, "验证码错误");
        mCodes.remove(mobile);
    }

    private Object register(StubServer.Req r) {
        String mobile = first(r, "mobile", "loginname", "phone", "username").trim();
        String pwd = first(r, "password", "loginpwd", "pwd", "newpassword").trim();
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号码格式不正确");
        if (userByPhone(mobile) != null) throw new Fail(400, "该手机号已注册");
        if (pwd.isEmpty()) throw new Fail(400, "密码不能为空");
        checkCode(mobile, first(r, "bindkey", "bind_key", "authcode", "smscode", "code"));
        User u = newUser(mobile, pwd);
        if (!r.get("nickname").trim().isEmpty()) u.nickname = r.get("nickname").trim();
        for (JsonElement e : arr(mData, "adminPhones")) if (mobile.equals(e.getAsString())) u.role = "2";
        mMsg = "注册成功";
        return loginInfo(u, newToken(u));
    }

    private Object forgetPwd(StubServer.Req r) {
        String mobile = r.get("mobile").trim();
        User u = userByPhone(mobile);
        if (u == null) throw new Fail(404, "用户不存在");
        String pwd = r.get("newpassword").trim();
        if (pwd.isEmpty()) throw new Fail(400, "密码不能为空");
        if (r.has("confirmpwd") && !pwd.equalsIgnoreCase(r.get("confirmpwd").trim())) throw new Fail(400, "两次密码不一致");
        checkCode(mobile, r.get("bindkey"));
        u.pwd = pwd;
        u.easePwd = pwd;
        mMsg = "重置成功";
        return moveResult("重置成功");
    }

    private Object bindPhone(StubServer.Req r) {
        User me = me(r);
        String mobile = r.get("mobile").trim();
        String pwd = r.get("password").trim();
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "请输入正确手机号码");
        User other = userByPhone(mobile);
        if (other != null && other != me) throw new Fail(400, "该手机号已被绑定");
        if (pwd.isEmpty()) throw new Fail(400, "密码不能为空");
        checkCode(mobile, first(r, "bind_key", "bindkey"));
        me.phone = mobile;
        me.pwd = pwd;
        me.easePwd = pwd;
        mMsg = "绑定成功";
        return loginInfo(me, r.get("access_token"));
    }

    private Object editUser(StubServer.Req r) {
        User me = me(r);
        if (r.has("gender")) {
            String g = r.get("gender");
            if (!"1".equals(g) && !"2".equals(g)) throw new Fail(400, "性别不正确");
            me.gender = g;
        }
        if (r.has("nickname")) {
            String n = r.get("nickname").trim();
            if (n.isEmpty() || n.length() > 8) throw new Fail(400, "昵称需为1-8个字");
            me.nickname = n;
        }
        if (r.has("signature")) {
            if (r.get("signature").length() > 100) throw new Fail(400, "签名不能超过100字");
            me.signature = r.get("signature");
        }
        if (r.mFiles.containsKey("pic")) me.face = save(r.mFiles.get("pic"));
        if (r.has("newpassword")) {
            if (me.pwd.isEmpty() || !me.pwd.equalsIgnoreCase(md5(r.get("oldpassword")))) throw new Fail(400, "原密码错误");
            if (r.get("newpassword").trim().isEmpty()) throw new Fail(400, "新密码不能为空");
            me.pwd = r.get("newpassword").trim();
            me.easePwd = me.pwd;
        }
        mMsg = "修改成功";
        return loginInfo(me, r.get("access_token"));
    }

    private Object appVersion(StubServer.Req r) {
        Map<String, Object> ads = new LinkedHashMap<>();
        JsonObject popup = obj(mData, "popupAds");
        for (String slot : new String[]{"home", "zhaochezhu", "tradeorgindex", "indextop"}) ads.put(slot, plainArr(arr(popup, slot)));
        Map<String, Object> ver = plainObj(obj(mData, "appversion"));
        ver.put("appUrl", url(str(obj(mData, "appversion"), "appUrl")));
        return m("appversion", ver, "ads", ads, "menu", plainArr(arr(mData, "menu")));
    }

    private Object userShow(StubServer.Req r) {
        User v = viewer(r);
        User u = r.get("uid").isEmpty() ? me(r) : mUsers.get(toInt(r.get("uid"), -1));
        if (u == null) throw new Fail(404, "用户不存在");
        return userInfo(u, v);
    }

    private Object cashList(StubServer.Req r) {
        User me = me(r);
        List<Object> all = new ArrayList<>();
        for (int i = mCash.size() - 1; i >= 0; i--) {
            Cash c = mCash.get(i);
            if (c.uid == me.uid) all.add(m("factmoney", c.money, "dateline", date(c.time), "payitemname", c.item));
        }
        return m("accounts", page(all, r));
    }

    private Object modifyAccount(StubServer.Req r) {
        User me = me(r);
        String item = r.get("accountitemid");
        if (!"1".equals(item) && !"2".equals(item)) throw new Fail(400, "请选择提现方式");
        if (r.get("accountname").trim().isEmpty()) throw new Fail(400, "请输入提现账号");
        me.accountItem = item;
        me.accountName = r.get("accountname").trim();
        mMsg = "保存成功";
        return m("accountitemid", Integer.parseInt(item), "msg", "保存成功", "accountname", me.accountName);
    }

    private Object applyMoney(StubServer.Req r) {
        User me = me(r);
        if (me.accountName.isEmpty()) throw new Fail(400, "请先设置提现账户");
        String a = first(r, "money", "cash", "amount", "factmoney").trim();
        int amount = a.isEmpty() ? me.balance : toInt(a, -1);
        if (amount <= 0) throw new Fail(400, me.balance <= 0 ? "余额不足" : "请输入提现金额");
        if (amount > me.balance) throw new Fail(400, "余额不足");
        me.balance -= amount;
        cash(me.uid, "-" + amount, "提现到" + ("1".equals(me.accountItem) ? "支付宝" : "微信"));
        mMsg = "提现申请已提交";
        return moveResult("提现申请已提交");
    }

    private Object userList(StubServer.Req r, String kind) {
        User v = viewer(r);
        User who = r.get("uid").isEmpty() || "0".equals(r.get("uid")) ? me(r) : mUsers.get(toInt(r.get("uid"), -1));
        if (who == null) throw new Fail(404, "用户不存在");
        // 附近的人：客户端带上当前位置，记为自己的位置
        if ("nearby".equals(kind) && who == v && !r.get("lastlat").isEmpty() && !r.get("lastlng").isEmpty()) {
            who.lat = r.get("lastlat");
            who.lng = r.get("lastlng");
        }
        List<User> list = new ArrayList<>();
        if ("follow".equals(kind)) {
            for (int id : who.follows) if (mUsers.containsKey(id)) list.add(mUsers.get(id));
        } else {
            Set<String> brands = new HashSet<>();
            for (Car c : carsOf(who)) brands.add(c.brandId);
            for (User u : mUsers.values()) {
                if (u == who) continue;
                if ("fans".equals(kind) && u.follows.contains(who.uid)) list.add(u);
                if ("refresh".equals(kind) && !who.follows.contains(u.uid) && !u.kefu) list.add(u);
                if ("nearby".equals(kind) && !u.lat.isEmpty()) list.add(u);
                if ("samebrand".equals(kind)) {
                    for (Car c : carsOf(u)) if (brands.contains(c.brandId)) { list.add(u); break; }
                }
            }
            if ("nearby".equals(kind)) list.sort((a, b) -> Long.compare(distance(who, a), distance(who, b)));
        }
        List<Object> users = new ArrayList<>();
        for (User u : list) users.add(userInfo(u, v == null ? who : v));
        return m("users", page(users, r), "page", pageNo(r));
    }

    private Object follow(StubServer.Req r, boolean add) {
        User me = me(r);
        User u = mUsers.get(toInt(r.get("uid"), -1));
        if (u == null) throw new Fail(404, "用户不存在");
        if (u == me) throw new Fail(400, "不能关注自己");
        if (add) {
            if (me.follows.add(u.uid)) notice(u.uid, "新的关注", me.nickname + " 关注了你", "person", me.uid);
            mMsg = "关注成功";
        } else {
            me.follows.remove(u.uid);
            mMsg = "已取消关注";
        }
        return mMsg;
    }

    private Object kefu(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        for (User u : mUsers.values()) if (u.kefu) l.add(userInfo(u, viewer(r)));
        if (l.isEmpty()) throw new Fail(404, "暂无客服");
        return m("kfusers", l);
    }

    private Object unreadCount(StubServer.Req r) {
        User me = me(r);
        int n = 0;
        for (Notice x : mNotices) if (x.to == me.uid && !x.read) n++;
        return m("pmcounts", n);
    }

    private Object noticeList(StubServer.Req r) {
        User me = me(r);
        List<Object> all = new ArrayList<>();
        for (int i = mNotices.size() - 1; i >= 0; i--) {
            Notice x = mNotices.get(i);
            if (x.to != me.uid) continue;
            all.add(m("pmid", s(x.pmid), "title", x.title, "dateline", date(x.time), "msgto", s(x.to), "types", "1",
                    "contents", x.contents, "jurl", x.jurl, "params", x.params, "images", "", "jg_msg_id", "",
                    "jg_error", "", "isnew", x.read ? "0" : "1", "isdel", "0", "createtime", s(x.time / 1000)));
        }
        List<Object> lists = page(all, r);
        return Collections.singletonList(m("gzlist", m("page", pageNo(r), "page_count", pageCount(all.size(), r), "lists", lists)));
    }

    private Object readNotice(StubServer.Req r) {
        User me = me(r);
        for (Notice x : mNotices) {
            if (x.pmid == toInt(r.get("pmid"), -1) && x.to == me.uid) {
                x.read = true;
                return "已读";
            }
        }
        throw new Fail(404, "消息不存在");
    }

    private Object giveMedal(StubServer.Req r) {
        admin(r);
        User u = userOr404(r.get("uid"));
        JsonObject medal = byId(arr(mData, "medals"), r.get("medalid"));
        if (medal == null) throw new Fail(404, "勋章不存在");
        String id = str(medal, "id");
        if ("cannel".equals(r.get("op"))) {
            u.medals.remove(id);
            mMsg = "已取消勋章";
        } else {
            if (!u.medals.contains(id)) {
                u.medals.add(id);
                notice(u.uid, "获得勋章", "你获得了勋章：" + str(medal, "medal_name"), "system", 0);
            }
            mMsg = "颁发成功";
        }
        return mMsg;
    }

    private Object giveRole(StubServer.Req r) {
        admin(r);
        User u = userOr404(r.get("uid"));
        JsonObject role = byId(arr(mData, "roles"), r.get("roleid"));
        if (role == null) throw new Fail(404, "角色不存在");
        u.role = str(role, "id");
        notice(u.uid, "身份变更", "你的身份已设为：" + str(role, "name"), "system", 0);
        mMsg = "设置成功";
        return mMsg;
    }

    /** 地区：第一项为全国，各省第一项为全省 */
    private Object areas(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        l.add(m("id", "0", "name", "全国", "upid", "0", "citys", Collections.singletonList(m("id", "0", "name", "全国", "upid", "0"))));
        for (JsonElement e : arr(mData, "areas")) {
            JsonObject p = e.getAsJsonObject();
            List<Object> cities = new ArrayList<>();
            cities.add(m("id", "0", "name", "全省", "upid", str(p, "id")));
            for (JsonElement c : arr(p, "citys")) cities.add(m("id", str(c.getAsJsonObject(), "id"), "name", str(c.getAsJsonObject(), "name"), "upid", str(p, "id")));
            l.add(m("id", str(p, "id"), "name", str(p, "name"), "upid", "0", "citys", cities));
        }
        return l;
    }

    // ---------------------------------------------------------------- home, discovery, topics

    private Object adList(StubServer.Req r) {
        return m("adlist", m("lists", plainArr(arr(obj(mData, "ads"), r.get("types")))));
    }

    private Object trafficUsers(StubServer.Req r) {
        String medal = str(mData, "trafficMedal");
        List<Object> l = new ArrayList<>();
        for (User u : mUsers.values()) if (u.medals.contains(medal)) l.add(userInfo(u, viewer(r)));
        int n = toInt(r.get("count"), 10);
        return m("users", l.size() > n ? new ArrayList<>(l.subList(0, n)) : l);
    }

    /** 最贵车牌：按估值从高到低 */
    private Object bestCars(StubServer.Req r) {
        List<Car> cars = new ArrayList<>(mCars.values());
        cars.sort((a, b) -> Integer.compare(value(b.plate), value(a.plate)));
        List<Object> l = new ArrayList<>();
        for (Car c : cars) {
            String[] a = area(c.plate);
            l.add(m("chepaiuid", s(c.id), "nickname", c.plate, "carprovince", a[1], "carcity", a[3],
                    "jiazhi", s(value(c.plate)), "stars", s(stars(value(c.plate)))));
        }
        return Collections.singletonList(m("gzlist", m("lists", page(l, r))));
    }

    private Object discover(StubServer.Req r) {
        String id = r.get("id");
        boolean channel = "channeltopic".equals(r.get("typename"));
        return topicPage(r, t -> !channel || t.channel.equals(id), viewer(r));
    }

    /** 发现页的车友分组：每枚勋章一组 */
    private Object friendGroups(StubServer.Req r) {
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : arr(mData, "medals")) {
            JsonObject md = e.getAsJsonObject();
            List<Object> users = new ArrayList<>();
            for (User u : mUsers.values()) if (u.medals.contains(str(md, "id"))) users.add(userInfo(u, viewer(r)));
            if (!users.isEmpty()) groups.add(m("id", str(md, "id"), "media_name", str(md, "medal_name"), "users", users));
        }
        return m("recusers", groups);
    }

    private Object findTagTopics(StubServer.Req r) {
        if (!r.get("channelid").isEmpty()) {
            String ch = r.get("channelid");
            return topicPage(r, t -> t.channel.equals(ch), viewer(r));
        }
        String tag = r.get("tagid");
        JsonObject tagObj = byId(arr(mData, "moveTags"), tag);
        boolean all = tag.isEmpty() || tagObj == null || "全部".equals(str(tagObj, "name"));
        return topicPage(r, t -> ("movecar".equals(t.kind) || "findcar".equals(t.kind)) && (all || tag.equals(t.tag)), viewer(r));
    }

    private Object userTopics(StubServer.Req r) {
        User v = viewer(r);
        User u = userOr404(r.get("uid"));
        return topicPage(r, t -> t.uid == u.uid && (!t.anonymous || v == u), v);
    }

    /** 我的抢单：我的回复中标的订单 */
    private Object myBids(StubServer.Req r) {
        User me = me(r);
        return topicPage(r, t -> {
            if (t.order == null || t.order.winner == 0) return false;
            Topic w = mTopics.get(t.order.winner);
            return w != null && w.uid == me.uid;
        }, me);
    }

    private Object digUsers(StubServer.Req r) {
        Topic t = topicOr404(r.get("id"));
        User v = viewer(r);
        List<Object> plus = new ArrayList<>(), sub = new ArrayList<>(), all = new ArrayList<>();
        for (Map.Entry<Integer, String> e : t.digs.entrySet()) {
            User u = mUsers.get(e.getKey());
            if (u == null) continue;
            Map<String, Object> info = userInfo(u, v);
            all.add(info);
            ("plus".equals(e.getValue()) ? plus : sub).add(info);
        }
        return m("users_dig", plus, "users_all", all, "users_cai", sub);
    }

    private Object comments(StubServer.Req r) {
        Topic p = topicOr404(r.get("id"));
        User v = viewer(r);
        List<Object> l = new ArrayList<>();
        for (Topic t : newestFirst()) if (t.parent == p.tid && !t.deleted) l.add(topic(t, v));
        return m("comments", page(l, r));
    }

    private Object showComment(StubServer.Req r) {
        admin(r);
        Topic t = topicOr404(r.get("tid"));
        t.recommend = "1".equals(r.get("recomment")) ? "1" : "0";
        mMsg = "1".equals(t.recommend) ? "已显示" : "已隐藏";
        return mMsg;
    }

    private Object dig(StubServer.Req r) {
        User me = me(r);
        Topic t = topicOr404(r.get("tid"));
        String type = r.get("digtype");
        if (!"plus".equals(type) && !"sub".equals(type)) throw new Fail(400, "参数错误");
        if (type.equals(t.digs.get(me.uid))) throw new Fail(400, "plus".equals(type) ? "已赞" : "已踩");
        t.digs.put(me.uid, type);
        if ("plus".equals(type) && t.uid != me.uid) notice(t.uid, "收到赞", me.nickname + " 赞了你的话题", "topic", t.parent != 0 ? t.parent : t.tid);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("digcarplus", digCount(t, "plus"));
        res.put("digcarsub", digCount(t, "sub"));
        res.put("digcounts", digCount(t, "plus"));
        mMsg = "plus".equals(type) ? "点赞成功" : "已踩";
        return res;
    }

    private Object deleteTopic(StubServer.Req r) {
        User me = me(r);
        Topic t = topicOr404(r.get("id"));
        if (t.uid != me.uid && !isAdmin(me)) throw new Fail(403, "没有权限删除");
        t.deleted = true;
        mMsg = "删除成功";
        return moveResult("删除成功");
    }

    private Object recommend(StubServer.Req r) {
        admin(r);
        Topic t = topicOr404(r.get("tid"));
        t.recommend = "1".equals(t.recommend) ? "0" : "1";
        mMsg = "1".equals(t.recommend) ? "推荐成功" : "已取消推荐";
        return m("msg", mMsg, "recommend", t.recommend);
    }

    /** 中标：订单发布者或管理员选出一条回复 */
    private Object bid(StubServer.Req r) {
        User me = me(r);
        Topic c = topicOr404(r.get("tid"));
        Topic p = c.parent == 0 ? null : mTopics.get(c.parent);
        if (p == null || p.order == null) throw new Fail(400, "只能对订单的回复中标");
        if (p.uid != me.uid && !isAdmin(me)) throw new Fail(403, "没有权限");
        if (p.order.winner != 0) throw new Fail(400, "该订单已有中标");
        c.paystatus = "3";
        p.order.winner = c.tid;
        String text = "你在订单 " + p.order.orderno + " 的回复已中标";
        if ("2".equals(p.order.paystatus)) {
            User w = mUsers.get(c.uid);
            int reward = toInt(p.order.total, 0);
            w.balance += reward;
            cash(w.uid, s(reward), "中标奖励");
            text += "，奖励" + reward + "元已到账";
        }
        notice(c.uid, "中标通知", text, "topic", p.tid);
        mMsg = "中标成功";
        return moveResult("中标成功");
    }

    private Object sendTopic(StubServer.Req r) {
        User me = me(r);
        String type = r.get("type");
        String content = r.get("content");
        List<String> pics = uploads(r);
        if ("reply".equals(type)) {
            Topic p = topicOr404(r.get("totid"));
            if (content.trim().isEmpty() && pics.isEmpty()) throw new Fail(400, "评论内容不能为空");
            Topic t = newTopic(me, "reply", content, r, pics);
            t.parent = p.tid;
            if (p.uid != me.uid) notice(p.uid, "新的评论", me.nickname + " 评论了你的话题：" + text(content), "topic", p.tid);
            return share(t, me, "评论成功");
        }
        if (content.trim().isEmpty() && pics.isEmpty()) throw new Fail(400, "还是说点什么吧");
        boolean report = "first".equals(type);
        if (report && pics.isEmpty()) throw new Fail(400, "至少来一张照片吧");
        Topic t = newTopic(me, report ? "first" : "life", content, r, pics);
        t.channel = report ? "3" : "10";
        Matcher mt = AT_PLATE.matcher(content);
        if (mt.find() && PLATE.matcher(mt.group(1).toUpperCase()).matches()) {
            Car car = carByPlate(mt.group(1).toUpperCase(), true);
            t.car = car.id;
            if (car.owner != 0 && car.owner != me.uid) {
                notice(car.owner, "爱车被@", "你的爱车 " + car.plate + " 被车友@了：" + text(content), "topic", t.tid);
            }
        }
        return share(t, me, "发布成功");
    }

    private Object search(StubServer.Req r) {
        String key = r.get("keyword").trim().toLowerCase();
        String type = r.get("searchtype");
        User v = viewer(r);
        List<Object> users = new ArrayList<>(), cars = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        if (!key.isEmpty()) {
            if (type.isEmpty() || "user".equals(type)) {
                for (User u : mUsers.values()) {
                    if (u.nickname.toLowerCase().contains(key) || (!u.phone.isEmpty() && u.phone.contains(key))) users.add(userInfo(u, v));
                }
            }
            if (type.isEmpty() || "car".equals(type)) {
                for (Car c : mCars.values()) if (c.plate.toLowerCase().contains(key)) cars.add(claimCar(c));
            }
            if (type.isEmpty()) {
                for (Topic t : newestFirst()) if (visible(t) && t.content.toLowerCase().contains(key)) topics.add(t);
            }
        }
        Map<String, Object> tl = topicPageOf(topics, r, v);
        return m("topiclist", tl,
                "userlist", m("users", page(users, r), "count", users.size(), "page_count", pageCount(users.size(), r), "page", pageNo(r)),
                "carlist", m("cars", page(cars, r), "count", cars.size(), "page_count", pageCount(cars.size(), r), "page", pageNo(r)));
    }

    // ---------------------------------------------------------------- cars and plates

    /** 添加/认领爱车（chepaihao 等），或提交行驶证（cheid + pic） */
    private Object editCar(StubServer.Req r) {
        User me = me(r);
        if (!r.get("cheid").isEmpty()) {
            Car c = mCars.get(toInt(r.get("cheid"), -1));
            if (c == null || c.owner != me.uid) throw new Fail(404, "车辆不存在");
            if (!r.mFiles.containsKey("pic")) throw new Fail(400, "请上传行驶证");
            c.licence = save(r.mFiles.get("pic"));
            c.audit = "1";
            notice(me.uid, "认证已提交", "爱车 " + c.plate + " 的行驶证已提交，等待审核", "carauth", c.id);
            return postBook(c);
        }
        String plate = plateParam(r.get("chepaihao"));
        checkSeries(r.get("chepinpai"), r.get("chexinhao"));
        Car c = carByPlate(plate, true);
        if (c.owner != 0 && c.owner != me.uid) throw new Fail(400, "该车牌已被其他车主认领");
        c.owner = me.uid;
        c.brandId = r.get("chepinpai");
        c.seriesId = r.get("chexinhao");
        if (r.has("cheyanse")) c.color = r.get("cheyanse");
        if (r.has("chesiji")) c.driver = r.get("chesiji");
        if (r.mFiles.containsKey("carfacepic")) c.face = save(r.mFiles.get("carfacepic"));
        return postBook(c);
    }

    private Object postBook(Car c) {
        mMsg = "申请成功，等待审核";
        return m("msg_info", "申请成功，等待审核", "ids", s(c.id), "carid", s(c.id));
    }

    private Object uploadCarInfo(StubServer.Req r) {
        User me = me(r);
        Car c = carByPlate(plateParam(r.get("chepaihao")), false);
        if (c == null) throw new Fail(404, "车辆不存在");
        if (c.owner != me.uid && !isAdmin(me)) throw new Fail(403, "只能修改自己的爱车");
        checkSeries(r.get("chepinpai"), r.get("chexinhao"));
        List<String> pics = uploads(r);
        if (pics.isEmpty() && !isAdmin(me)) throw new Fail(400, "请上传车辆照片");
        c.brandId = r.get("chepinpai");
        c.seriesId = r.get("chexinhao");
        if (r.has("cheyanse")) c.color = r.get("cheyanse");
        if (r.has("chesiji")) c.driver = r.get("chesiji");
        if (!pics.isEmpty()) {
            c.pics.clear();
            c.pics.addAll(pics);
            c.face = pics.get(0);
        }
        mMsg = "修改成功";
        return m("msg_info", "修改成功", "ids", s(c.id), "carid", s(c.id));
    }

    private Object deleteCar(StubServer.Req r) {
        User me = me(r);
        Car c = mCars.get(toInt(first(r, "carid", "cheid", "id"), -1));
        if (c == null || c.owner != me.uid) throw new Fail(404, "车辆不存在");
        c.owner = 0;
        c.audit = "0";
        c.licence = "";
        List<Object> l = new ArrayList<>();
        for (Car x : carsOf(me)) l.add(carItem(x));
        mMsg = "删除成功";
        return l;
    }

    private Object digValue(StubServer.Req r) {
        User me = me(r);
        String plate = plateParam(r.get("carnumber"));
        String type = r.get("digtypes");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail(400, "参数错误");
        PlateStat st = stat(plate);
        if (type.equals(st.votes.get(me.uid))) throw new Fail(400, "您已经评价过了");
        st.votes.put(me.uid, type);
        mMsg = "评价成功";
        return Collections.singletonList(valueInfo(plate));
    }

    /** 车主选牌：未指定的位按页依次填数字，已被车主认领的号跳过 */
    private Object chooseCard(StubServer.Req r) {
        String prov = r.get("province").trim();
        if (prov.length() != 1) throw new Fail(400, "请选择省份");
        char[] chars = new char[6];
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            String c = r.get("char" + (i + 1)).trim().toUpperCase();
            if (c.length() == 1 && c.matches("[A-Z0-9]") && !(i == 0 && c.matches("[0-9]"))) {
                chars[i] = c.charAt(0);
            } else if (i == 0) {
                chars[i] = 'A';
            } else {
                free.add(i);
            }
        }
        int count = Math.max(1, Math.min(100, toInt(r.get("count"), 10)));
        int skip = (pageNo(r) - 1) * count;
        long total = (long) Math.pow(10, free.size());
        List<Object> list = new ArrayList<>();
        for (long idx = 0; idx < total && list.size() < count; idx++) {
            long n = idx;
            for (int k = free.size() - 1; k >= 0; k--) {
                chars[free.get(k)] = (char) ('0' + n % 10);
                n /= 10;
            }
            String plate = prov + new String(chars);
            Car c = carByPlate(plate, false);
            if (c != null && c.owner != 0) continue;
            if (skip-- > 0) continue;
            int score = luckScore(plate);
            list.add(m("caruid", c != null ? s(c.id) : plate, "carnumber", plate, "jixiongscore", s(score),
                    "jixiongci", str(luckLevel(score), "name"), "guzhijiazhi", s(value(plate)), "guzhixing", s(stars(value(plate)))));
        }
        return m("chepailist", list);
    }

    /** 挪车接口的错误信息写成 "code|msg"：客户端按 | 拆出错误码和提示 */
    private Object moveCar(StubServer.Req r) {
        try {
            return sendMoveCar(r);
        } catch (Fail f) {
            throw new Fail(f.code, f.code + "|" + f.getMessage());
        }
    }

    private Object sendMoveCar(StubServer.Req r) {
        User me = me(r);
        String plate = plateParam(r.get("tonickname"));
        String content = r.get("content").trim();
        if (content.isEmpty()) throw new Fail(400, "请输入挪车原因");
        Car car = carByPlate(plate, true);
        if (car.owner == me.uid) throw new Fail(400, "不能给自己的爱车发挪车请求");
        Topic t = newTopic(me, "movecar", "@" + plate + " " + content, r, uploads(r));
        t.car = car.id;
        t.tag = tagOf(content);
        String msg;
        if (car.owner != 0) {
            notice(car.owner, "挪车请求", "有车友请你挪车（" + plate + "）：" + content, "topic", t.tid);
            msg = "已通知车主挪车";
        } else {
            msg = "该车牌的车主尚未注册，挪车请求已记录";
        }
        return share(t, me, msg);
    }

    private Object findPrice(StubServer.Req r) {
        return m("movetags", plainArr(arr(mData, "moveTags")), "moveprice", plainObj(obj(mData, "prices")));
    }

    /** 付费找车主：价格按参考数据核对，生成订单号 */
    private Object findOrder(StubServer.Req r) {
        User me = me(r);
        String old = r.get("orderno");
        if (!old.isEmpty()) {
            for (Topic t : mTopics.values()) {
                if (t.order != null && old.equals(t.order.orderno) && t.uid == me.uid) return m("orderno", old);
            }
        }
        String plate = plateParam(r.get("tonickname"));
        String content = r.get("content").trim();
        if (content.isEmpty()) throw new Fail(400, "请输入找车主原因");
        JsonObject prices = obj(mData, "prices");
        int base = toInt(arr(prices, "qidong").get(0).getAsString(), 0);
        int fee = checkFee(r.get("fee"), arr(prices, "step"));
        if (r.has("totalmoney") && toInt(r.get("totalmoney"), -1) != base + fee) throw new Fail(400, "订单金额不正确");
        Car car = carByPlate(plate, true);
        Topic t = newTopic(me, "findcar", content, r, uploads(r));
        t.car = car.id;
        t.tag = tagOf(content);
        t.anonymous = "1".equals(r.get("anonymous"));
        t.order = newOrder(fee, base, base + fee);
        if (car.owner != 0 && car.owner != me.uid) {
            notice(car.owner, "有人在找你", "有车友在找爱车 " + plate + " 的车主：" + text(content), "topic", t.tid);
        }
        mMsg = "订单已生成";
        return m("orderno", t.order.orderno);
    }

    /** 维修记录查询订单（金额以分计） */
    private Object vinOrder(StubServer.Req r) {
        User me = me(r);
        JsonObject prices = obj(mData, "prices");
        boolean vin = "1".equals(r.get("paiorvin"));
        String what;
        Car car = null;
        if (vin) {
            what = r.get("vinnumber").trim().toUpperCase();
            if (!what.matches("[A-HJ-NPR-Z0-9]{17}")) throw new Fail(400, "请输入17位VIN码");
        } else {
            what = plateParam(r.get("carnumber"));
            car = carByPlate(what, true);
        }
        int base = toInt(str(obj(prices, "foursqidong"), vin ? "vinnumber" : "carnumber"), 0);
        int fee = checkFee(r.get("fee"), arr(prices, "foursstep"));
        if (r.has("totalmoney") && toInt(r.get("totalmoney"), -1) != (base + fee) * 100) throw new Fail(400, "订单金额不正确");
        String content = r.get("content").trim();
        Topic t = newTopic(me, "vin", (vin ? "VIN " : "车牌 ") + what + (content.isEmpty() ? "" : " " + content), r, uploads(r));
        t.channel = "12";
        if (car != null) t.car = car.id;
        t.order = newOrder(fee, base, base + fee);
        mMsg = "订单已生成";
        return m("orderno", t.order.orderno);
    }

    private Object words(String key) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : arr(obj(mData, "words"), key)) l.add(m("content", e.getAsString()));
        return l;
    }

    // ---------------------------------------------------------------- violations

    private Object violationList(StubServer.Req r) {
        User me = me(r);
        List<Object> l = new ArrayList<>();
        for (Violation w : mViolations.values()) {
            if (w.uid != me.uid) continue;
            Car c = carByPlate(w.plate, false);
            String face = c == null ? "" : url(c.face);
            JsonArray rec = wzRecords(w.plate);
            int money = 0, fen = 0;
            for (JsonElement e : rec) {
                money += toInt(str(e.getAsJsonObject(), "wzmoney"), 0);
                fen += toInt(str(e.getAsJsonObject(), "wzfen"), 0);
            }
            l.add(m("wzcarid", s(w.id), "wzcarnumber", w.plate, "wzcategory", w.category, "wzunhandlecount", s(rec.size()),
                    "wztotalmoney", s(money), "wzbntotalfen", s(fen), "bg_pic", face, "face_url", face));
        }
        return m("cars", l);
    }

    /** 交管记录中该车牌未处理的违章（data.json violations），没有则为空 */
    private JsonArray wzRecords(String plate) {
        return arr(obj(mData, "violations"), plate);
    }

    private Violation violationOf(User me, String id) {
        Violation w = mViolations.get(toInt(id, -1));
        if (w == null || w.uid != me.uid) throw new Fail(404, "查询记录不存在");
        return w;
    }

    private Object violationQuery(StubServer.Req r) {
        User me = me(r);
        String cat = r.get("cartype");
        if (!"01".equals(cat) && !"02".equals(cat)) throw new Fail(400, "请选择车辆类型");
        String plate = plateParam(r.get("chepaihao"));
        JsonObject prov = null;
        for (JsonElement e : arr(mData, "areas")) {
            for (JsonElement c : arr(e.getAsJsonObject(), "citys")) {
                if (str(c.getAsJsonObject(), "id").equals(r.get("shicode"))) prov = e.getAsJsonObject();
            }
        }
        if (prov == null) throw new Fail(400, "请选择查询城市");
        String engine = r.get("chefadongjihao").trim(), vin = r.get("chejiahao").trim();
        if (toInt(str(prov, "engine"), 0) > 0 && engine.isEmpty()) throw new Fail(400, "请输入发动机号");
        if (toInt(str(prov, "chejia"), 0) > 0 && vin.isEmpty()) throw new Fail(400, "请输入车架号");
        Violation w = null;
        for (Violation x : mViolations.values()) if (x.uid == me.uid && x.plate.equals(plate)) w = x;
        mMsg = w == null ? "添加成功" : "修改成功";
        if (w == null) {
            w = new Violation();
            w.id = nextId();
            w.uid = me.uid;
            w.plate = plate;
            mViolations.put(w.id, w);
        }
        w.category = cat;
        w.city = r.get("shicode");
        w.engine = engine;
        w.vin = vin;
        return moveResult(mMsg);
    }

    private Object violationCities(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : arr(mData, "areas")) {
            JsonObject p = e.getAsJsonObject();
            int en = toInt(str(p, "engine"), 0), cj = toInt(str(p, "chejia"), 0);
            List<Object> cities = new ArrayList<>();
            for (JsonElement c : arr(p, "citys")) {
                JsonObject o = c.getAsJsonObject();
                cities.add(m("cityname", str(o, "name"), "citycode", str(o, "id"), "chepaipre", str(p, "short"),
                        "engine", en > 0 ? "1" : "0", "chejia", cj > 0 ? "1" : "0", "enginelen", s(en), "chejialen", s(cj)));
            }
            l.add(m("cityname", str(p, "name"), "citys", cities));
        }
        return l;
    }

    // ---------------------------------------------------------------- plate trade

    private Object tradeList(StubServer.Req r) {
        User v = viewer(r);
        boolean own = "1".equals(r.get("isuser"));
        User me = own ? me(r) : v;
        String pid = r.get("provinceid"), cid = r.get("cityid");
        JsonObject tag = byId(arr(mData, "plateTags"), r.get("carnumbertagid"));
        Pattern tagPattern = tag == null || str(tag, "pattern").isEmpty() ? null : Pattern.compile(str(tag, "pattern"));
        long now = System.currentTimeMillis();
        List<Listing> ls = new ArrayList<>();
        for (Listing l : mListings.values()) {
            if (l.deleted) continue;
            if (own) {
                if (l.uid != me.uid) continue;
            } else {
                if ("4".equals(l.paystatus) || "5".equals(l.paystatus)) continue;
                String[] a = area(l.plate);
                if (!pid.isEmpty() && !"0".equals(pid) && !pid.equals(a[0])) continue;
                if (!cid.isEmpty() && !"0".equals(cid) && !cid.equals(a[2])) continue;
                if (tagPattern != null && !tagPattern.matcher(l.plate.substring(2)).find()) continue;
            }
            ls.add(l);
        }
        Collections.reverse(ls);
        if (!own) ls.sort((a, b) -> Boolean.compare(b.recUntil > now, a.recUntil > now));
        List<Object> items = new ArrayList<>();
        for (Listing l : ls) items.add(tradeCar(l, v));
        return m("list", page(items, r));
    }

    private Object tradeDetail(StubServer.Req r) {
        User v = viewer(r);
        Listing l = listingOr404(r.get("coid"));
        if (v == null || v.uid != l.uid) l.readcount++;
        User owner = mUsers.get(l.uid);
        Car c = mCars.get(l.car);
        String[] a = area(l.plate);
        Map<String, Object> carinfo = m("nickname", l.plate, "carname", carName(c), "carprovince", a[1], "carcity", a[3],
                "isvalidate", "2".equals(c.audit) ? "1" : "0");
        Map<String, Object> datas = m("caroutid", s(l.coid), "outprice", l.outprice, "desc", l.desc, "pubdate", date(l.created),
                "recdate", l.recUntil > System.currentTimeMillis() ? date(l.recUntil) : "", "readcount", s(l.readcount),
                "digcount", s(l.interested.size()), "factmoney", l.factmoney, "coupon", l.coupon, "deposit", l.deposit,
                "totalmoney", l.totalmoney, "orderno", l.orderno, "paystatus", l.paystatus,
                "favinfo", v != null && l.interested.contains(v.uid), "carinfo", carinfo,
                "userinfo", m("uid", s(owner.uid), "nickname", owner.nickname, "face", face(owner)));
        return m("datas", datas);
    }

    private Object tradeInterest(StubServer.Req r) {
        User me = me(r);
        Listing l = listingOr404(r.get("coid"));
        if (l.uid == me.uid) return m("code", 400, "msg", "不能对自己的车牌感兴趣");
        if (!l.interested.add(me.uid)) return m("code", 400, "msg", "已经标记过感兴趣");
        notice(l.uid, "有人感兴趣", me.nickname + " 对你转让的车牌 " + l.plate + " 感兴趣", "person", me.uid);
        mMsg = "已标记感兴趣";
        return m("code", 200, "msg", "已标记感兴趣");
    }

    /** 下架申请 apply、撤销 cancelapply、删除 del */
    private Object tradeStatus(StubServer.Req r) {
        User me = me(r);
        Listing l = listingOr404(r.get("coid"));
        if (l.uid != me.uid) throw new Fail(403, "只能操作自己的流转");
        String action = r.get("action");
        String msg;
        if ("apply".equals(action)) {
            if (!"1".equals(l.paystatus) && !"2".equals(l.paystatus)) throw new Fail(400, "当前状态不能下架");
            l.prevStatus = l.paystatus;
            // 未支付的流转没有保证金要退，直接下架；已支付的等审核
            l.paystatus = "1".equals(l.paystatus) ? "5" : "3";
            msg = "5".equals(l.paystatus) ? "已下架" : "已申请下架";
        } else if ("cancelapply".equals(action)) {
            if (!"3".equals(l.paystatus)) throw new Fail(400, "没有待处理的下架申请");
            l.paystatus = l.prevStatus;
            msg = "已撤销下架申请";
        } else if ("del".equals(action)) {
            if ("2".equals(l.paystatus) || "3".equals(l.paystatus)) throw new Fail(400, "请先下架再删除");
            l.deleted = true;
            msg = "删除成功";
        } else {
            throw new Fail(400, "参数错误");
        }
        l.updated = System.currentTimeMillis();
        mMsg = msg;
        return m("code", 200, "msg", msg);
    }

    /** 发布（coid=0）或修改流转；费用按参考数据计算 */
    private Object tradeEdit(StubServer.Req r) {
        User me = me(r);
        String outprice = r.get("outprice").trim();
        if (outprice.isEmpty()) throw new Fail(400, "请输入转让价格");
        if (toInt(outprice, -1) < 0) throw new Fail(400, "转让价格不正确");
        String coid = r.get("coid");
        if (!coid.isEmpty() && !"0".equals(coid)) {
            Listing l = listingOr404(coid);
            if (l.uid != me.uid) throw new Fail(403, "只能修改自己的流转");
            l.outprice = outprice;
            if (r.has("desc")) l.desc = r.get("desc");
            l.updated = System.currentTimeMillis();
            mMsg = "修改成功";
            return m("msg", "修改成功", "datas", m("orderno", l.orderno));
        }
        String plate = plateParam(r.get("chepaihao"));
        Car car = carByPlate(plate, true);
        if (car.owner != 0 && car.owner != me.uid) throw new Fail(400, "该车牌属于其他车主");
        for (Listing x : mListings.values()) {
            if (x.deleted || !x.plate.equals(plate) || "5".equals(x.paystatus)) continue;
            // 自己发布后未支付的同一车牌：再次支付沿用原订单
            if (x.uid != me.uid || !"1".equals(x.paystatus)) throw new Fail(400, "该车牌已在流转中");
            x.outprice = outprice;
            x.desc = r.get("desc");
            x.paytype = r.get("paytype");
            mMsg = "发布成功";
            return m("msg", "发布成功", "datas", m("orderno", x.orderno));
        }
        JsonObject prices = obj(mData, "prices");
        int deposit = toInt(arr(prices, "tradepersonalgrant").get(0).getAsString(), 0);
        int service = toInt(arr(prices, "tradepersonalservice").get(0).getAsString(), 0);
        int coupon = toInt(arr(prices, "tradepersonalservice").get(1).getAsString(), 0);
        int total = (service - coupon) / 100 + deposit / 100;
        if (r.has("totalmoney") && toInt(r.get("totalmoney"), -1) != total) throw new Fail(400, "订单金额不正确");
        Listing l = new Listing();
        l.coid = nextId();
        l.uid = me.uid;
        l.car = car.id;
        l.plate = plate;
        l.plateType = r.get("chepaitype");
        l.outprice = outprice;
        l.desc = r.get("desc");
        l.deposit = s(deposit);
        l.coupon = s(coupon);
        l.factmoney = s(service);
        l.totalmoney = s(total);
        l.paytype = r.get("paytype");
        l.orderno = orderNo();
        l.created = l.updated = System.currentTimeMillis();
        mListings.put(l.coid, l);
        mMsg = "发布成功";
        return m("msg", "发布成功", "datas", m("orderno", l.orderno));
    }

    private Object flowPackages(StubServer.Req r) {
        String ch = r.get("channel");
        List<Object> l = new ArrayList<>();
        for (JsonElement e : arr(mData, "flowPackages")) {
            if (ch.isEmpty() || str(e.getAsJsonObject(), "channels").contains(ch)) l.add(plain(e));
        }
        return l;
    }

    private Object buyFlow(StubServer.Req r) {
        User me = me(r);
        Listing l = listingOr404(r.get("coid"));
        if (l.uid != me.uid) throw new Fail(403, "只能推广自己的流转");
        JsonObject pkg = null;
        for (JsonElement e : arr(mData, "flowPackages")) if (str(e.getAsJsonObject(), "splevelid").equals(r.get("bagid"))) pkg = e.getAsJsonObject();
        if (pkg == null) throw new Fail(400, "请选择推广天数");
        if (r.has("totalmoney") && !str(pkg, "spprice").equals(r.get("totalmoney"))) throw new Fail(400, "订单金额不正确");
        FlowOrder o = new FlowOrder();
        o.orderno = orderNo();
        o.coid = l.coid;
        o.pkg = pkg;
        mFlowOrders.put(o.orderno, o);
        mMsg = "订单已生成";
        return m("datas", m("orderno", o.orderno, "totalmoney", str(pkg, "spprice")));
    }

    /** 支付到账（支付替身不回调，由测试调用） */
    /** 发布新版本：改参考数据里的版本号、版本名、说明与是否强制更新 */
    synchronized void publishVersion(int verCode, String verName, String info, boolean necessary) {
        JsonObject v = obj(mData, "appversion");
        v.addProperty("newVerCode", String.valueOf(verCode));
        v.addProperty("preVerCode", verName);
        v.addProperty("appNameStr", verName);
        v.addProperty("apkInfo", info);
        v.addProperty("isnecessary", necessary ? "1" : "0");
    }

    synchronized boolean markPaid(String orderno) {
        for (Topic t : mTopics.values()) {
            if (t.order != null && t.order.orderno.equals(orderno)) {
                t.order.paystatus = "2";
                t.paystatus = "2";
                return true;
            }
        }
        for (Listing l : mListings.values()) {
            if (l.orderno.equals(orderno)) {
                if ("1".equals(l.paystatus)) l.paystatus = "2";
                return true;
            }
        }
        FlowOrder o = mFlowOrders.get(orderno);
        if (o == null || o.paid) return o != null;
        o.paid = true;
        Listing l = mListings.get(o.coid);
        long day = 24L * 3600 * 1000;
        l.recUntil = Math.max(System.currentTimeMillis(), l.recUntil) + toInt(str(o.pkg, "days"), 0) * day;
        l.spreadbag.add(m("splevelid", str(o.pkg, "splevelid"), "splevel", str(o.pkg, "splevel"), "days", str(o.pkg, "days")));
        return true;
    }

    // ---------------------------------------------------------------- views (JSON shapes of the app's models)

    private Map<String, Object> userInfo(User u, User v) {
        List<Object> cars = new ArrayList<>();
        List<Car> own = carsOf(u);
        for (Car c : own) cars.add(m("nickname", c.plate));
        List<Object> medals = new ArrayList<>();
        for (String id : u.medals) {
            JsonObject md = byId(arr(mData, "medals"), id);
            if (md != null) medals.add(plain(md));
        }
        int fans = 0;
        for (User x : mUsers.values()) if (x.follows.contains(u.uid)) fans++;
        boolean self = v != null && v.uid == u.uid;
        boolean iFollow = v != null && v.follows.contains(u.uid), followsMe = v != null && u.follows.contains(v.uid);
        Car first = own.isEmpty() ? null : own.get(0);
        String[] a = first == null ? new String[]{"", "", "", ""} : area(first.plate);
        String phone = self || u.phone.length() < 11 ? u.phone : u.phone.substring(0, 3) + "****" + u.phone.substring(7);
        // is_follow_relation：0 无关系，1 自己，2 互相关注，3 我单向关注
        return m("phone", phone, "signature", u.signature, "uid", s(u.uid), "nickname", u.nickname, "face", face(u),
                "digcounts", s(digsReceived(u)), "role_id", u.role, "role_type", roleName(u.role), "companyid", u.accountItem,
                "distance", v == null ? 0L : distance(v, u), "carowner", first == null ? "" : driverText(first),
                "carname", carName(first), "gender", u.gender, "ishavecar", own.isEmpty() ? 0 : 1, "giftcounts", u.medals.size(),
                "fans_count", s(fans), "follow_count", s(u.follows.size()), "is_follow", iFollow ? 1 : 0,
                "is_follow_me", followsMe ? 1 : 0, "is_follow_relation", self ? 1 : iFollow && followsMe ? 2 : iFollow ? 3 : 0,
                "validate", own.isEmpty() ? "0" : "1", "company", u.accountName, "extcredits8", s(u.balance),
                "cars", cars, "medal", medals, "city", a[3], "province", a[1]);
    }

    private Map<String, Object> loginInfo(User u, String token) {
        boolean car = !carsOf(u).isEmpty();
        return m("access_token", token, "uid", s(u.uid), "username", s(u.uid), "nickname", u.nickname, "face", face(u),
                "gender", u.gender, "phone", u.phone, "signature", u.signature, "role_id", u.role, "companyid", u.accountItem,
                "company", u.accountName, "ishavecar", car ? 1 : 0, "extcredits8", s(u.balance), "validate", car ? "1" : "0",
                "easemobuid", s(u.uid), "easemobpwd", u.easePwd, "isAuth", u.openKey.isEmpty() ? 0 : 1);
    }

    private Map<String, Object> topic(Topic t, User v) {
        User a = mUsers.get(t.uid);
        boolean mine = v != null && v.uid == t.uid;
        boolean hide = t.anonymous && !mine;
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < t.images.size(); i++) {
            images.add(m("image", url(t.images.get(i)), "image_big", url(t.images.get(i)), "id", s(i + 1)));
        }
        List<Object> orders = new ArrayList<>();
        if (t.order != null) {
            Order o = t.order;
            String text = o.winner != 0 ? "已中标" : "2".equals(o.paystatus) ? "已支付" : "待支付";
            orders.add(m("fee", o.fee, "totalmoney", o.total, "paymoney", o.paymoney, "orderno", mine ? o.orderno : "",
                    "paystatustext", text, "paystatus", o.paystatus, "orderaction", "vin".equals(t.kind) ? "查询费(元)" : "悬赏(元)"));
        }
        int replies = 0;
        for (Topic x : mTopics.values()) if (x.parent == t.tid && !x.deleted) replies++;
        Topic parent = t.parent == 0 ? null : mTopics.get(t.parent);
        Car car = mCars.get(t.car);
        int touid = parent != null ? parent.uid : car != null ? car.owner : 0;
        return m("anonymous", t.anonymous ? "1" : "0", "anonymous_data", m("uid", t.anonymous && mine ? s(t.uid) : "0"),
                "forwards", "0", "item_id", 0, "baidupoicon", "", "digcarplus", s(digCount(t, "plus")),
                "digcarsub", s(digCount(t, "sub")), "uid", hide ? "0" : s(t.uid), "recommend", t.recommend, "from", "",
                "nickname", hide ? "匿名车友" : a.nickname, "tid", s(t.tid), "fromdevice", t.fromdevice, "content", t.content,
                "carname", hide ? "" : carName(carsOf(a).isEmpty() ? null : carsOf(a).get(0)),
                "digcounts", s(digCount(t, "plus")), "carowner", car == null ? "" : driverText(car), "longtextid", "",
                "is_dig", v != null && "plus".equals(t.digs.get(v.uid)) ? 1 : 0, "replys", s(replies),
                "validate", carsOf(a).isEmpty() ? "0" : "1", "paystatus", t.paystatus, "dateline", date(t.time),
                "from_html", "", "from_string", t.fromdevice, "face_url", hide ? url(str(mData, "defaultFace")) : face(a),
                "gender", hide ? "" : a.gender, "is_favorite", 0, "item", "", "type", t.kind, "touid", s(touid),
                "image_list", images, "order_topics", orders);
    }

    private Map<String, Object> carItem(Car c) {
        return m("carid", s(c.id), "carnumber", c.plate, "face_pic", url(c.face), "is_audit", c.audit);
    }

    private Map<String, Object> claimCar(Car c) {
        String[] a = area(c.plate);
        return m("uid", s(c.id), "nickname", c.plate, "carprovince", a[1], "carcity", a[3], "cartype", seriesName(c),
                "carowner", driverText(c), "face", url(c.face));
    }

    private Map<String, Object> newCarInfo(Car c, User v) {
        User o = mUsers.get(c.owner);
        String[] a = area(c.plate);
        PlateStat st = stat(c.plate);
        int up = votes(st, "1"), down = votes(st, "2");
        int topics = count(t -> t.car == c.id);
        int credit = Math.max(-80, Math.min(160, 100 + up - down + ("2".equals(c.audit) ? 20 : 0)));
        String[] audit = {"未认证", "审核中", "已认证", "未通过"};
        boolean iFollow = v != null && o != null && v.follows.contains(o.uid);
        boolean followsMe = v != null && o != null && o.follows.contains(v.uid);
        int score = luckScore(c.plate);
        return m("uid", s(c.id), "username", o == null ? "" : o.nickname, "nickname", c.plate,
                "face", c.face.isEmpty() ? (o == null ? url(str(mData, "defaultFace")) : face(o)) : url(c.face),
                "fans_new", "0", "notice_pm", "0", "newpm", "0", "checkstatus", audit[toInt(c.audit, 0) % 4],
                "ischeck", v != null && (v.uid == c.owner || isAdmin(v)) ? "0" : "1", "at_new", "0", "comment_new", "0",
                "event_new", "0", "vote_new", "0", "qun_new", "0", "topic_new", "0", "favoritemy_new", "0", "notice_at", "0",
                "search_new", "0", "totalmsgcount", topics, "lastlng", o == null ? "" : o.lng, "lastlat", o == null ? "" : o.lat,
                "baidupoiid", "", "puid", o == null ? "0" : s(o.uid), "extcredits8", o == null ? "0" : s(o.balance),
                "companyid", o == null ? "" : o.accountItem, "company", o == null ? "" : o.accountName, "carname", carName(c),
                "bg_pic", url(c.face), "carbrand_id", c.brandId, "carbrand", brandName(c), "cartype_id", c.seriesId,
                "cartype", seriesName(c), "carversion_id", "", "carcategory", "", "carcolor", c.color, "carprovince", a[1],
                "carcity", a[3], "carowner", driverText(c), "digplus", s(up), "digsub", s(down), "creditscore", s(credit),
                "isvalidate", "2".equals(c.audit) ? "1" : "0", "carversion", "", "is_follow", iFollow ? 1 : 0,
                "is_follow_me", followsMe ? 1 : 0, "is_follow_relation", v != null && o != null && v.uid == o.uid ? 1 : iFollow && followsMe ? 2 : iFollow ? 3 : 0,
                "jixiong", str(luckLevel(score), "name") + " " + score + "分", "guzhi", s(value(c.plate)));
    }

    private Map<String, Object> tradeCar(Listing l, User v) {
        Map<String, Object> carinfo = newCarInfo(mCars.get(l.car), v);
        return m("tid", s(l.coid), "carid", s(l.car), "outprice", l.outprice, "caroutid", s(l.coid), "desc", l.desc,
                "deposit", l.deposit, "coupon", l.coupon, "factmoney", l.factmoney, "totalmoney", l.totalmoney,
                "orderno", v != null && v.uid == l.uid ? l.orderno : "", "paystatus", l.paystatus, "paytype", l.paytype,
                "trade_no", "", "trade_time", "", "recstatus", l.recUntil > System.currentTimeMillis() ? "1" : "0",
                "readcount", s(l.readcount), "digcount", s(l.interested.size()), "createtime", date(l.created),
                "updatetime", date(l.updated), "uid", s(l.uid), "isreal", "1", "spreadbag", new ArrayList<>(l.spreadbag),
                "carinfo", carinfo);
    }

    /** 吉凶测试（TestCarInfo）；count 为真时记一次测试 */
    private Map<String, Object> testInfo(String plate, boolean count) {
        PlateStat st = stat(plate);
        if (count) st.tests++;
        int score = luckScore(plate);
        JsonObject level = luckLevel(score);
        JsonObject luck = obj(mData, "luck");
        String tail = plate.substring(2);
        int digits = 0;
        for (char ch : tail.toCharArray()) if (Character.isDigit(ch)) digits += ch - '0';
        char last = tail.charAt(tail.length() - 1);
        JsonArray notes = arr(luck, "tailNotes");
        String note = Character.isDigit(last) && notes.size() > last - '0' ? notes.get(last - '0').getAsString() : "尾号为字母。";
        List<Object> desc = new ArrayList<>();
        desc.add(m("title", "数理", "content", "数字之和为 <b>" + digits + "</b>。" + note));
        desc.add(m("title", "总评", "content", "<b>" + str(level, "name") + "</b>（" + score + "分）：" + str(level, "desc")));
        Car c = carByPlate(plate, false);
        String[] a = area(plate);
        return m("cnjid", s(Math.abs(plate.hashCode())), "chepaiuid", c == null ? "" : s(c.id), "score", s(score),
                "jiorxiong", str(level, "name"), "desc", str(level, "desc"), "searchcount", s(st.tests), "sharecount", "0",
                "createtime", date(st.first), "nickname", plate, "carprovince", a[1], "carcity", a[3], "desc_array", desc);
    }

    private Map<String, Object> valueInfo(String plate) {
        PlateStat st = stat(plate);
        String[] a = area(plate);
        int v = value(plate);
        return m("nickname", plate, "carprovince", a[1], "carcity", a[3], "jiazhi", s(v),
                "jiazhiunit", str(obj(mData, "value"), "unit"), "dateline", date(st.first), "digup", s(votes(st, "1")),
                "digdown", s(votes(st, "2")), "stars", s(stars(v)));
    }

    private Object moveResult(String msg) {
        return m("msgcode", "200", "msg", msg);
    }

    private Object share(Topic t, User me, String msg) {
        mMsg = msg;
        JsonObject sh = obj(mData, "share");
        return m("msgcode", 200, "msg", msg, "tid", t.tid, "code", 200, "sharecontent", text(t.content),
                "sharepic", t.images.isEmpty() ? url(str(sh, "pic")) : url(t.images.get(0)), "sharetitle", str(sh, "title"),
                "shareurl", mBase + "/share/topic?tid=" + t.tid, "user", userInfo(me, me));
    }

    /** TopicItem：可见的主题（非回复、未删除）中满足条件的，新的在前 */
    private Map<String, Object> topicPage(StubServer.Req r, Predicate<Topic> p, User v) {
        List<Topic> l = new ArrayList<>();
        for (Topic t : newestFirst()) if (visible(t) && p.test(t)) l.add(t);
        return topicPageOf(l, r, v);
    }

    private Map<String, Object> topicPageOf(List<Topic> l, StubServer.Req r, User v) {
        List<Object> out = new ArrayList<>();
        for (Object o : page(new ArrayList<Object>(l), r)) out.add(topic((Topic) o, v));
        return m("topics", out, "count", l.size(), "page_count", pageCount(l.size(), r), "page", pageNo(r));
    }

    // ---------------------------------------------------------------- rules from the data file

    private int luckScore(String plate) {
        JsonObject L = obj(mData, "luck");
        int digits = 0, letters = 0;
        for (char ch : plate.substring(2).toCharArray()) {
            if (Character.isDigit(ch)) digits += ch - '0';
            else if (ch >= 'A' && ch <= 'Z') letters += ch - 'A' + 1;
        }
        return L.get("base").getAsInt() + (digits * L.get("digitWeight").getAsInt() + letters * L.get("letterWeight").getAsInt()) % L.get("mod").getAsInt();
    }

    private JsonObject luckLevel(int score) {
        JsonObject best = null;
        for (JsonElement e : arr(obj(mData, "luck"), "levels")) {
            JsonObject o = e.getAsJsonObject();
            if (score >= o.get("min").getAsInt() && (best == null || o.get("min").getAsInt() > best.get("min").getAsInt())) best = o;
        }
        return best == null ? new JsonObject() : best;
    }

    /** 估值：基础价 × 重复倍数^(最多重复次数-1) + 吉利数字加价 + 顺子加价 */
    private int value(String plate) {
        JsonObject V = obj(mData, "value");
        String tail = plate.substring(2);
        int maxRep = 1;
        for (char ch : tail.toCharArray()) maxRep = Math.max(maxRep, tail.length() - tail.replace(String.valueOf(ch), "").length());
        int lucky = 0;
        for (char ch : tail.toCharArray()) if (str(V, "luckyDigits").indexOf(ch) >= 0) lucky++;
        boolean run = false;
        for (int i = 0; i + 2 < tail.length(); i++) {
            char c0 = tail.charAt(i), c1 = tail.charAt(i + 1), c2 = tail.charAt(i + 2);
            if (Character.isDigit(c0) && c1 == c0 + 1 && c2 == c1 + 1) run = true;
        }
        return V.get("base").getAsInt() * (int) Math.pow(V.get("repeatFactor").getAsInt(), maxRep - 1)
                + lucky * V.get("luckyBonus").getAsInt() + (run ? V.get("sequenceBonus").getAsInt() : 0);
    }

    private int stars(int value) {
        int n = 1;
        for (JsonElement e : arr(obj(mData, "value"), "stars")) if (value >= e.getAsInt()) n++;
        return n;
    }

    /** 车牌所属：{省id, 省名, 市id, 市名} */
    private String[] area(String plate) {
        String[] res = {"", "", "", ""};
        if (plate == null || plate.length() < 2) return res;
        for (JsonElement e : arr(mData, "areas")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "short").equals(plate.substring(0, 1))) continue;
            res[0] = str(p, "id");
            res[1] = str(p, "name");
            for (JsonElement c : arr(p, "citys")) {
                if (str(c.getAsJsonObject(), "letters").indexOf(plate.charAt(1)) >= 0) {
                    res[2] = str(c.getAsJsonObject(), "id");
                    res[3] = str(c.getAsJsonObject(), "name");
                }
            }
        }
        return res;
    }

    private String tagOf(String content) {
        for (JsonElement e : arr(mData, "moveTags")) {
            JsonObject t = e.getAsJsonObject();
            if (!"全部".equals(str(t, "name")) && content.contains(str(t, "name"))) return str(t, "id");
        }
        return "";
    }

    private int checkFee(String fee, JsonArray steps) {
        int f = toInt(fee.trim(), 0);
        if (f == 0) return 0;
        for (JsonElement e : steps) if (toInt(e.getAsString(), -1) == f) return f;
        throw new Fail(400, "加价金额不正确");
    }

    private void checkSeries(String brand, String series) {
        JsonObject b = byId(arr(mData, "brands"), brand);
        if (b == null || byId(arr(b, "level2"), series) == null) throw new Fail(400, "请选择车系");
    }

    private String brandName(Car c) {
        JsonObject b = c == null ? null : byId(arr(mData, "brands"), c.brandId);
        return b == null ? "" : str(b, "name");
    }

    private String seriesName(Car c) {
        JsonObject b = c == null ? null : byId(arr(mData, "brands"), c.brandId);
        JsonObject sr = b == null ? null : byId(arr(b, "level2"), c.seriesId);
        return sr == null ? "" : str(sr, "name");
    }

    private String carName(Car c) {
        return c == null || brandName(c).isEmpty() ? "" : (brandName(c) + " " + seriesName(c)).trim();
    }

    private static String driverText(Car c) {
        return "1".equals(c.driver) ? "男" : "2".equals(c.driver) ? "女" : "";
    }

    private String roleName(String id) {
        JsonObject r = byId(arr(mData, "roles"), id);
        return r == null ? "" : str(r, "name");
    }

    // ---------------------------------------------------------------- store helpers

    private int nextId() {
        return mSeq++;
    }

    private User newUser(String phone, String pwd) {
        User u = new User();
        u.uid = nextId();
        u.phone = phone;
        u.pwd = pwd;
        u.easePwd = pwd.isEmpty() ? md5("chat" + mRandom.nextLong()) : pwd;
        u.nickname = phone.length() >= 4 ? "车友" + phone.substring(phone.length() - 4) : "车友" + u.uid;
        mUsers.put(u.uid, u);
        return u;
    }

    private String newToken(User u) {
        String t = md5(u.uid + ":" + mRandom.nextLong() + ":" + System.nanoTime());
        mTokens.put(t, u.uid);
        return t;
    }

    private User viewer(StubServer.Req r) {
        Integer uid = mTokens.get(r.get("access_token"));
        return uid == null ? null : mUsers.get(uid);
    }

    private User me(StubServer.Req r) {
        User u = viewer(r);
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    private static boolean isAdmin(User u) {
        return "2".equals(u.role);
    }

    private User admin(StubServer.Req r) {
        User u = me(r);
        if (!isAdmin(u)) throw new Fail(403, "没有权限");
        return u;
    }

    private User userByPhone(String phone) {
        if (phone.isEmpty()) return null;
        for (User u : mUsers.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private User userOr404(String id) {
        User u = mUsers.get(toInt(id, -1));
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    private List<Car> carsOf(User u) {
        List<Car> l = new ArrayList<>();
        if (u != null) for (Car c : mCars.values()) if (c.owner == u.uid) l.add(c);
        return l;
    }

    private Car carByPlate(String plate, boolean create) {
        for (Car c : mCars.values()) if (c.plate.equals(plate)) return c;
        if (!create) return null;
        Car c = new Car();
        c.id = nextId();
        c.plate = plate;
        mCars.put(c.id, c);
        return c;
    }

    /** 车辆：按车辆 id，或按车牌（没有时建一条无主车辆） */
    private Car carRef(String idOrPlate) {
        Car c = mCars.get(toInt(idOrPlate, -1));
        if (c != null) return c;
        String p = idOrPlate.trim().toUpperCase();
        if (PLATE.matcher(p).matches()) return carByPlate(p, true);
        throw new Fail(404, "车辆不存在");
    }

    private String plateParam(String plate) {
        String p = plate.trim().replace(" ", "").toUpperCase();
        if (!PLATE.matcher(p).matches()) throw new Fail(400, "请输入正确的车牌号");
        return p;
    }

    private PlateStat stat(String plate) {
        PlateStat st = mPlates.get(plate);
        if (st == null) {
            st = new PlateStat();
            st.first = System.currentTimeMillis();
            mPlates.put(plate, st);
        }
        return st;
    }

    private static int votes(PlateStat st, String type) {
        int n = 0;
        for (String v : st.votes.values()) if (type.equals(v)) n++;
        return n;
    }

    private Topic newTopic(User me, String kind, String content, StubServer.Req r, List<String> pics) {
        Topic t = new Topic();
        t.tid = nextId();
        t.uid = me.uid;
        t.kind = kind;
        t.content = content;
        t.fromdevice = r.get("fromdevice");
        t.time = System.currentTimeMillis();
        t.images.addAll(pics);
        if (!r.get("lastlat").isEmpty() && !r.get("lastlng").isEmpty()) {
            me.lat = r.get("lastlat");
            me.lng = r.get("lastlng");
        }
        mTopics.put(t.tid, t);
        return t;
    }

    private Order newOrder(int fee, int base, int total) {
        Order o = new Order();
        o.orderno = orderNo();
        o.fee = s(fee);
        o.paymoney = s(base);
        o.total = s(total);
        return o;
    }

    private String orderNo() {
        return "PDC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
    }

    private Topic topicOr404(String id) {
        Topic t = mTopics.get(toInt(id, -1));
        if (t == null || t.deleted) throw new Fail(404, "话题不存在或已删除");
        return t;
    }

    private Listing listingOr404(String id) {
        Listing l = mListings.get(toInt(id, -1));
        if (l == null || l.deleted) throw new Fail(404, "流转信息不存在");
        return l;
    }

    private List<Topic> newestFirst() {
        List<Topic> l = new ArrayList<>(mTopics.values());
        Collections.reverse(l);
        return l;
    }

    private static boolean visible(Topic t) {
        return !t.deleted && t.parent == 0;
    }

    private int count(Predicate<Topic> p) {
        int n = 0;
        for (Topic t : mTopics.values()) if (visible(t) && p.test(t)) n++;
        return n;
    }

    private static int digCount(Topic t, String type) {
        int n = 0;
        for (String d : t.digs.values()) if (type.equals(d)) n++;
        return n;
    }

    private int digsReceived(User u) {
        int n = 0;
        for (Topic t : mTopics.values()) if (t.uid == u.uid && !t.deleted) n += digCount(t, "plus");
        return n;
    }

    private void notice(int to, String title, String contents, String kind, int id) {
        if (!mUsers.containsKey(to)) return;
        Notice n = new Notice();
        n.pmid = nextId();
        n.to = to;
        n.title = title;
        n.contents = contents;
        String jurl = str(obj(mData, "jurl"), kind);
        n.jurl = "system".equals(kind) ? jurl : jurl + id;
        n.params = "system".equals(kind) ? "" : "id=" + id;
        n.time = System.currentTimeMillis();
        mNotices.add(n);
    }

    private void cash(int uid, String money, String item) {
        Cash c = new Cash();
        c.uid = uid;
        c.money = money;
        c.item = item;
        c.time = System.currentTimeMillis();
        mCash.add(c);
    }

    /** 上传文件 pic0..picN（以及 pic），按序 */
    private List<String> uploads(StubServer.Req r) {
        List<String> l = new ArrayList<>();
        int n = Math.max(toInt(r.get("piccount"), 0), 20);
        for (int i = 0; i < n; i++) {
            StubServer.Upload u = r.mFiles.get("pic" + i);
            if (u != null) l.add(save(u));
        }
        if (l.isEmpty() && r.mFiles.containsKey("pic")) l.add(save(r.mFiles.get("pic")));
        return l;
    }

    private String save(StubServer.Upload u) {
        String ext = "";
        int dot = u.fileName.lastIndexOf('.');
        if (dot >= 0) ext = u.fileName.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
        if (ext.isEmpty() || ext.length() > 5) ext = ".jpg";
        String name = "u" + nextId() + ext;
        mFiles.put(name, u.data);
        return name;
    }

    private String url(String name) {
        if (name == null || name.isEmpty()) return "";
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        return mBase + "/files/" + name;
    }

    private String face(User u) {
        return url(u.face.isEmpty() ? str(mData, "defaultFace") : u.face);
    }

    private static long distance(User a, User b) {
        if (a == null || b == null || a.lat.isEmpty() || b.lat.isEmpty()) return 0;
        try {
            double la1 = Math.toRadians(Double.parseDouble(a.lat)), la2 = Math.toRadians(Double.parseDouble(b.lat));
            double dLng = Math.toRadians(Double.parseDouble(b.lng) - Double.parseDouble(a.lng));
            double d = Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLng)));
            return Math.round(d * 6371000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- paging, JSON and small helpers

    private static int pageNo(StubServer.Req r) {
        return Math.max(1, toInt(r.get("page"), 1));
    }

    private static int pageCount(int total, StubServer.Req r) {
        int count = Math.max(1, Math.min(100, toInt(r.get("count"), 10)));
        return Math.max(1, (total + count - 1) / count);
    }

    private static List<Object> page(List<Object> all, StubServer.Req r) {
        int count = Math.max(1, Math.min(100, toInt(r.get("count"), 10)));
        int from = (pageNo(r) - 1) * count;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    /** 有序 Map；null 值写成 "" */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return map;
    }

    private static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String first(StubServer.Req r, String... keys) {
        for (String k : keys) if (!r.get(k).isEmpty()) return r.get(k);
        return "";
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    private static String text(String html) {
        String t = html.replaceAll("<[^>]*>", "").trim();
        return t.length() > 60 ? t.substring(0, 60) : t;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject byId(JsonArray a, String id) {
        for (JsonElement e : a) if (e.isJsonObject() && str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** 参考数据转成输出：值一律为字符串，图片名变成本机绝对地址 */
    private Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonArray()) return plainArr(e.getAsJsonArray());
        if (e.isJsonObject()) return plainObj(e.getAsJsonObject());
        return e.getAsString();
    }

    private List<Object> plainArr(JsonArray a) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : a) l.add(plain(e));
        return l;
    }

    private Map<String, Object> plainObj(JsonObject o) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if ("pattern".equals(en.getKey()) || "letters".equals(en.getKey())) continue;
            Object v = plain(en.getValue());
            map.put(en.getKey(), IMAGE_KEYS.contains(en.getKey()) && v instanceof String ? url((String) v) : v);
        }
        return map;
    }
}
