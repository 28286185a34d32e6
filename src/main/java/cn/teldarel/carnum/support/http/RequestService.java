/*
 * Sends the app's HTTP requests through a shared HttpUtils_2 client and reports their results to a
 * ResultCallback. Each public method builds a parameter map and posts it to one NetConfig
 * endpoint. The map comes from secParam (app key and secret) for calls made before login, or from
 * tokenParam (app key and stored access token) for calls made after it. An anonymous
 * BaseHttpCallback, typed through a TypeToken of BaseResponse, relays start, success and error to
 * the caller. The login, auth-login and register flows also reset the chat database, set a push
 * alias and log in to the chat server before reporting success. The push alias is retried every
 * minute on timeout through a Handler.
 */
package cn.teldarel.carnum.support.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.teldarel.carnum.bean.ChooseResultInfo;
import cn.teldarel.carnum.bean.WordInfo;

import com.google.gson.reflect.TypeToken;
import com.sydelix.common.http.base.HttpUtils_2;
import com.sydelix.common.lib.log.G;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.teldarel.carnum.app.PdcApplication;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.model.BestCarInfo;
import com.teldarel.carnum.model.FindPriceInfo;
import com.teldarel.carnum.model.FindResultInfo;
import com.teldarel.carnum.model.LoginResultInfo;
import com.teldarel.carnum.model.MoveCarResultInfo;
import com.teldarel.carnum.model.RegistResultInfo;
import com.teldarel.carnum.model.ServiceInfo;
import com.teldarel.carnum.model.StartPicInfo;
import com.teldarel.carnum.model.TestCarInfo;
import com.teldarel.carnum.model.TopicItem;
import com.teldarel.carnum.model.TrafficListInfo;
import com.teldarel.carnum.model.ValueInfo;
import com.teldarel.carnum.support.chat.ChatHelper;
import com.teldarel.carnum.support.chat.lib.ChatDbManager;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.support.common.NetConfig;
import com.teldarel.carnum.support.klog.KLog;
import com.teldarel.carnum.utils.MD5EncodeUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @description:网络请求服务,通过HttpUtils_2发起请求
 */
public class RequestService {

    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a reference to a half-built object.
     */
    private static volatile RequestService instance;

    /**
     * The context from whichever call created the instance; every request passes it to
     * HttpUtils_2.getInstance.
     */
    private Context mContext;

