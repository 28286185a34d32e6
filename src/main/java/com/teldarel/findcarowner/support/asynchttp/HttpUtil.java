/*
 * Wraps one shared AsyncHttpClient and turns server calls into messages for a caller's Android
 * Handler. A public request method fills a RequestParams and passes it to one of four senders. The
 * two normal senders add app_key and app_secret and send at once. The two token senders add
 * app_key and the stored access_token from a new worker thread. Each request carries an anonymous
 * BaseJsonPaseHandler built from a TypeToken of ResponseObject<T>. Its onSuccess, onResultError
 * and, where overridden, onFailure post a what-code and an optional object to the caller's
 * Handler. The login paths then chain into a chat login and a JPush alias binding, and a private
 * Handler retries that binding.
 */
package com.teldarel.findcarowner.support.asynchttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.teldarel.findcarowner.bean.CityInfo;
import cn.teldarel.findcarowner.bean.FlowPayInfo;
import cn.teldarel.findcarowner.bean.FlowPckInfo;
import cn.teldarel.findcarowner.bean.IntrestResult;
import cn.teldarel.findcarowner.bean.TradeCarInfo;
import cn.teldarel.findcarowner.bean.TradeDetailInfo;
import cn.teldarel.findcarowner.bean.TradeResultInfo;
import cn.teldarel.findcarowner.bean.TradeTagInfo;
import cn.teldarel.findcarowner.support.http.PdcSPUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.teldarel.findcarowner.app.PdcApplication;
import com.teldarel.findcarowner.model.AdInfo;
import com.teldarel.findcarowner.model.BestCarInfo;
import com.teldarel.findcarowner.model.CarItem;
import com.teldarel.findcarowner.model.CarParentInfo;
import com.teldarel.findcarowner.model.CashItem;
import com.teldarel.findcarowner.model.Colors;
import com.teldarel.findcarowner.model.CommentInfo;
import com.teldarel.findcarowner.model.FindOrderResultInfo;
import com.teldarel.findcarowner.model.FindPriceInfo;
import com.teldarel.findcarowner.model.FindResultInfo;
import com.teldarel.findcarowner.model.FriendInfo;
import com.teldarel.findcarowner.model.LoginAuthResultInfo;
import com.teldarel.findcarowner.model.LoginResultInfo;
import com.teldarel.findcarowner.model.MedalInfo;
import com.teldarel.findcarowner.model.MoveCarRankInfo;
import com.teldarel.findcarowner.model.MoveCarResultInfo;
import com.teldarel.findcarowner.model.MoveCarShareInfo;
import com.teldarel.findcarowner.model.MsgCountInfo;
import com.teldarel.findcarowner.model.NewCarInfo;
import com.teldarel.findcarowner.model.NewDigInfo;
import com.teldarel.findcarowner.model.PostBookResult;
import com.teldarel.findcarowner.model.RegistResultInfo;
import com.teldarel.findcarowner.model.RoleInfo;
import com.teldarel.findcarowner.model.SerachResultInfo;
import com.teldarel.findcarowner.model.ServiceInfo;
import com.teldarel.findcarowner.model.StartPicInfo;
import com.teldarel.findcarowner.model.SupplyInfo;
import com.teldarel.findcarowner.model.SystemMsgInfo;
import com.teldarel.findcarowner.model.TestCarInfo;
import com.teldarel.findcarowner.model.Topic;
import com.teldarel.findcarowner.model.TopicItem;
import com.teldarel.findcarowner.model.TrafficListInfo;
import com.teldarel.findcarowner.model.UpdateInfo;
import com.teldarel.findcarowner.model.UserInfo;
import com.teldarel.findcarowner.model.UsersInfo;
import com.teldarel.findcarowner.model.ValueInfo;
import com.teldarel.findcarowner.model.ViolationCarInfo;
import com.teldarel.findcarowner.model.ViolationDetailInfo;
import com.teldarel.findcarowner.support.chat.ChatHelper;
import com.teldarel.findcarowner.support.chat.lib.ChatDbManager;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.support.common.NetConfig;
import com.teldarel.findcarowner.support.klog.KLog;
import com.teldarel.findcarowner.utils.DisplayUtil;
import com.teldarel.findcarowner.utils.MD5EncodeUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Map;

/**
 * Singleton that holds the HTTP client, the JPush retry handler and the alias callback. The
 * callers tell outcomes apart only by Message.what, so each method's code choice is part of its
 * contract with the screen that calls it. The same number can mean different things in different
 * methods: 10001 is a server error in one method and a chat login failure in another.
 */
public class HttpUtil {
    /**
     * Stays null until the first getInstance call, after which that one object serves every
     * caller.
     */
    private static HttpUtil instance;

    private HttpUtil() {
        // mClient is declared below this constructor, but Java runs field initializers before the
        // constructor body, so these settings reach the real client. Connect and response timeouts
        // are both 10000 ms. The next line allows 3 retries with 3000 ms between them, so one slow
        // call can take well over 10 seconds before a failure callback runs.
        mClient.setConnectTimeout(10000);
        mClient.setResponseTimeout(10000);
        //设置超时重连,单位是毫秒
        mClient.setMaxRetriesAndTimeout(3, 3000);
    }

    /**
     * The first call runs the constructor and the field initializers. One of those is mHandler,
     * built with the no-argument Handler constructor, which binds to the Looper of the calling
     * thread and throws on a thread that has none. So the first getInstance call has to come from
     * a thread with a Looper, such as the main thread, and the JPush retries later run on that
     * thread.
     */
    public static HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * Public and shared by every request in this class, so timeout, header or cookie changes made
     * through it or through getClient apply to all later calls.
     */
    public AsyncHttpClient mClient = new AsyncHttpClient();

    public AsyncHttpClient getClient() {
        return mClient;
    }

    /**
     * Adds app_key and app_secret to the caller's own RequestParams object and then issues the GET
     * from the calling thread. No access_token is sent. getSplash is the one method here that uses
     * it.
     */
    public void httpNormalGet(String path, RequestParams params,
                              ResponseHandlerInterface handlerInterface) {
        params.add("app_key", Constants.KEY);
        params.add("app_secret", Constants.SECRECT);
        mClient.get(path, params, handlerInterface);
    }

    /**
     * POST form of httpNormalGet, with the same two keys and no token. It is used by the phone
     * login, WeChat login, SMS code, forgotten-password, registration and area requests.
     */
    public void httpNormalPost(String path, RequestParams params,
                               ResponseHandlerInterface handlerInterface) {
        params.add("app_key", Constants.KEY);
        params.add("app_secret", Constants.SECRECT);
        mClient.post(path, params, handlerInterface);
    }

