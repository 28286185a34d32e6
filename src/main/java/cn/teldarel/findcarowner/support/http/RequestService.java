/*
 * Wraps the app's server API calls. Each public method builds a parameter map, posts it through
 * HttpUtils_2 to a NetConfig path, and forwards the BaseHttpCallback hooks to the caller's
 * ResultCallback with a type code chosen per request. Calls that use secParam (splash image,
 * login, SMS code, register, forgotten password, third-party login) send app_key and app_secret.
 * All other calls send app_key plus the stored access_token from tokenParam. The three login paths
 * then close the chat database, set the chat user name and push alias, and sign in to the chat
 * service before reporting success; a push alias timeout schedules another attempt through
 * mHandler.
 */
package cn.teldarel.findcarowner.support.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.teldarel.findcarowner.bean.ChooseResultInfo;
import cn.teldarel.findcarowner.bean.WordInfo;

import com.google.gson.reflect.TypeToken;
import com.sydelix.common.http.base.HttpUtils_2;
import com.sydelix.common.lib.log.G;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.teldarel.findcarowner.app.PdcApplication;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.model.BestCarInfo;
import com.teldarel.findcarowner.model.FindPriceInfo;
import com.teldarel.findcarowner.model.FindResultInfo;
import com.teldarel.findcarowner.model.LoginResultInfo;
import com.teldarel.findcarowner.model.MoveCarResultInfo;
import com.teldarel.findcarowner.model.RegistResultInfo;
import com.teldarel.findcarowner.model.ServiceInfo;
import com.teldarel.findcarowner.model.StartPicInfo;
import com.teldarel.findcarowner.model.TestCarInfo;
import com.teldarel.findcarowner.model.TopicItem;
import com.teldarel.findcarowner.model.TrafficListInfo;
import com.teldarel.findcarowner.model.ValueInfo;
import com.teldarel.findcarowner.support.chat.ChatHelper;
import com.teldarel.findcarowner.support.chat.lib.ChatDbManager;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.support.common.NetConfig;
import com.teldarel.findcarowner.support.klog.KLog;
import com.teldarel.findcarowner.utils.MD5EncodeUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every request method returns the RxJava Disposable from the post, so a caller can cancel a
 * pending request, for example when its screen is destroyed.
 */