    /**
     * Lazily builds the single instance under a class lock, checking for null both outside and
     * inside the lock. Only the first context given is kept, and later contexts are ignored. The
     * constructor is also public, so code can still build separate instances outside this method.
     */
    public static RequestService getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestService.class) {
                if (instance == null)
                    instance = new RequestService(context);

            }
        }
        return instance;
    }

    public RequestService(Context c) {
        this.mContext = c;
    }

    /**
     * 认证密钥
     */
    private Map<String, Object> secParam() {
        // Returns a fresh map on each call, so callers can add request fields to it without
        // touching other requests.
        Map<String, Object> secreMap = new HashMap<>();
        secreMap.put("app_key", Constants.KEY);
        secreMap.put("app_secret", Constants.SECRECT);
        return secreMap;
    }

    /**
     * 获取用户认证信息
     */
    public Map<String, Object> tokenParam() {
        // Reads the token from PdcSPUtils at call time, so each request carries whatever token is
        // stored at that moment.
        Map<String, Object> tokenMap = new HashMap<>();
        tokenMap.put("app_key", Constants.KEY);
        tokenMap.put("access_token", PdcSPUtils.getToken());
        return tokenMap;
    }

    /**
     * 获取启动动画
     */
    public Disposable getSplashImg(final ResultCallback callback) {
        // Uses the key and secret map rather than the token map, so this call needs no logged-in
        // user.
        Map<String, Object> tokenMap = secParam();
        tokenMap.put("pictype", "a1280");
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_SPLASH_IMG, tokenMap
                , new BaseHttpCallback<StartPicInfo>(new TypeToken<BaseResponse<StartPicInfo>>() {
        }) {
            @Override
            void OnSuccess(StartPicInfo result) {
                callback.success(0, result);
            }

            @Override
            void onError(int code, String msg) {
                callback.error(code, msg);
            }
        });
    }

    /**
     * 登录方法
     */
    public Disposable login(final ResultCallback callback, final String username, final String pwd) {
        Map<String, Object> tokenMap = secParam();
        tokenMap.put("loginname", username);
        // The password is sent as an MD5 digest of pwd.getBytes(), which uses the platform default
        // charset, not as plain text.
        tokenMap.put("loginpwd", MD5EncodeUtil.MD5Encode(pwd.getBytes()));
        return HttpUtils_2.getInstance(mContext).post(NetConfig.LOGIN_PATH, tokenMap
                , new BaseHttpCallback<LoginResultInfo>(new TypeToken<BaseResponse<LoginResultInfo>>() {
        }) {
            @Override
            void onStart() {
                super.onStart();
                callback.start();
            }

            @Override
            void onError(int code, String msg) {
                callback.error(0, msg);
            }

            @Override
            void OnSuccess(final LoginResultInfo result) {
                // 关闭原来数据库
                ChatDbManager.getInstance().closeDB();
                // 设置当前用户Id
                ChatHelper.getInstance().setCurrentUserName(result.username);
                // 设置推送别名并登录聊天服务器
                JPushInterface.setAliasAndTags(PdcApplication.getInstance(), result.uid, null, mAliasCallback);
                // The chat login uses the server's uid as the account and the same MD5 digest as
                // the password. The caller therefore gets success only after both the HTTP login
                // and the chat login have passed, with type 0.
                loginChat(result.uid, MD5EncodeUtil.MD5Encode(pwd.getBytes()), callback, result, 0);
            }
        });
    }

    /**
     * 授权登录
     */
    public Disposable doAuthLogin(Map<String, Object> params, final ResultCallback callback) {
        // The caller's map is changed in place, and a key or secret entry it already holds is
        // overwritten by secParam's values.
        params.putAll(secParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.WECHAT_LOGIN, params
                , new BaseHttpCallback<LoginResultInfo>(new TypeToken<BaseResponse<LoginResultInfo>>() {
        }) {
            @Override
            void OnSuccess(final LoginResultInfo result) {
                ChatDbManager.getInstance().closeDB();
                // 设置当前用户Id
                ChatHelper.getInstance().setCurrentUserName(result.username);
                // 设置推送别名并登录聊天服务器
                JPushInterface.setAliasAndTags(PdcApplication.getInstance(), result.uid, null, mAliasCallback);
                // Unlike the password flows, the chat credentials come from the server response,
                // and type 1 marks the result as an auth login.
                loginChat(result.easemobuid, result.easemobpwd, callback, result, 1);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }

            @Override
            void onStart() {
                super.onStart();
                callback.start();
            }
        });
    }

    /**
     * 调用环信sdk登录接口
     */
    private void loginChat(String easemobId, String easemobPwd, final ResultCallback callback, final LoginResultInfo finalResult, final int authType) {
        // Bridges the chat SDK callback to ResultCallback, using authType as the type for both
        // success and error, not the SDK's error code. The login result is only reported after the
        // load calls below return.
        EMClient.getInstance().login(easemobId, easemobPwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into memory before the caller is told, so
                // screens opened on success can read them.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // Writes the login path into the result itself (0 for password login or register,
                // 1 for auth login), so a receiver that only keeps the value can still tell the
                // two apart.
                finalResult.isAuth = authType;
                callback.success(authType, finalResult);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                // The message is logged before reaching the caller. The SDK's numeric code is
                // dropped here.
                G.e(message);
                callback.error(authType, message);
            }
        });
    }

    /**
     * 注册请求短信验证码
     */
    public Disposable getCode(Map<String, Object> params, final ResultCallback callback) {
        // Adds the key and secret to the caller's map in place, as doAuthLogin does.
        params.putAll(secParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_SMS_CODE, params
                , new BaseHttpCallback<RegistResultInfo>(new TypeToken<BaseResponse<RegistResultInfo>>() {
        }) {
            @Override
            void onStart() {
                super.onStart();
                callback.start();
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }

            @Override
            void OnSuccess(RegistResultInfo result) {
                // Success is reported with type 1, which lets one ResultCallback shared across
                // several requests tell this result apart.
                callback.success(1, result);
            }
        });
    }

    /**
     * 注册
     */
    public Disposable doRegister(Map<String, Object> params, final String pwd, final ResultCallback callback) {
        params.putAll(secParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.COMMIT_REGIST, params
                , new BaseHttpCallback<LoginResultInfo>(new TypeToken<BaseResponse<LoginResultInfo>>() {
        }) {
            @Override
            void onStart() {
                super.onStart();
                callback.start();
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }

            @Override
            void OnSuccess(final LoginResultInfo result) {
                // 关闭原来数据库
                ChatDbManager.getInstance().closeDB();
                // 设置当前用户Id
                ChatHelper.getInstance().setCurrentUserName(result.username);
                // 设置推送别名并登录聊天服务器
                JPushInterface.setAliasAndTags(PdcApplication.getInstance(), result.uid, null, mAliasCallback);
                // Registration ends the same way as login, so a new account is signed in to chat
                // straight away, using the digest of the password just chosen.
                loginChat(result.uid, MD5EncodeUtil.MD5Encode(pwd.getBytes()), callback, result, 0);
            }
        });
    }

    /**
     * 忘记密码
     */
    public Disposable forgetPwd(final ResultCallback callback, Map<String, Object> params) {
        // Adds the key and secret to the caller's map in place before posting.
        params.putAll(secParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.POST_FORGET_PWD, params
                , new BaseHttpCallback<MoveCarResultInfo>(new TypeToken<BaseResponse<MoveCarResultInfo>>() {
        }) {
            @Override
            void onStart() {
                super.onStart();
                callback.start();
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }

            @Override
            void OnSuccess(MoveCarResultInfo result) {
                callback.success(0, result);
            }
        });
    }

    /**
     * 获取广告位
     */
    public Disposable getAdList(final ResultCallback callback, String adCode) {
        // Token-based call. The two fixed fields plus adCode pick the ad slot, and the response is
        // parsed as a single AdInfo.
        Map<String, Object> params = tokenParam();
        params.put("apps", "paodingche");
        params.put("types", adCode);
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_AD_LIST, params
                , new BaseHttpCallback<AdInfo>(new TypeToken<BaseResponse<AdInfo>>() {
        }) {
            @Override
            void OnSuccess(AdInfo result) {
                callback.success(0, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }

    /**
     * 违法规信息
     */
    public Disposable getTraficList(final ResultCallback callback, Map<String, Object> params) {
        // The token entries are merged into the caller's map in place, replacing any app_key or
        // access_token it already holds.
        params.putAll(tokenParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_TRAFFIC_POLICE_LIST, params
                , new BaseHttpCallback<TrafficListInfo>(new TypeToken<BaseResponse<TrafficListInfo>>() {
        }) {
            @Override
            void OnSuccess(TrafficListInfo result) {
                callback.success(1, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }

    /**
     * 首页靓号车牌
     */
    public Disposable getLastCar(final ResultCallback callback, Map<String, Object> params) {
        params.putAll(tokenParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_HOME_BEST_CARNUM, params
                , new BaseHttpCallback<ArrayList<BestCarInfo>>(new TypeToken<BaseResponse<ArrayList<BestCarInfo>>>() {
        }) {
            @Override
            void OnSuccess(ArrayList<BestCarInfo> result) {
                // Type 2 tags this list result. getService uses 3 and getTrafficList uses 1, so a
                // screen that issues several of these with one callback can switch on the type.
                callback.success(2, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }

    /**
     * 获取服务信息
     */
    public Disposable getService(final ResultCallback callback) {
        Map<String, Object> params = tokenParam();
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_SERVICE, params
                , new BaseHttpCallback<ServiceInfo>(new TypeToken<BaseResponse<ServiceInfo>>() {
        }) {
            @Override
            void OnSuccess(ServiceInfo result) {
                // Type 3 is used only by this method among the requests here.
                callback.success(3, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }

    /**
     * 测车号数据源
     */
    public Disposable testCarNum(final ResultCallback callback, Map<String, Object> params) {
        params.putAll(tokenParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_CAR_TEST, params
                , new BaseHttpCallback<ArrayList<TestCarInfo>>(new TypeToken<BaseResponse<ArrayList<TestCarInfo>>>() {
        }) {
            @Override
            void onStart() {
                super.onStart();
                callback.start();
            }

            @Override
            void OnSuccess(ArrayList<TestCarInfo> result) {
                callback.success(0, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }

    /**
     * 测车号结果
     */
    public Disposable valueCarNum(final ResultCallback callback, String carNum) {
        Map<String, Object> params = tokenParam();
        params.put("carnumber", carNum);
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_VALUE_RESULT, params
                , new BaseHttpCallback<ArrayList<ValueInfo>>(new TypeToken<BaseResponse<ArrayList<ValueInfo>>>() {
        }) {
            @Override
            void onStart() {
                super.onStart();
                callback.start();
            }

            @Override
            void OnSuccess(ArrayList<ValueInfo> result) {
                callback.success(1, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }

    /**
     * 发现
     */
    public Disposable getTopic(final ResultCallback callback, String title, String categoryId, int mPage) {
        Map<String, Object> params = tokenParam();
        // The page size is fixed at 10, and the page number goes as a string: mPage 3 becomes "3".
        params.put("count", "10");
        params.put("page", "" + mPage);
        params.put("channelid", categoryId);
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_FIND_TAG_ITEM, params
                , new BaseHttpCallback<TopicItem>(new TypeToken<BaseResponse<TopicItem>>() {
        }) {
            @Override
            void OnSuccess(TopicItem result) {
                callback.success(1, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }

    /**
     * 提交验车工单
     */
    public Disposable postVINOrder(final ResultCallback callback, Map<String, Object> params) {
        params.putAll(tokenParam());
        // Posts the caller's map, now holding the token entries, and hands back the parsed
        // FindResultInfo with type 1.
        return HttpUtils_2.getInstance(mContext).post(NetConfig.POST_VIN_CHECK, params
                , new BaseHttpCallback<FindResultInfo>(new TypeToken<BaseResponse<FindResultInfo>>() {
        }) {
            @Override
            void OnSuccess(FindResultInfo result) {
                callback.success(1, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }

    /**
     * 发现价格表
     */
    public Disposable getPrice(final ResultCallback callback) {
        Map<String, Object> params = tokenParam();
        // Sends only the token parameters, with no request-specific fields.
        return HttpUtils_2.getInstance(mContext).post(NetConfig.NEW_GET_FIND_PRICE, params
                , new BaseHttpCallback<FindPriceInfo>(new TypeToken<BaseResponse<FindPriceInfo>>() {
        }) {
            @Override
            void OnSuccess(FindPriceInfo result) {
                callback.success(0, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }

    /**
     * 获取靓号
     */
    public Disposable getCardList(final ResultCallback callback, Map<String, Object> stringObjectMap) {
        stringObjectMap.putAll(tokenParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.POST_CHOOSE_CARD, stringObjectMap
                , new BaseHttpCallback<ChooseResultInfo>(new TypeToken<BaseResponse<ChooseResultInfo>>() {
        }) {
            @Override
            void onStart() {
                super.onStart();
                // This start hook only logs and does not call callback.start, so callers of
                // getCardList get no start notification.
                KLog.e("start");
            }

            @Override
            void OnSuccess(ChooseResultInfo result) {
                callback.success(0, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }

    /**
     * 获取常用话术
     */
    public Disposable getWordList(final ResultCallback callback, int type) {
        String url;
        // Type 0 selects GET_WORD_LIST, and any other value, for example 1 or 2, selects
        // GET_EMOD_WORD. Both are parsed as a list of WordInfo.
        if (type == 0) {
            url = NetConfig.GET_WORD_LIST;
        } else {
            url = NetConfig.GET_EMOD_WORD;
        }
        return HttpUtils_2.getInstance(mContext).post(url, tokenParam()
                , new BaseHttpCallback<ArrayList<WordInfo>>(new TypeToken<BaseResponse<ArrayList<WordInfo>>>() {
        }) {
            @Override
            void OnSuccess(ArrayList<WordInfo> result) {
                callback.success(0, result);
            }

            @Override
            void onError(int code, String msg) {
                super.onError(code, msg);
                callback.error(code, msg);
            }
        });
    }


    /**
     * Shared by every setAliasAndTags call in this class, including the handler's retries. A
     * result of 0 is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    G.e("jpush", logs);
                    break;

                // Code 6002 is the case the log text treats as a timeout. The alias is sent back
                // to mHandler after 1000 * 60 = 60000 ms, so repeated timeouts keep retrying once
                // a minute with no limit.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    G.e("jpush", logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    G.e("jpush", logs);
            }
        }

    };

    /**
     * The what value that routes a delayed alias retry to the MSG_SET_ALIAS case below.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Built with the no-argument constructor, which binds to the Looper of the thread creating
     * this RequestService. The instance must therefore be created on a thread that has one, or the
     * Handler constructor throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    G.e("jpush", "Set alias in handler.");
                    // msg.obj carries the alias put there by the timeout branch, and the retry
                    // goes through the same callback, so a further timeout schedules another
                    // attempt.
                    JPushInterface.setAliasAndTags(PdcApplication.getInstance(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    G.e("jpush", "Unhandled msg - " + msg.what);
            }
        }
    };
}