    /**
     * Each call starts a fresh Thread, so the stored token is read when that thread runs, not when
     * the method is called. app_secret is not added here. The params object is changed on the
     * worker thread, so a caller should not reuse or change it after this call. The response
     * handler object is still created on the caller's thread, because it is built as an argument
     * before the thread starts.
     */
    public void httpTokenPost(final String path, final RequestParams params,
                              final ResponseHandlerInterface handlerInterface) {
        new Thread() {
            public void run() {
                // Thread.run with no target Runnable does nothing, so this call has no effect on
                // the work below.
                super.run();
                params.add("app_key", Constants.KEY);
                // The token comes from PdcSPUtils at this moment. A token saved after the call but
                // before the thread runs is the one that gets sent.
                params.add("access_token", PdcSPUtils.getToken());
                mClient.post(path, params, handlerInterface);
            }

            ;
        }.start();

    }


    /**
     * GET form of httpTokenPost, with the same per-call thread and the same timing for reading the
     * token. getCarList is its only caller in this class.
     */
    public void httpNormalTokenGet(final String path, final RequestParams params,
                                   final ResponseHandlerInterface handlerInterface) {
        new Thread() {
            public void run() {
                super.run();
                params.add("app_key", Constants.KEY);
                params.add("access_token", PdcSPUtils.getToken());
                mClient.get(path, params, handlerInterface);
            }
        }.start();
    }