public class RequestService {
    /**
     * Volatile so that a thread skipping the lock in getInstance never sees a partly built
     * instance.
     */
    private static volatile RequestService instance;
    /**
     * The Context from the first getInstance call is kept for the life of the singleton and is
     * used for every HttpUtils_2 lookup.
     */
    private Context mContext;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each building one. The context passed on later
     * calls is ignored.
     */
    public static RequestService getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestService.class) {
                if (instance == null) {
                    instance = new RequestService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Public, so code can also build separate instances that bypass the singleton and carry their
     * own context.
     */
    public RequestService(Context context) {
        mContext = context;
    }

    /**
     * Credentials for calls made before a user token exists. Methods that merge this into a
     * caller's map with putAll overwrite any app_key or app_secret the caller already set.
     */
    private Map<String, Object> secParam() {
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", Constants.KEY);
        params.put("app_secret", Constants.SECRECT);
        return params;
    }

    /**
     * The token is read when each request is built, so a request always carries the token stored
     * at that moment; one request never reuses an earlier request's token.
     */
    public Map<String, Object> tokenParam() {
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", Constants.KEY);
        params.put("access_token", PdcSPUtils.getToken());
        return params;
    }

    /**
     * 启动图
     */
    public Disposable getSplashImg(final ResultCallback callback) {
        Map<String, Object> params = secParam();
        // Fixed picture type sent with the splash request; it goes with the app credentials, not a
        // user token.
        params.put("pictype", "a1280");
        // The empty anonymous TypeToken subclass keeps the full generic type
        // BaseResponse<StartPicInfo> at runtime, so Gson can parse the response into it. Every
        // request below uses the same pattern.
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_SPLASH_IMG, params,
                new BaseHttpCallback<StartPicInfo>(new TypeToken<BaseResponse<StartPicInfo>>() {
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
     * 普通登录
     */
    public Disposable login(final ResultCallback callback, final String username, final String pwd) {
        Map<String, Object> params = secParam();
        params.put("loginname", username);
        // Only the MD5 hex of the password goes to the server, and the same hash is used again
        // below as the chat password.
        params.put("loginpwd", MD5EncodeUtil.MD5Encode(pwd.getBytes()));
        return HttpUtils_2.getInstance(mContext).post(NetConfig.LOGIN_PATH, params,
                new BaseHttpCallback<LoginResultInfo>(new TypeToken<BaseResponse<LoginResultInfo>>() {
                }) {
                    @Override
                    void onStart() {
                        super.onStart();
                        callback.start();
                    }

                    @Override
                    void onError(int code, String msg) {
                        // Reports 0 as the type, not the server's code, so the caller cannot tell
                        // failure codes apart here.
                        callback.error(0, msg);
                    }

                    @Override
                    void OnSuccess(final LoginResultInfo result) {
                        // The chat database is closed before the current user name is changed, so
                        // nothing is still open under the previous name when the new one is set.
                        ChatDbManager.getInstance().closeDB();
                        ChatHelper.getInstance().setCurrentUserName(result.username);
                        JPushInterface.setAliasAndTags(PdcApplication.getInstance(), result.uid, null, mAliasCallback);
                        // The caller's success arrives only after the chat login also succeeds. A
                        // server login followed by a failed chat login is reported through
                        // callback.error, with type 0.
                        loginChat(result.uid, MD5EncodeUtil.MD5Encode(pwd.getBytes()), callback, result, 0);

                    }
                });
    }

    /**
     * 第三方登录
     */
    public Disposable doAuthLogin(Map<String, Object> params, final ResultCallback callback) {
        // Mutates the caller's map: after this call it also holds the app credentials.
        params.putAll(secParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.WECHAT_LOGIN, params,
                new BaseHttpCallback<LoginResultInfo>(new TypeToken<BaseResponse<LoginResultInfo>>() {
                }) {
                    @Override
                    void OnSuccess(final LoginResultInfo result) {
                        ChatDbManager.getInstance().closeDB();
                        ChatHelper.getInstance().setCurrentUserName(result.username);
                        JPushInterface.setAliasAndTags(PdcApplication.getInstance(), result.uid, null, mAliasCallback);
                        // Third-party accounts sign in to chat with the easemob credentials the
                        // server returns, not a local password hash. Type 1 marks the login as
                        // third-party.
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
     * 环信登陆
     */
    private void loginChat(String username, String password, final ResultCallback callback, final LoginResultInfo loginResultInfo, final int type) {
        // EMCallBack methods run on the chat SDK's callback thread, so the ResultCallback hooks
        // below are not guaranteed to be on the main thread.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // 加载所有群组和会话到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // Records which login path produced the result (0 for password or registration, 1
                // for third-party) before handing the result to the caller.
                loginResultInfo.isAuth = type;
                // Groups and conversations are loaded first, so chat data is already in memory
                // when the caller handles success.
                callback.success(type, loginResultInfo);
            }

            @Override
            public void onError(int code, String msg) {
                G.e(msg);
                // The login path type is passed where other requests pass an error code, so the
                // caller sees 0 or 1 here and never the chat SDK's code.
                callback.error(type, msg);

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

    }

    /**
     * 获取短信验证码
     */
    public Disposable getCode(Map<String, Object> params, final ResultCallback callback) {
        // Success is reported with type 1, unlike most pre-login calls, which report 0.
        params.putAll(secParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_SMS_CODE, params,
                new BaseHttpCallback<RegistResultInfo>(new TypeToken<BaseResponse<RegistResultInfo>>() {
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
                        callback.success(1, result);
                    }
                });
    }

    /**
     * 提交注册
     */
    public Disposable doRegister(Map<String, Object> params, final String pwd, final ResultCallback callback) {
        // The caller passes the plain password separately from params so it can be hashed again
        // for the chat login after registration succeeds.
        params.putAll(secParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.COMMIT_REGIST, params,
                new BaseHttpCallback<LoginResultInfo>(new TypeToken<BaseResponse<LoginResultInfo>>() {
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
                        ChatDbManager.getInstance().closeDB();
                        ChatHelper.getInstance().setCurrentUserName(result.username);
                        JPushInterface.setAliasAndTags(PdcApplication.getInstance(), result.uid, null, mAliasCallback);
                        // Registration ends the same way as password login: the chat login uses
                        // the uid and the MD5 of the password, and success is reported with type
                        // 0.
                        loginChat(result.uid, MD5EncodeUtil.MD5Encode(pwd.getBytes()), callback, result, 0);


                    }
                });
    }

    /**
     * 忘记密码
     */
    public Disposable forgetPwd(final ResultCallback callback, Map<String, Object> params) {
        // The response is parsed as MoveCarResultInfo and handed to the caller unchanged with type
        // 0.
        params.putAll(secParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.POST_FORGET_PWD, params,
                new BaseHttpCallback<MoveCarResultInfo>(new TypeToken<BaseResponse<MoveCarResultInfo>>() {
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
     * 获取广告列表
     */
    public Disposable getAdList(final ResultCallback callback, String type) {
        // A new map comes from tokenParam, so no caller map is mutated. "apps" is fixed and
        // "types" selects which ad list the server returns.
        Map<String, Object> params = tokenParam();
        params.put("apps", "paodingche");
        params.put("types", type);
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_AD_LIST, params,
                new BaseHttpCallback<AdInfo>(new TypeToken<BaseResponse<AdInfo>>() {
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
     * The type value passed to success differs by request (1 here, 2 in getLastCar, 3 in
     * getService), so one callback shared by these requests can tell the result types apart.
     */
    public Disposable getTraficList(final ResultCallback callback, Map<String, Object> params) {
        params.putAll(tokenParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_TRAFFIC_POLICE_LIST, params,
                new BaseHttpCallback<TrafficListInfo>(new TypeToken<BaseResponse<TrafficListInfo>>() {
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
     * The payload is a list, so the TypeToken nests ArrayList<BestCarInfo> inside BaseResponse to
     * keep the element type for parsing.
     */
    public Disposable getLastCar(final ResultCallback callback, Map<String, Object> params) {
        params.putAll(tokenParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_HOME_BEST_CARNUM, params,
                new BaseHttpCallback<ArrayList<BestCarInfo>>(new TypeToken<BaseResponse<ArrayList<BestCarInfo>>>() {
                }) {
                    @Override
                    void OnSuccess(ArrayList<BestCarInfo> result) {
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
     * 获取客服信息
     */
    public Disposable getService(final ResultCallback callback) {
        // No extra parameters: the token map alone identifies the user.
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_SERVICE, tokenParam(),
                new BaseHttpCallback<ServiceInfo>(new TypeToken<BaseResponse<ServiceInfo>>() {
                }) {
                    @Override
                    void OnSuccess(ServiceInfo result) {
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
     * 获取测试车牌结果
     */
    public Disposable testCarNum(final ResultCallback callback, Map<String, Object> params) {
        params.putAll(tokenParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_CAR_TEST, params,
                new BaseHttpCallback<ArrayList<TestCarInfo>>(new TypeToken<BaseResponse<ArrayList<TestCarInfo>>>() {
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
     * 估价列表
     */
    public Disposable valueCarNum(final ResultCallback callback, String num) {
        // The plate number is the only field added; onStart is forwarded so the caller can show
        // progress while waiting.
        Map<String, Object> params = tokenParam();
        params.put("carnumber", num);
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_VALUE_RESULT, params,
                new BaseHttpCallback<ArrayList<ValueInfo>>(new TypeToken<BaseResponse<ArrayList<ValueInfo>>>() {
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
     * 发现话题对应的话题圈子
     */
    public Disposable getTopic(final ResultCallback callback, String id, String channelId, int mPage) {
        // Pages hold a fixed size of 10. Only channelId and the page number vary the request.
        Map<String, Object> params = tokenParam();
        params.put("count", "10");
        // The page number is sent as a string, for example 2 becomes "2".
        params.put("page", mPage + "");
        params.put("channelid", channelId);
        return HttpUtils_2.getInstance(mContext).post(NetConfig.GET_FIND_TAG_ITEM, params,
                new BaseHttpCallback<TopicItem>(new TypeToken<BaseResponse<TopicItem>>() {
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
     * 生成vin码订单
     */
    public Disposable postVINOrder(final ResultCallback callback, Map<String, Object> params) {
        params.putAll(tokenParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.POST_VIN_CHECK, params,
                new BaseHttpCallback<FindResultInfo>(new TypeToken<BaseResponse<FindResultInfo>>() {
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
     * Sends only the token parameters and returns the price info with type 0.
     */
    public Disposable getPrice(final ResultCallback callback) {
        Map<String, Object> params = tokenParam();
        return HttpUtils_2.getInstance(mContext).post(NetConfig.NEW_GET_FIND_PRICE, params,
                new BaseHttpCallback<FindPriceInfo>(new TypeToken<BaseResponse<FindPriceInfo>>() {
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
     * 会员卡列表
     */
    public Disposable getCardList(final ResultCallback callback, Map<String, Object> objectMap) {
        // The caller's map gains app_key and access_token. onStart is logged here and not
        // forwarded, so callback.start is never called for this request.
        objectMap.putAll(tokenParam());
        return HttpUtils_2.getInstance(mContext).post(NetConfig.POST_CHOOSE_CARD, objectMap,
                new BaseHttpCallback<ChooseResultInfo>(new TypeToken<BaseResponse<ChooseResultInfo>>() {
                }) {

                    @Override
                    void onStart() {
                        super.onStart();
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

    public Disposable getWordList(final ResultCallback callback, int type) {
        String url;
        // Type 0 selects the word list; any other value, including negatives, selects the emod
        // word endpoint. Both return a list of WordInfo with type 0.
        if (type == 0) {
            url = NetConfig.GET_WORD_LIST;
        } else {
            url = NetConfig.GET_EMOD_WORD;
        }
        return HttpUtils_2.getInstance(mContext).post(url, tokenParam(),
                new BaseHttpCallback<ArrayList<WordInfo>>(new TypeToken<BaseResponse<ArrayList<WordInfo>>>() {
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
     * The no-argument Handler binds to the Looper of the thread that creates this object, which is
     * where delayed alias retries run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1001 is the retry that mAliasCallback schedules; msg.obj carries the
                // alias string from the failed attempt.
                case 1001:
                    G.e("jpush", "Set alias in handler.");
                    // Passing mAliasCallback again means another timeout schedules another retry,
                    // so retries repeat every 60 seconds until the push SDK reports another code.
                    JPushInterface.setAliasAndTags(PdcApplication.getInstance(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    G.e("jpush", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Shared by all three login paths and by the retry handler. Code 0 is logged as success, 6002
     * is logged as a timeout and retried, and any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = (code, alias, tags) -> {
        String logs;
        switch (code) {
            case 0:
                logs = "Set tag and alias success";
                G.e("jpush", logs);
                break;

            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                G.e("jpush", logs);
                // 1000 * 60 gives a delay of 60000 ms, matching the 60 seconds in the log message.
                mHandler.sendMessageDelayed(
                        mHandler.obtainMessage(1001, alias), 1000 * 60);
                break;
            default:
                logs = "Failed with errorCode = " + code;
                G.e("jpush", logs);
        }

    };

}