    /**
     * Fetches the car list with a token GET and reports through DisplayUtil.sendMsg: 1003 with the
     * list, -103 with the error text, or 500 with no object when the request fails.
     */
    public void getCarList(RequestParams requestParams, final Handler handler, final Activity activity) {
        httpNormalTokenGet(NetConfig.GET_CAR_URL, requestParams,
                new BaseJsonPaseHandler<ArrayList<CarParentInfo>>(
                        new TypeToken<ResponseObject<ArrayList<CarParentInfo>>>() {
                        }) {
                    @Override
                    protected void onSuccess(ArrayList<CarParentInfo> result) {
                        // The result is an ArrayList<CarParentInfo>, parsed through the TypeToken
                        // above, and it is passed on unchanged.
                        DisplayUtil.sendMsg(1003, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(-103, errorMsg, handler);
                    }

                    // This overrides the byte[] form of onFailure, while the other failure
                    // handlers in this class override the String form. A change to one of them
                    // does not carry over to the other.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBytes, Throwable throwable) {
                        // The base failure handling runs first, then 500 is sent with a null
                        // object, so the caller cannot see the status code or the exception.
                        super.onFailure(statusCode, headers, responseBytes, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    // This returns the caller's activity to the base handler. Most other methods
                    // here return null.
                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Sends an empty token POST. On success it posts 10000 with the FindPriceInfo. On an error
     * result it posts 10001 with no object, so the server's message is dropped. There is no
     * onFailure override, so this class sends the handler nothing when the request fails.
     */
    public void DoGetFindPrice(final Handler handler) {
        RequestParams requestParams = new RequestParams();
        httpTokenPost(NetConfig.NEW_GET_FIND_PRICE, requestParams,
                new BaseJsonPaseHandler<FindPriceInfo>(
                        new TypeToken<ResponseObject<FindPriceInfo>>() {
                        }) {

                    @Override
                    protected void onSuccess(FindPriceInfo result) {
                        Message message = handler.obtainMessage(10000, result);
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message message = handler.obtainMessage(10001);
                        handler.sendMessage(message);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }

                });
    }


    /**
     * Posts 10000 with the MoveCarRankInfo on success. Error results are ignored and failures are
     * not overridden, so on any problem the handler simply gets no message.
     */
    public void DoGetRanking(final Handler handler) {
        RequestParams requestParams = new RequestParams();
        httpTokenPost(NetConfig.MOVE_CAR_RANKING, requestParams,
                new BaseJsonPaseHandler<MoveCarRankInfo>(
                        new TypeToken<ResponseObject<MoveCarRankInfo>>() {
                        }) {

                    @Override
                    protected void onSuccess(MoveCarRankInfo result) {
                        Message message = handler.obtainMessage(10000, result);
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }

                });
    }

    /**
     * Uses the normal GET with app_secret and no token, so it works before anyone logs in. Success
     * sends 1003 with the StartPicInfo through DisplayUtil. Errors produce nothing.
     */
    public void getSplash(RequestParams requestParams, final Handler handler) {
        httpNormalGet(NetConfig.GET_SPLASH_IMG, requestParams,
                new BaseJsonPaseHandler<StartPicInfo>(
                        new TypeToken<ResponseObject<StartPicInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(StartPicInfo result) {
                        DisplayUtil.sendMsg(1003, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Phone-password login in two stages. The server login must succeed first. Then the chat SDK
     * login runs, and only its outcome produces the success message. The caller keeps pwd in plain
     * form until it is hashed for the chat login below.
     */
    public void DoPhoneLogin(final String pwd, RequestParams requestParams, final Handler handler) {
        httpNormalPost(NetConfig.LOGIN_PATH, requestParams,
                new BaseJsonPaseHandler<LoginResultInfo>(
                        new TypeToken<ResponseObject<LoginResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final LoginResultInfo result) {
                        // The chat database is closed before the new user name is set, so a
                        // previous user's database is not left open under the new name.
                        ChatDbManager.getInstance().closeDB();
                        ChatHelper.getInstance().setCurrentUserName(result.username);
                        // Binds the JPush alias to the server uid with null tags. If JPush reports
                        // code 6002, mAliasCallback schedules another attempt after 60 seconds.
                        JPushInterface.setAliasAndTags(PdcApplication.getInstance(), result.uid, null,
                                mAliasCallback);
                        // The chat password is the MD5 of pwd.getBytes(), which uses the platform
                        // default charset, and the chat user id is result.uid. Because result is a
                        // LoginResultInfo, the LoginResultInfo overload of loginChat is chosen, so
                        // the caller gets 10000 with the result or 10001 from the chat step.
                        loginChat(result.uid, MD5EncodeUtil.MD5Encode(pwd.getBytes()), handler,
                                result);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        // A server-side login error also posts 10001 with no object, the same as a
                        // chat login failure, so the caller cannot tell the two apart.
                        Message message = handler.obtainMessage(10001);
                        handler.sendMessage(message);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * WeChat login. It follows the same path as the phone login, but the chat credentials come
     * from the server response (easemobuid and easemobpwd) and are not derived from a password.
     * The JPush alias is still the server uid.
     */
    public void DoWetchatLogin(RequestParams requestParams, final Handler handler) {
        httpNormalPost(NetConfig.WECHAT_LOGIN, requestParams,
                new BaseJsonPaseHandler<LoginAuthResultInfo>(
                        new TypeToken<ResponseObject<LoginAuthResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final LoginAuthResultInfo result) {
                        ChatDbManager.getInstance().closeDB();
                        ChatHelper.getInstance().setCurrentUserName(result.username);
                        JPushInterface.setAliasAndTags(PdcApplication.getInstance(), result.uid, null,
                                mAliasCallback);
                        // result is a LoginAuthResultInfo, so the other loginChat overload runs.
                        // Chat success posts 10007 and chat failure posts 10008, while the server
                        // error below posts 10001. A caller of this method therefore needs to
                        // handle three codes.
                        loginChat(result.easemobuid, result.easemobpwd, handler,
                                result);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message message = handler.obtainMessage(10001);
                        handler.sendMessage(message);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });

    }

    /**
     * Chat login for the WeChat and bind-phone flows. On success it loads the chat groups and
     * conversations and posts 10007 with the server result. On error it posts 10008 with no
     * object. The two overloads differ only in the parameter type and in these codes, and Java
     * picks the overload from the result's static type at compile time.
     */
    private void loginChat(String uid, String pwd, final Handler handler,
                           final LoginAuthResultInfo result) {
        EMClient.getInstance().login(uid, pwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Groups and conversations are loaded before the message is queued, so the screen
                // that handles 10007 finds them already loaded.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);

            }

            // Progress updates from the chat login are ignored.
            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Named message2 because the parameter is already called message. The chat error
                // code and text are not forwarded.
                Message message2 = handler.obtainMessage(10008);
                handler.sendMessage(message2);
            }
        });

    }

    /**
     * Chat login for the phone-login and registration flows: 10000 with the LoginResultInfo on
     * success, and 10001 with no object on any chat error.
     */
    private void loginChat(String uid, String pwd, final Handler handler,
                           final LoginResultInfo result) {
        EMClient.getInstance().login(uid, pwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Same loading order as the other overload: groups and conversations first, then
                // the success message.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Message message2 = handler.obtainMessage(10001);
                handler.sendMessage(message2);
            }
        });

    }

    /**
     * Requests an SMS code with the normal POST and no token. It posts 10005 with the
     * RegistResultInfo, or 10008 with the server's error text. Transport failures are not
     * overridden, so they send the handler nothing.
     */
    public void DoGetIdentifyCode(RequestParams requestParams, final Handler handler) {
        httpNormalPost(NetConfig.GET_SMS_CODE, requestParams,
                new BaseJsonPaseHandler<RegistResultInfo>(
                        new TypeToken<ResponseObject<RegistResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(RegistResultInfo result) {
                        Message msg = handler.obtainMessage(10005, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10008, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Binds a phone to the logged-in account. On server success it logs out of chat first, then
     * logs back in with the chat credentials the server returned. activity must be non-null,
     * because the relogin is sent to its UI thread. If the chat logout fails, 10008 is posted
     * with no obj.
     */
    public void DoPostBindPhone(RequestParams requestParams, final String pwd,
                                final Handler handler, final Activity activity) {
        // Uses the token POST because this changes the logged-in account. The server result
        // carries the new chat credentials that the relogin uses.
        httpTokenPost(NetConfig.POST_BIND, requestParams,
                new BaseJsonPaseHandler<LoginAuthResultInfo>(
                        new TypeToken<ResponseObject<LoginAuthResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final LoginAuthResultInfo result) {
                        // The relogin starts only inside the logout's success callback, so the new
                        // chat login never overlaps the old session.
                        ChatHelper.getInstance().logout(false, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // result is a LoginAuthResultInfo, so success reaches the
                                        // handler as 10007 and a chat login error as 10008 with no
                                        // object.
                                        loginChat(result.easemobuid, result.easemobpwd, handler,
                                                result);
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, String message) {
                                Message msg = handler.obtainMessage(10008);
                                handler.sendMessage(msg);
                            }
                        });
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        // Unlike the logout-failure path, this 10001 carries the server's error
                        // text as obj.
                        Message msg = handler.obtainMessage(10001, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Saves profile changes with the token POST. It posts 10007 with the returned LoginResultInfo,
     * or 10008 with the error text. There is no 500 on a request failure.
     */
    public void editUserInfo(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.EDIT_USER_INFO, requestParams,
                new BaseJsonPaseHandler<LoginResultInfo>(
                        new TypeToken<ResponseObject<LoginResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(LoginResultInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10008, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Resets a forgotten password with the normal POST and no token. It posts 10000 with the
     * result or 10001 with the error text.
     */
    public void DoPostEditForgetPwd(RequestParams requestParams, final Handler handler) {
        httpNormalPost(NetConfig.POST_FORGET_PWD, requestParams,
                new BaseJsonPaseHandler<MoveCarResultInfo>(
                        new TypeToken<ResponseObject<MoveCarResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(MoveCarResultInfo result) {
                        Message msg = handler.obtainMessage(10000, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10001, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }

                });
    }

    /**
     * Token POST that posts 10007 with the CashItem, or 10008 with the error text.
     */
    public void getCashList(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.GET_CASH_LIST, requestParams,
                new BaseJsonPaseHandler<CashItem>(
                        new TypeToken<ResponseObject<CashItem>>() {
                        }) {
                    @Override
                    protected void onSuccess(CashItem result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10008, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Registration. It matches the phone login step by step, except that no JPush alias is set
     * here. The chat password is again the MD5 of pwd.getBytes(), so the caller receives 10000 or
     * 10001 from the chat step, and 10001 with the server's error text from the server step.
     */
    public void DoPostRegist(RequestParams requestParams, final String pwd, final Handler handler) {
        httpNormalPost(NetConfig.COMMIT_REGIST, requestParams,
                new BaseJsonPaseHandler<LoginResultInfo>(
                        new TypeToken<ResponseObject<LoginResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final LoginResultInfo result) {
                        ChatDbManager.getInstance().closeDB();
                        ChatHelper.getInstance().setCurrentUserName(result.username);
                        loginChat(result.uid, MD5EncodeUtil.MD5Encode(pwd.getBytes()), handler,
                                result);

                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10001, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Token POST that posts 10000 with the MoveCarResultInfo, or 10001 with the error text.
     */
    public void supplyCash(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.POST_SUPPLY, requestParams,
                new BaseJsonPaseHandler<MoveCarResultInfo>(
                        new TypeToken<ResponseObject<MoveCarResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final MoveCarResultInfo result) {
                        Message msg = handler.obtainMessage(10000, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10001, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * The caller chooses the endpoint path, and the reply is parsed as UsersInfo whatever the
     * path. It pairs 10007 for success with 10001 for errors, a different pair from most 10007
     * methods, which use 10008.
     */
    public void getUserList(String path, RequestParams requestParams, final Handler handler) {
        httpTokenPost(path, requestParams,
                new BaseJsonPaseHandler<UsersInfo>(
                        new TypeToken<ResponseObject<UsersInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(UsersInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10001, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Posts 10007 with the UsersInfo on success. Errors and request failures send the handler
     * nothing.
     */
    public void getFollowList(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.GET_ATTENTION_LIST, requestParams,
                new BaseJsonPaseHandler<UsersInfo>(
                        new TypeToken<ResponseObject<UsersInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(UsersInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Posts 10007 with the MoveCarShareInfo on success.
     */
    public void sendTopic(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.SEND_WEIBO, requestParams,
                new BaseJsonPaseHandler<MoveCarShareInfo>(
                        new TypeToken<ResponseObject<MoveCarShareInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(MoveCarShareInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                        // The error object joins the numeric code and the text with a bar, so code
                        // 4001 with text "x" arrives as the String "4001|x", and the caller has to
                        // split it to recover the code.
                        Message msg = handler.obtainMessage(10008, code + "|" + errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * On success this posts 11111 with the PostBookResult. Errors use the same "code|message"
     * String as sendTopic.
     */
    public void postAuthCar(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.POST_CAR_DETAIL, requestParams,
                new BaseJsonPaseHandler<PostBookResult>(
                        new TypeToken<ResponseObject<PostBookResult>>() {
                        }) {
                    @Override
                    protected void onSuccess(PostBookResult result) {
                        Message msg = handler.obtainMessage(11111, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                        Message msg = handler.obtainMessage(10008, code + "|" + errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Token POST that posts 10000 with the PostBookResult, or 10001 with the error text.
     */
    public void updateCar(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.POST_CAR_INFO, requestParams,
                new BaseJsonPaseHandler<PostBookResult>(
                        new TypeToken<ResponseObject<PostBookResult>>() {
                        }) {
                    @Override
                    protected void onSuccess(PostBookResult result) {
                        Message msg = handler.obtainMessage(10000, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10001, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Posts 1003 with the ViolationDetailInfo. Errors and failures send the handler nothing.
     */
    public void getViolationDetail(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.GET_VIOLATION_ITEM_LIST, requestParams,
                new BaseJsonPaseHandler<ViolationDetailInfo>(
                        new TypeToken<ResponseObject<ViolationDetailInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final ViolationDetailInfo result) {
                        Message msg = handler.obtainMessage(1003, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Success posts 1003. Server errors also post 1003, with the message, so the caller reloads
     * the list and a row it already removed comes back.
     */
    public void deleteRecord(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.POST_DELETE_VIOLATION, requestParams,
                new BaseJsonPaseHandler<MoveCarResultInfo>(
                        new TypeToken<ResponseObject<MoveCarResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final MoveCarResultInfo result) {
                        Message msg = handler.obtainMessage(1003, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        // Both outcomes use what 1003, so a handler that needs to know which one
                        // happened has to check obj: a MoveCarResultInfo on success, a String on
                        // error.
                        Message msg = handler.obtainMessage(1003, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Posts 10000 with the car list the server returns after the delete, or 10001 with the error
     * text.
     */
    public void deleteCar(RequestParams requestParams, final Handler handler,
                          final Activity activity) {
        httpTokenPost(NetConfig.DELETE_CAR, requestParams,
                new BaseJsonPaseHandler<ArrayList<CarItem>>(
                        new TypeToken<ResponseObject<ArrayList<CarItem>>>() {
                        }) {
                    @Override
                    protected void onSuccess(ArrayList<CarItem> result) {
                        Message msg = handler.obtainMessage(10000, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10001, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Token POST that posts 10000 with the SupplyInfo, or 10001 with the error text.
     */
    public void saveAccount(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.POST_ACCOUNT_TIPS, requestParams,
                new BaseJsonPaseHandler<SupplyInfo>(
                        new TypeToken<ResponseObject<SupplyInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final SupplyInfo result) {
                        Message msg = handler.obtainMessage(10000, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10001, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }


    /**
     * Topic list for a path the caller chooses, reported through DisplayUtil.sendMsg: 10000 with
     * the TopicItem, 10001 with the error text, 500 on a request failure. The other DoHomeTopic
     * overload has a fixed path and uses -103 for errors.
     */
    public void DoHomeTopic(final String path, RequestParams requestParams,
                            final Handler handler, final Activity activity) {
        httpTokenPost(path, requestParams,
                new BaseJsonPaseHandler<TopicItem>(
                        new TypeToken<ResponseObject<TopicItem>>() {
                        }) {
                    @Override
                    protected void onSuccess(TopicItem result) {
                        DisplayUtil.sendMsg(10000, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(10001, errorMsg, handler);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // Base failure handling runs before 500 is sent, and the status and
                        // exception are not passed to the caller.
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Sends the topic id with isdel set to "1". It posts 1005 with the result or -103 with the
     * error text, both through DisplayUtil.
     */
    public void deleteTopic(final String id, final Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("isdel", "1");
        httpTokenPost(NetConfig.POST_DETELTE_TOPIC, requestParams,
                new BaseJsonPaseHandler<MoveCarResultInfo>(
                        new TypeToken<ResponseObject<MoveCarResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final MoveCarResultInfo result) {
                        DisplayUtil.sendMsg(1005, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(-103, errorMsg, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }


    /**
     * Fire-and-forget: both callbacks are empty and there is no handler, so the caller learns
     * nothing about the outcome.
     */
    public void recommendTopic(String id) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("tid", id);
        httpTokenPost(NetConfig.POST_RECOMMAND, requestParams,
                new BaseJsonPaseHandler<LoginAuthResultInfo>(
                        new TypeToken<ResponseObject<LoginAuthResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final LoginAuthResultInfo result) {
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });

    }


    /**
     * Posts only the uid to the path the caller gives. The result is parsed as a String and then
     * ignored, as are errors.
     */
    public void attend(String path, String uid) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        this.httpTokenPost(path, requestParams,
                new BaseJsonPaseHandler<String>(
                        new TypeToken<ResponseObject<String>>() {
                        }) {
                    @Override
                    protected void onSuccess(final String result) {
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Success posts 10005 without the result object. Only postFindCarOrder and postTradeOrder include
     * it. Errors post 10006 with the message, and request failures post 500.
     */
    public void postOrder(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.POST_FIND_ORDER, requestParams,
                new BaseJsonPaseHandler<FindOrderResultInfo>(
                        new TypeToken<ResponseObject<FindOrderResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final FindOrderResultInfo result) {
                        // obtainMessage with only a what-code leaves obj null.
                        Message msg = handler.obtainMessage(10005);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                        Message msg = handler.obtainMessage(10006, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Message msg = handler.obtainMessage(500);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }


    /**
     * Posts 10005 with the FindResultInfo, 10006 with the error text, or 500 with no object when
     * the request fails. The failure message uses handler.obtainMessage directly, not DisplayUtil.
     */
    public void postFindCarOrder(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.SUBMIT_POST_FIND_CAR, requestParams,
                new BaseJsonPaseHandler<FindResultInfo>(
                        new TypeToken<ResponseObject<FindResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final FindResultInfo result) {
                        Message msg = handler.obtainMessage(10005, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                        Message msg = handler.obtainMessage(10006, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Message msg = handler.obtainMessage(500);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }


    /**
     * Same code scheme as postFindCarOrder, with a TradeResultInfo on success.
     */
    public void postTradeOrder(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.POST_ADD_TRADE, requestParams,
                new BaseJsonPaseHandler<TradeResultInfo>(
                        new TypeToken<ResponseObject<TradeResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final TradeResultInfo result) {
                        // Success carries the TradeResultInfo as obj under 10005.
                        Message msg = handler.obtainMessage(10005, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                        Message msg = handler.obtainMessage(10006, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Message msg = handler.obtainMessage(500);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }


    /**
     * Posts 1003 with the list of BestCarInfo through DisplayUtil. On an error result it sends
     * -103 with a null object, so the server's text is not passed on.
     */
    public void getBestCarNum(RequestParams requestParams, final Handler handler,
                              final Activity activity) {
        httpTokenPost(NetConfig.GET_HOME_BEST_CARNUM, requestParams,
                new BaseJsonPaseHandler<ArrayList<BestCarInfo>>(
                        new TypeToken<ResponseObject<ArrayList<BestCarInfo>>>() {
                        }) {
                    @Override
                    protected void onSuccess(ArrayList<BestCarInfo> result) {
                        DisplayUtil.sendMsg(1003, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(-103, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }


    /**
     * Sends 10005 with the TrafficListInfo. Error results are ignored and failures are not
     * overridden.
     */
    public void getTrafficPoliceList(RequestParams requestParams, final Handler handler,
                                     final Activity activity) {
        httpTokenPost(NetConfig.GET_TRAFFIC_POLICE_LIST, requestParams,
                new BaseJsonPaseHandler<TrafficListInfo>(
                        new TypeToken<ResponseObject<TrafficListInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final TrafficListInfo result) {
                        DisplayUtil.sendMsg(10005, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Sends 10000 with the list of AdInfo through DisplayUtil. Errors and failures produce
     * nothing.
     */
    public void getHomeBanner(RequestParams requestParams, final Handler handler,
                              final Activity activity) {
        this.httpTokenPost(NetConfig.GET_ADVERTAISE_LIST, requestParams,
                new BaseJsonPaseHandler<ArrayList<AdInfo>>(
                        new TypeToken<ResponseObject<ArrayList<AdInfo>>>() {
                        }) {
                    @Override
                    protected void onSuccess(ArrayList<AdInfo> result) {
                        DisplayUtil.sendMsg(10000, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Looks up a plate by passing cardNum as the carnumber parameter. It sends 10005 with the list
     * of ValueInfo, -103 with no object on an error result, or 500 on a request failure.
     */
    public void getValueResult(String cardNum, final Handler handler, final Activity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("carnumber", cardNum);
        httpTokenPost(NetConfig.GET_VALUE_RESULT, requestParams,
                new BaseJsonPaseHandler<ArrayList<ValueInfo>>(
                        new TypeToken<ResponseObject<ArrayList<ValueInfo>>>() {
                        }) {
                    @Override
                    protected void onSuccess(ArrayList<ValueInfo> result) {
                        DisplayUtil.sendMsg(10005, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(-103, null, handler);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Same request-and-reply shape as getValueResult, but the caller supplies all parameters.
     * Success uses 1003 instead of 10005, and -103 carries the error text.
     */
    public void digValueCarNum(RequestParams requestParams, final Handler handler,
                               final Activity activity) {
        httpTokenPost(NetConfig.DIG_CAR_NUM, requestParams,
                new BaseJsonPaseHandler<ArrayList<ValueInfo>>(
                        new TypeToken<ResponseObject<ArrayList<ValueInfo>>>() {
                        }) {
                    @Override
                    protected void onSuccess(ArrayList<ValueInfo> result) {
                        DisplayUtil.sendMsg(1003, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(-103, errorMsg, handler);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }


    /**
     * Sends 1003 with the list of TestCarInfo, -103 with the error text, or 500 on a request
     * failure.
     */
    public void startTest(RequestParams requestParams, final Handler handler,
                          final Activity activity) {
        httpTokenPost(NetConfig.GET_CAR_TEST, requestParams,
                new BaseJsonPaseHandler<ArrayList<TestCarInfo>>(
                        new TypeToken<ResponseObject<ArrayList<TestCarInfo>>>() {
                        }) {
                    @Override
                    protected void onSuccess(ArrayList<TestCarInfo> result) {
                        DisplayUtil.sendMsg(1003, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(-103, errorMsg, handler);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Sends 1003 with the TopicItem, -103 with the error text, or 500 on a request failure.
     */
    public void getDiscoveryList(RequestParams requestParams, final Handler handler,
                                 final Activity activity) {
        httpTokenPost(NetConfig.GET_DISCOVERY_LIST, requestParams,
                new BaseJsonPaseHandler<TopicItem>(
                        new TypeToken<ResponseObject<TopicItem>>() {
                        }) {
                    @Override
                    protected void onSuccess(TopicItem result) {
                        DisplayUtil.sendMsg(1003, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(-103, errorMsg, handler);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });

    }

    /**
     * Same codes and payload type as getDiscoveryList; only the endpoint differs.
     */
    public void getFindTagList(RequestParams requestParams, final Handler handler,
                               final Activity activity) {
        httpTokenPost(NetConfig.GET_FIND_TAG_ITEM, requestParams,
                new BaseJsonPaseHandler<TopicItem>(
                        new TypeToken<ResponseObject<TopicItem>>() {
                        }) {
                    @Override
                    protected void onSuccess(TopicItem result) {
                        DisplayUtil.sendMsg(1003, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(-103, errorMsg, handler);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Sends 1003 with the list of SystemMsgInfo, -103 with the error text, or 500 on a request
     * failure. The failure override comes after getActivity here, but the order of overrides has
     * no effect.
     */
    public void getSystemList(RequestParams requestParams, final Handler handler,
                              final Activity activity) {
        httpTokenPost(NetConfig.SYSTEM_MESSAGE_LIST, requestParams,
                new BaseJsonPaseHandler<ArrayList<SystemMsgInfo>>(
                        new TypeToken<ResponseObject<ArrayList<SystemMsgInfo>>>() {
                        }) {
                    @Override
                    protected void onSuccess(ArrayList<SystemMsgInfo> result) {
                        DisplayUtil.sendMsg(1003, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(-103, errorMsg, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }
                });
    }

    /**
     * Posts 10007 with the MoveCarShareInfo or 10008 with the error text through the handler
     * directly. The 500 on a request failure goes through DisplayUtil.
     */
    public void sendNewMoveCar(RequestParams requestParams, final Handler handler,
                               final Activity activity) {
        httpTokenPost(NetConfig.NEW_MOVE_CAR, requestParams,
                new BaseJsonPaseHandler<MoveCarShareInfo>(
                        new TypeToken<ResponseObject<MoveCarShareInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(MoveCarShareInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10008, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }
 
    /**
     * Sends the topic id as id and posts 10005 with the Topic, 10006 with the error text, or 500
     * on a request failure.
     */
    public void getTopicDetail(String tid, final Handler handler, final Activity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", tid);
        httpTokenPost(NetConfig.NEW_TOPIC_DETAIL, requestParams,
                new BaseJsonPaseHandler<Topic>(
                        new TypeToken<ResponseObject<Topic>>() {
                        }) {
                    @Override
                    protected void onSuccess(Topic result) {
                        Message msg = handler.obtainMessage(10005, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message message = handler.obtainMessage(10006, errorMsg);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Posts 1003 with the NewDigInfo, -103 with the error text, or 500 on a request failure.
     */
    public void getDigList(RequestParams requestParams, final Handler handler,
                           final Activity activity) {
        httpTokenPost(NetConfig.NEW_TOPIC_DIG_LIST, requestParams,
                new BaseJsonPaseHandler<NewDigInfo>(
                        new TypeToken<ResponseObject<NewDigInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(NewDigInfo result) {
                        Message message = handler.obtainMessage(1003, result);
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message message = handler.obtainMessage(-103, errorMsg);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Posts 10000 with the CommentInfo, 10001 with the error text, or 500 on a request failure.
     */
    public void getCommends(RequestParams requestParams, final Handler handler,
                            final Activity activity) {
        httpTokenPost(NetConfig.NEW_TOPIC_COMMENTS, requestParams,
                new BaseJsonPaseHandler<CommentInfo>(
                        new TypeToken<ResponseObject<CommentInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(CommentInfo result) {
                        Message msg = handler.obtainMessage(10000, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10001, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Sends tid and the caller's isShow value under the recomment key. The outcome is ignored and
     * there is no handler to report to.
     */
    public void showComment(final String tid, final String isShow) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("tid", tid);
        requestParams.put("recomment", isShow);
        httpTokenPost(NetConfig.NEW_SHOW_COMMENT, requestParams,
                new BaseJsonPaseHandler<String>(new TypeToken<ResponseObject<String>>() {
                }) {
                    @Override
                    protected void onSuccess(String result) {
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Posts 10007 with the MoveCarResultInfo, 10008 with the error text, or 500 on a request
     * failure.
     */
    public void bidTopic(RequestParams requestParams, final Handler handler,
                         final Activity activity) {
        httpTokenPost(NetConfig.POST_BID_TOPIC, requestParams,
                new BaseJsonPaseHandler<MoveCarResultInfo>(
                        new TypeToken<ResponseObject<MoveCarResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(MoveCarResultInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10008, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Sends uid and posts 10007 with the UserInfo, 10008 with the error text, or 500 on a request
     * failure.
     */
    public void DoGetUserInfo(String uid, final Handler handler, final Activity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        httpTokenPost(NetConfig.NEW_USER_DETAIL, requestParams,
                new BaseJsonPaseHandler<UserInfo>(
                        new TypeToken<ResponseObject<UserInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(UserInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10008, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * The handler comes first in the parameter list here, unlike most methods. It posts 10007 with
     * the MedalInfo, 10008 with the error text, or 500 on a request failure.
     */
    public void getMedalLsit(final Handler handler, RequestParams requestParams,
                             final Activity activity) {
        httpTokenPost(NetConfig.GET_MEDAL_LIST, requestParams,
                new BaseJsonPaseHandler<MedalInfo>(
                        new TypeToken<ResponseObject<MedalInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(MedalInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10008, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Success uses 1003, not the 10007 of the nearby medal and user methods, while errors use
     * 10008 with the text and request failures use 500.
     */
    public void getRoleList(final Handler handler, RequestParams requestParams,
                            final Activity activity) {
        this.httpTokenPost(NetConfig.GET_ROLE_LIST, requestParams,
                new BaseJsonPaseHandler<RoleInfo>(
                        new TypeToken<ResponseObject<RoleInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(RoleInfo result) {
                        Message msg = handler.obtainMessage(1003, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10008, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * The server's reply and errors are ignored, so the caller is not told whether the medal was
     * given, even though it passes a handler.
     */
    public void giveMedal(RequestParams requestParams, final Handler handler,
                          final Activity activity) {
        httpTokenPost(NetConfig.GIVE_MEDAL_TO_USER, requestParams,
                new BaseJsonPaseHandler<String>(
                        new TypeToken<ResponseObject<String>>() {
                        }) {
                    @Override
                    protected void onSuccess(String result) {

                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Topic list for the fixed user-topic endpoint: 10000 with the TopicItem, -103 with the error
     * text, or 500 on a request failure. The other overload sends 10001 for errors.
     */
    public void DoHomeTopic(RequestParams requestParams, final Handler handler,
                            final Activity activity) {
        httpTokenPost(NetConfig.NEW_USER_TOPIC_LIST, requestParams,
                new BaseJsonPaseHandler<TopicItem>(
                        new TypeToken<ResponseObject<TopicItem>>() {
                        }) {
                    @Override
                    protected void onSuccess(TopicItem result) {
                        Message msg = handler.obtainMessage(10000, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(-103, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * carId goes out under the uid key. It posts 10007 with the NewCarInfo or -103 with the error
     * text. There is no failure override, so a transport failure sends the handler nothing.
     */
    public void DoGetCarInfo(String carId, final Handler handler, final Activity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", carId);
        httpTokenPost(NetConfig.NEW_CAR_HEAD_INFO, requestParams,
                new BaseJsonPaseHandler<NewCarInfo>(new TypeToken<ResponseObject<NewCarInfo>>() {
                }) {
                    @Override
                    protected void onSuccess(NewCarInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(-103, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Sends 10000 with the TopicItem, 10001 with the error text, or 500 on a request failure, all
     * through DisplayUtil.
     */
    public void getAboutCarTopic(RequestParams requestParams, final Handler handler,
                                 final Activity activity) {
        httpTokenPost(NetConfig.NEW_GET_CARSHOW, requestParams,
                new BaseJsonPaseHandler<TopicItem>(
                        new TypeToken<ResponseObject<TopicItem>>() {
                        }) {
                    @Override
                    protected void onSuccess(TopicItem result) {
                        DisplayUtil.sendMsg(10000, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(10001, errorMsg, handler);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Empty token POST that posts 10000 with the FriendInfo. Errors and failures send the handler
     * nothing.
     */
    public void DoGetFriendList(final Handler handler, final Activity activity) {
        RequestParams requestParams = new RequestParams();
        httpTokenPost(NetConfig.GET_FRIEND_HOT_LABLE, requestParams,
                new BaseJsonPaseHandler<FriendInfo>(
                        new TypeToken<ResponseObject<FriendInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(FriendInfo result) {
                        Message msg = handler.obtainMessage(10000, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Posts 10007 with the SerachResultInfo, -103 with the error text, or 500 on a request
     * failure.
     */
    public void doSearch(RequestParams requestParams, final Handler handler,
                         final Activity activity) {
        this.httpTokenPost(NetConfig.GET_SERACH_RESULT, requestParams,
                new BaseJsonPaseHandler<SerachResultInfo>(
                        new TypeToken<ResponseObject<SerachResultInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(SerachResultInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message message = handler.obtainMessage(-103, errorMsg);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return activity;
                    }
                });
    }

    /**
     * Sends tid and digtype. The reply is parsed as a Map from String to Integer and posted under
     * 11111, with the map keys as the server returns them. Errors are ignored.
     */
    public void diaTopic(String topicId, String diaType, final Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("tid", topicId);
        requestParams.put("digtype", diaType);
        httpTokenPost(NetConfig.NEW_DIG_TOPIC, requestParams,
                new BaseJsonPaseHandler<Map<String, Integer>>(
                        new TypeToken<ResponseObject<Map<String, Integer>>>() {
                        }) {
                    @Override
                    protected void onSuccess(Map<String, Integer> result) {
                        Message msg = handler.obtainMessage(11111, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Sends the message id as pmid and ignores the reply, so a failure here leaves the caller's
     * state unchanged.
     */
    public void isResdMsg(String id) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pmid", id);
        httpTokenPost(NetConfig.ISREAD_SYSTEM_MSG, requestParams,
                new BaseJsonPaseHandler<String>(
                        new TypeToken<ResponseObject<String>>() {
                        }) {
                    @Override
                    protected void onSuccess(String result) {

                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Sends a fixed appverid string, plus the user id read from PdcSPUtils on the calling thread.
     * The token, by contrast, is read later on the worker thread. It posts 1118 with the
     * UpdateInfo or 10008 with the error text.
     */
    public void checkVersion(final Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("appverid", "59");
        requestParams.put("uid", PdcSPUtils.getUserId());
        httpTokenPost(NetConfig.APP_VERSION, requestParams,
                new BaseJsonPaseHandler<UpdateInfo>(
                        new TypeToken<ResponseObject<UpdateInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(UpdateInfo result) {
                        Message msg = handler.obtainMessage(1118, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(10008, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Empty token POST that posts 10000 with the list of CarItem. Errors are ignored.
     */
    public void DoGetCarList(final Handler handler) {
        RequestParams requestParams = new RequestParams();
        httpTokenPost(NetConfig.GET_CARLIST, requestParams,
                new BaseJsonPaseHandler<ArrayList<CarItem>>(
                        new TypeToken<ResponseObject<ArrayList<CarItem>>>() {
                        }) {
                    @Override
                    protected void onSuccess(final ArrayList<CarItem> result) {
                        Message msg = handler.obtainMessage(10000, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Posts 1003 with the MsgCountInfo. Errors and failures send the handler nothing, so a count
     * the caller already shows stays unchanged.
     */
    public void getSysTemCount(final Handler handler) {
        RequestParams requestParams = new RequestParams();
        httpTokenPost(NetConfig.GET_SYSTEM_MSG_COUNT, requestParams,
                new BaseJsonPaseHandler<MsgCountInfo>(
                        new TypeToken<ResponseObject<MsgCountInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(MsgCountInfo result) {
                        Message msg = handler.obtainMessage(1003, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * The result is a plain String, and it is sent as obj with 10000. Errors send 10001 with the
     * text and request failures send 500, all through DisplayUtil.
     */
    public void saveRole(final Handler handler, RequestParams requestParams) {
        httpTokenPost(NetConfig.GIVE_ROLE, requestParams,
                new BaseJsonPaseHandler<String>(
                        new TypeToken<ResponseObject<String>>() {
                        }) {
                    @Override
                    protected void onSuccess(String result) {
                        DisplayUtil.sendMsg(10000, result, handler);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        DisplayUtil.sendMsg(10001, errorMsg, handler);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DisplayUtil.sendMsg(500, null, handler);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Empty token POST that posts 10007 with the ServiceInfo. Errors are ignored.
     */
    public void getService(final Handler handler, final Activity activity) {
        RequestParams requestParams = new RequestParams();
        httpTokenPost(NetConfig.GET_SERVICE, requestParams,
                new BaseJsonPaseHandler<ServiceInfo>(
                        new TypeToken<ResponseObject<ServiceInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(ServiceInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });

    }

    /**
     * handler is not declared final, but the anonymous class can still use it because it is never
     * reassigned, which makes it effectively final. Reassigning it in this method would stop the
     * code from compiling. Success posts 10007 with the Colors object.
     */
    public void getColors(Handler handler) {
        RequestParams requestParams = new RequestParams();
        httpTokenPost(NetConfig.GET_CAR_COLORLIST, requestParams,
                new BaseJsonPaseHandler<Colors>(new TypeToken<ResponseObject<Colors>>() {
                }) {
                    @Override
                    protected void onSuccess(Colors result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Posts 10000 with the ViolationCarInfo or 10001 with the error text.
     */
    public void getViolationList(final Handler handler) {
        RequestParams requestParams = new RequestParams();
        httpTokenPost(NetConfig.GET_VIOLATION_LIST, requestParams,
                new BaseJsonPaseHandler<ViolationCarInfo>(
                        new TypeToken<ResponseObject<ViolationCarInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(final ViolationCarInfo result) {
                        Message msg = handler.obtainMessage(10000, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message message = handler.obtainMessage(10001, errorMsg);
                        handler.sendMessage(message);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Uses the normal POST with app_secret and no token. It posts 1003 with the list of CityInfo
     * and ignores errors.
     */
    public void getArea(final Handler handler) {
        RequestParams requestParams = new RequestParams();
        httpNormalPost(NetConfig.GET_AREA, requestParams,
                new BaseJsonPaseHandler<ArrayList<CityInfo>>(
                        new TypeToken<ResponseObject<ArrayList<CityInfo>>>() {
                        }) {
                    @Override
                    protected void onSuccess(final ArrayList<CityInfo> result) {
                        Message msg = handler.obtainMessage(1003, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Empty token POST that posts 10007 with the TradeTagInfo. Errors are ignored.
     */
    public void getFuture(final Handler handler) {
        RequestParams requestParams = new RequestParams();
        httpTokenPost(NetConfig.GET_TRADE_FUTURE, requestParams,
                new BaseJsonPaseHandler<TradeTagInfo>(
                        new TypeToken<ResponseObject<TradeTagInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(TradeTagInfo result) {
                        Message msg = handler.obtainMessage(10007, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Every filter goes as a string parameter, and the page size is fixed at "10". For example,
     * page "2" asks for the second block of ten. It posts 10005 with the TradeCarInfo or -103 with
     * the error text.
     */
    public void getTradeList(String uid, String userFlag, String pId, String cId, String tagId,
                             String page, final Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", uid);
        requestParams.put("isuser", userFlag);
        requestParams.put("provinceid", pId);
        requestParams.put("cityid", cId);
        requestParams.put("carnumbertagid", tagId);
        requestParams.put("count", "10");
        requestParams.put("page", page);
        httpTokenPost(NetConfig.GET_TRADE_LIST, requestParams,
                new BaseJsonPaseHandler<TradeCarInfo>(
                        new TypeToken<ResponseObject<TradeCarInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(TradeCarInfo result) {
                        Message msg = handler.obtainMessage(10005, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(-103, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Sends a fixed apps value with the caller's type under the types key. It posts 10121 with a
     * single AdInfo, unlike getHomeBanner, which returns a list.
     */
    public void getAdList(String type, final Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("apps", "paodingche");
        requestParams.put("types", type);
        httpTokenPost(NetConfig.GET_AD_LIST, requestParams,
                new BaseJsonPaseHandler<AdInfo>(
                        new TypeToken<ResponseObject<AdInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(AdInfo result) {
                        Message msg = handler.obtainMessage(10121, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {

                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Sends coid and posts 1005 with the TradeDetailInfo or -103 with the error text.
     */
    public void getTradeDetail(String coid, final Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("coid", coid);
        httpTokenPost(NetConfig.GET_TRADE_DETAIL, requestParams,
                new BaseJsonPaseHandler<TradeDetailInfo>(
                        new TypeToken<ResponseObject<TradeDetailInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(TradeDetailInfo result) {
                        Message msg = handler.obtainMessage(1005, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(-103, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Sends coid and posts 10121 with the IntrestResult. Errors are ignored.
     */
    public void postIntrest(String coid, final Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("coid", coid);
        httpTokenPost(NetConfig.POST_INTREST, requestParams,
                new BaseJsonPaseHandler<IntrestResult>(
                        new TypeToken<ResponseObject<IntrestResult>>() {
                        }) {
                    @Override
                    protected void onSuccess(IntrestResult result) {
                        Message msg = handler.obtainMessage(10121, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    // 下架
    public void xiajiaTrade(String dic, String coid, final Handler handler) {
        // The caller's dic value goes out as the action parameter next to coid. It posts 10121
        // with the IntrestResult or -103 with the error text, so it shares a success code with
        // postIntrest and postBuyFlow.
        RequestParams requestParams = new RequestParams();
        requestParams.put("coid", coid);
        requestParams.put("action", dic);
        httpTokenPost(NetConfig.POST_XIAJIA, requestParams,
                new BaseJsonPaseHandler<IntrestResult>(
                        new TypeToken<ResponseObject<IntrestResult>>() {
                        }) {
                    @Override
                    protected void onSuccess(IntrestResult result) {
                        Message msg = handler.obtainMessage(10121, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(-103, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Sends the caller's channel string and posts 1003 with the list of FlowPckInfo, or -103 with
     * the error text.
     */
    public void getFlowPck(String channle, final Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("channel", channle);
        httpTokenPost(NetConfig.GET_FLOW_PACKAGE, requestParams,
                new BaseJsonPaseHandler<ArrayList<FlowPckInfo>>(
                        new TypeToken<ResponseObject<ArrayList<FlowPckInfo>>>() {
                        }) {
                    @Override
                    protected void onSuccess(ArrayList<FlowPckInfo> result) {
                        Message msg = handler.obtainMessage(1003, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(-103, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Posts 10121 with the FlowPayInfo or -103 with the error text. There is no failure override,
     * so a transport failure sends the handler nothing.
     */
    public void postBuyFlow(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.BUY_FLOW, requestParams,
                new BaseJsonPaseHandler<FlowPayInfo>(
                        new TypeToken<ResponseObject<FlowPayInfo>>() {
                        }) {
                    @Override
                    protected void onSuccess(FlowPayInfo result) {
                        Message msg = handler.obtainMessage(10121, result);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onResultError(int code, String errorMsg) {
                        Message msg = handler.obtainMessage(-103, errorMsg);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected Activity getActivity() {
                        return null;
                    }
                });
    }

    /**
     * Private handler used only to retry the JPush alias. It is bound to the Looper of the thread
     * that first called getInstance, so retries run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1001 is the code mAliasCallback queues for a retry, and obj carries the alias
                // string to set again.
                case 1001:
                    KLog.e("jpush", "Set alias in handler.");
                    // The retry passes the same callback, so another 6002 result queues another
                    // retry 60 seconds later. This repeats for as long as 6002 keeps coming back.
                    JPushInterface.setAliasAndTags(PdcApplication.getInstance(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;

                // Any other code is only logged.
                default:
                    KLog.e("jpush", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * JPush result callback shared by the phone login, the WeChat login and the retry handler.
     * Only code 6002 leads to a retry.
     */
    private final TagAliasCallback mAliasCallback = (code, alias, tags) -> {
        String logs;
        switch (code) {
            // Code 0 is logged as success and nothing else happens.
            case 0:
                logs = "Set tag and alias success";
                KLog.e("jpush", logs);
                break;

            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                KLog.e("jpush", logs);
                // 1000 * 60 = 60000 ms, so the retry message reaches mHandler one minute later,
                // carrying the alias that failed.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1001, alias), 1000 * 60);
                break;

            // Other codes are logged with their number and the alias is not retried.
            default:
                logs = "Failed with errorCode = " + code;
                KLog.e("jpush", logs);
        }
    };
}
