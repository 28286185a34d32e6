/*
 * Wraps one shared loopj AsyncHttpClient in endpoint methods for the app's server, and turns each
 * reply into an android Message posted to a Handler the caller supplies. Each endpoint method
 * sends through one of four helpers. The normal helpers add app_key and app_secret on the calling
 * thread. The token helpers add app_key and the stored access token on a newly started thread.
 * Each endpoint passes a BaseJsonPaseHandler built from a Gson TypeToken, and its overrides map
 * success, server-side result errors and transport failures to message codes the caller switches
 * on. The login, register and bind flows then log in to the Hyphenate chat client, and some also
 * register a JPush alias, with a private Handler that retries the alias a minute after a timeout.
 */
package com.teldarel.paodingche.support.asynchttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.teldarel.paodingche.bean.CityInfo;
import cn.teldarel.paodingche.bean.FlowPayInfo;
import cn.teldarel.paodingche.bean.FlowPckInfo;
import cn.teldarel.paodingche.bean.IntrestResult;
import cn.teldarel.paodingche.bean.TradeCarInfo;
import cn.teldarel.paodingche.bean.TradeDetailInfo;
import cn.teldarel.paodingche.bean.TradeResultInfo;
import cn.teldarel.paodingche.bean.TradeTagInfo;
import cn.teldarel.paodingche.support.http.PdcSPUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.AdInfo;
import com.teldarel.paodingche.model.BestCarInfo;
import com.teldarel.paodingche.model.CarItem;
import com.teldarel.paodingche.model.CarParentInfo;
import com.teldarel.paodingche.model.CashItem;
import com.teldarel.paodingche.model.Colors;
import com.teldarel.paodingche.model.CommentInfo;
import com.teldarel.paodingche.model.FindOrderResultInfo;
import com.teldarel.paodingche.model.FindPriceInfo;
import com.teldarel.paodingche.model.FindResultInfo;
import com.teldarel.paodingche.model.FriendInfo;
import com.teldarel.paodingche.model.LoginAuthResultInfo;
import com.teldarel.paodingche.model.LoginResultInfo;
import com.teldarel.paodingche.model.MedalInfo;
import com.teldarel.paodingche.model.MoveCarRankInfo;
import com.teldarel.paodingche.model.MoveCarResultInfo;
import com.teldarel.paodingche.model.MoveCarShareInfo;
import com.teldarel.paodingche.model.MsgCountInfo;
import com.teldarel.paodingche.model.NewCarInfo;
import com.teldarel.paodingche.model.NewDigInfo;
import com.teldarel.paodingche.model.PostBookResult;
import com.teldarel.paodingche.model.RegistResultInfo;
import com.teldarel.paodingche.model.RoleInfo;
import com.teldarel.paodingche.model.SerachResultInfo;
import com.teldarel.paodingche.model.ServiceInfo;
import com.teldarel.paodingche.model.StartPicInfo;
import com.teldarel.paodingche.model.SupplyInfo;
import com.teldarel.paodingche.model.SystemMsgInfo;
import com.teldarel.paodingche.model.TestCarInfo;
import com.teldarel.paodingche.model.Topic;
import com.teldarel.paodingche.model.TopicItem;
import com.teldarel.paodingche.model.TrafficListInfo;
import com.teldarel.paodingche.model.UpdateInfo;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.model.UsersInfo;
import com.teldarel.paodingche.model.ValueInfo;
import com.teldarel.paodingche.model.ViolationCarInfo;
import com.teldarel.paodingche.model.ViolationDetailInfo;
import com.teldarel.paodingche.support.chat.ChatHelper;
import com.teldarel.paodingche.support.chat.lib.ChatDbManager;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.support.common.NetConfig;
import com.teldarel.paodingche.support.klog.KLog;
import com.teldarel.paodingche.utils.DisplayUtil;
import com.teldarel.paodingche.utils.MD5EncodeUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Singleton reached through getInstance. All endpoint methods share mClient, so timeouts and
 * retries set in the constructor apply to every call, and a caller learns results only through the
 * Message codes its Handler receives.
 */
public class HttpUtil {
    /**
     * Set on the first getInstance call and reused afterwards, so the whole app talks to the
     * server through this one object and its one client.
     */
    private static HttpUtil instance;

    /**
     * Public, and also returned by getClient, so outside code can read or change the shared
     * client's settings, and those changes reach every request made here.
     */
    public AsyncHttpClient mClient;
    /**
     * Private so instances come only from getInstance. Field initializers such as mHandler also
     * run here, on whichever thread first calls getInstance.
     */
    private HttpUtil() {
        mClient = new AsyncHttpClient();
        mClient.setConnectTimeout(10 * 1000); // 设置连接超时，单位毫秒
        mClient.setResponseTimeout(10 * 1000); // 设置socket超时，单位毫秒
        // With 3 retries spaced 3 * 1000 = 3000 ms apart, one request can make up to four attempts
        // before the handler sees a failure. Each attempt is bounded by the 10000 ms connect and
        // response timeouts set just above.
        mClient.setMaxRetriesAndTimeout(3, 3 * 1000); //重试3次，间隔3秒
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HttpUtil getInstance() {
        if (instance == null)
            instance = new HttpUtil();

        return instance;
    }

    /**
     * Gives direct access to the shared client, for example to cancel requests or make calls these
     * wrappers do not cover.
     */
    public AsyncHttpClient getClient() {
        return mClient;
    }

    /**
     * Adds app_key and app_secret to the caller's params object in place, then hands it to the
     * client's asynchronous GET on the current thread. params must be non-null, and the caller's
     * object keeps the added keys after the call.
     */
    public void httpNormalGet(String path, RequestParams params, ResponseHandlerInterface handlerInterface) {
        params.add("app_key", Constants.KEY);
        params.add("app_secret", Constants.SECRECT);
        mClient.get(path, params, handlerInterface);
    }

    /**
     * POST counterpart of httpNormalGet: it adds the same app_key and app_secret pair to the
     * caller's params before the request goes out. The register, phone login, WeChat login, SMS
     * code, forgot-password and area calls use it.
     */
    public void httpNormalPost(String path, RequestParams params, ResponseHandlerInterface handlerInterface) {
        params.add("app_key", Constants.KEY);
        params.add("app_secret", Constants.SECRECT);
        mClient.post(path, params, handlerInterface);
    }

    /**
     * Returns at once. A new Thread then adds app_key and the stored access_token and starts the
     * POST, and it sends no app_secret. Because params is changed on that other thread, the caller
     * must not reuse or edit the same RequestParams after this call.
     */
    public void httpTokenPost(final String path, final RequestParams params, final ResponseHandlerInterface handlerInterface) {

        new Thread(){
            @Override
            public void run() {
                super.run();
                params.add("app_key", Constants.KEY);
                // The token is read when the thread runs, not when httpTokenPost was called, so a
                // token saved in between is the one that gets sent.
                params.add("access_token", PdcSPUtils.getToken());
                mClient.post(path, params, handlerInterface);
            }
        }.start();


    }

    /**
     * GET version of httpTokenPost, with the same background thread and the same app_key and
     * access_token pair. getCarList is the only method here that uses it.
     */
    public void httpNormalTokenGet(final String path, final RequestParams params, final ResponseHandlerInterface handlerInterface) {

        new Thread(){
            @Override
            public void run() {
                super.run();
                params.add("app_key", Constants.KEY);
                params.add("access_token", PdcSPUtils.getToken());
                mClient.get(path, params, handlerInterface);
            }
        }.start();

    }


    /**
     * Fetches car groups with a token GET. It posts 1003 with the ArrayList<CarParentInfo> on
     * success, -103 with the server message on a result error, and 500 with no payload when the
     * request itself fails.
     */
    public void getCarList(RequestParams params, final Handler handler, final Activity activity) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ResponseObject<ArrayList<CarParentInfo>> at runtime, which Java's type erasure would
        // otherwise drop. This is what lets the base handler be typed to hand onSuccess an
        // ArrayList<CarParentInfo>.
        httpNormalTokenGet(NetConfig.GET_CAR_URL, params, new BaseJsonPaseHandler<ArrayList<CarParentInfo>>(new TypeToken<ResponseObject<ArrayList<CarParentInfo>>>() {
        }) {
            @Override
            protected void onSuccess(ArrayList<CarParentInfo> result) {

                DisplayUtil.sendMsg(1003, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                DisplayUtil.sendMsg(-103, msg, handler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Sends an empty token POST, so only app_key and access_token reach the server. It posts 10000
     * with the FindPriceInfo on success, or 10001 with no payload.
     */
    public void DoGetFindPrice(final Handler handler) {
        RequestParams params = new RequestParams();

        httpTokenPost(NetConfig.NEW_GET_FIND_PRICE, params, new BaseJsonPaseHandler<FindPriceInfo>(new TypeToken<ResponseObject<FindPriceInfo>>() {
        }) {
            @Override
            protected void onSuccess(FindPriceInfo result) {
                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                // The server message is dropped here: obj stays null, so the caller learns only
                // that it failed, not why.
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
     * Requests the move-car ranking with an empty token POST and posts 10000 with the
     * MoveCarRankInfo. The result-error override sends nothing, so the caller's handler hears
     * nothing in that case.
     */
    public void DoGetRanking(final Handler handler) {
        RequestParams params = new RequestParams();
        httpTokenPost(NetConfig.MOVE_CAR_RANKING, params, new BaseJsonPaseHandler<MoveCarRankInfo>(new TypeToken<ResponseObject<MoveCarRankInfo>>() {
        }) {
            @Override
            protected void onSuccess(MoveCarRankInfo result) {
                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Gets the splash picture with a normal GET, sending app_key and app_secret and no token.
     * Success posts 1003 with the StartPicInfo; a result error posts nothing.
     */
    public void getSplash(RequestParams requestParams, final Handler handler) {
        httpNormalGet(NetConfig.GET_SPLASH_IMG, requestParams, new BaseJsonPaseHandler<StartPicInfo>(new TypeToken<ResponseObject<StartPicInfo>>() {
        }) {
            @Override
            protected void onSuccess(StartPicInfo result) {
                DisplayUtil.sendMsg(1003, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Phone login with a normal POST. On a server success it does not notify the caller directly.
     * It closes the chat database, sets the chat user name, registers the uid as JPush alias, and
     * then logs in to chat. Only that chat login posts the final 10000 or 10001.
     */
    public void DoPhoneLogin(final String pwd, final RequestParams params, final Handler handler) {
        httpNormalPost(NetConfig.LOGIN_PATH, params, new BaseJsonPaseHandler<LoginResultInfo>(new TypeToken<ResponseObject<LoginResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(LoginResultInfo result) {
                // These steps run before the chat login, so the chat helper already holds the new
                // user name when EMClient reports back.
                ChatDbManager.getInstance().closeDB();
                ChatHelper.getInstance().setCurrentUserName(result.username);
                // Alias setting is asynchronous; mAliasCallback only logs the result, and on a
                // timeout it schedules a retry. A failure here does not stop the login.
                JPushInterface.setAliasAndTags(PdcApplication.getInstance(), result.uid, null, mAliasCallback);
                // The chat account is the server uid, and its password is the MD5 of the plain
                // password's bytes, taken with the platform default charset. pwd must be non-null.
                // Passing a LoginResultInfo selects the loginChat overload that posts 10000 or
                // 10001.
                loginChat(result.uid, MD5EncodeUtil.MD5Encode(pwd.getBytes()), handler, result);


            }

            @Override
            protected void onResultError(int resultCode, String msg) {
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
     * WeChat login with a normal POST. The server's reply supplies separate chat credentials
     * (easemobuid and easemobpwd), and no password is hashed here. A chat success reaches the
     * caller as 10007 and a chat error as 10008, while a server result error posts 10001.
     */
    public void DoWetchatLogin(RequestParams params, final Handler handler) {
        httpNormalPost(NetConfig.WECHAT_LOGIN, params, new BaseJsonPaseHandler<LoginAuthResultInfo>(new TypeToken<ResponseObject<LoginAuthResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(LoginAuthResultInfo result) {

                ChatDbManager.getInstance().closeDB();
                ChatHelper.getInstance().setCurrentUserName(result.username);
                JPushInterface.setAliasAndTags(PdcApplication.getInstance(), result.uid, null, mAliasCallback);
                // result is a LoginAuthResultInfo, so this calls the overload that reports 10007
                // or 10008. The phone login instead reports 10000 or 10001.
                loginChat(result.easemobuid, result.easemobpwd, handler, result);


            }


            @Override
            protected void onResultError(int resultCode, String msg) {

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
     * Chat login for flows that return a LoginAuthResultInfo (WeChat login and phone binding). On
     * success it loads the chat groups and conversations, then posts 10007 with the login info; on
     * any chat error it posts 10008.
     */
    private void loginChat(final String username, final String password, final Handler handler, final LoginAuthResultInfo loginResultInfo) {


        EMClient.getInstance().login(username, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded before the success message is posted, so
                // they are available by the time the caller handles 10007.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Message message = handler.obtainMessage(10007, loginResultInfo);
                handler.sendMessage(message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                // The chat error code and text are not passed on; the message carries only the
                // code 10008.
                Message message1 = handler.obtainMessage(10008);
                handler.sendMessage(message1);
            }
        });
    }

    /**
     * Overload for LoginResultInfo, used by phone login and registration. Java picks the overload
     * from the static type of the last argument, so changing a caller's result type silently
     * changes which message codes it gets.
     */
    private void loginChat(final String username, final String password, final Handler handler, final LoginResultInfo loginResultInfo) {


        EMClient.getInstance().login(username, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // Posts 10000 with the original server login result, not anything returned by the
                // chat client.
                Message message = handler.obtainMessage(10000, loginResultInfo);
                handler.sendMessage(message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Message message1 = handler.obtainMessage(10001);
                handler.sendMessage(message1);
            }
        });
    }

    /**
     * Requests an SMS verification code with a normal POST. It posts 10005 with the
     * RegistResultInfo on success, or 10008 with the server message text.
     */
    public void DoGetIdentifyCode(RequestParams params, final Handler handler) {
        httpNormalPost(NetConfig.GET_SMS_CODE, params, new BaseJsonPaseHandler<RegistResultInfo>(new TypeToken<ResponseObject<RegistResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(RegistResultInfo result) {
                Message message = handler.obtainMessage(10005, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10008, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Binds a phone number with a token POST. On success it first logs the current chat user out,
     * then logs in again with the chat credentials from the reply. A logout error or a chat login
     * error both post 10008, and a server result error posts 10001 with the message.
     */
    public void DoPostBindPhone(RequestParams params, final String pwd, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.POST_BIND, params, new BaseJsonPaseHandler<LoginAuthResultInfo>(new TypeToken<ResponseObject<LoginAuthResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(final LoginAuthResultInfo result) {
                // Logging out first means the re-login below starts only after the previous chat
                // session has ended, because it runs from inside this callback.
                ChatHelper.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // The re-login is moved onto the Activity's UI thread. This needs a
                        // non-null activity, even though getActivity below returns null.
                        activity.runOnUiThread(() -> {
                            loginChat(result.easemobuid, result.easemobpwd, handler, result);
                        });

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }

                    @Override
                    public void onError(int i, String s) {
                        Message message = handler.obtainMessage(10008);
                        handler.sendMessage(message);
                    }
                });

            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                // Unlike the chat failures, this error carries the server's message text as obj.
                Message message = handler.obtainMessage(10001, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Updates the user's profile with a token POST. It posts 10007 with the returned
     * LoginResultInfo, or 10008 with the server message.
     */
    public void editUserInfo(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.EDIT_USER_INFO, params, new BaseJsonPaseHandler<LoginResultInfo>(new TypeToken<ResponseObject<LoginResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(LoginResultInfo result) {

                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10008, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Resets a forgotten password with a normal POST, since it sends app_secret and not a token.
     * It posts 10000 with the MoveCarResultInfo, or 10001 with the message text.
     */
    public void DoPostEditForgetPwd(RequestParams params, final Handler handler) {
        httpNormalPost(NetConfig.POST_FORGET_PWD, params, new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(MoveCarResultInfo result) {

                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10001, msg);
                handler.sendMessage(message);

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Loads the cash record list with a token POST. It posts 10007 with the CashItem on success,
     * or 10008 with the server message.
     */
    public void getCashList(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.GET_CASH_LIST, params, new BaseJsonPaseHandler<CashItem>(new TypeToken<ResponseObject<CashItem>>() {
        }) {
            @Override
            protected void onSuccess(CashItem result) {

                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10008, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Registers a new account with a normal POST, then logs in to chat the same way phone login
     * does: closing the chat database, setting the user name, and using the MD5 of pwd as the chat
     * password. No JPush alias is set in this path.
     */
    public void DoPostRegist(RequestParams params, final String pwd, final Handler handler) {
        httpNormalPost(NetConfig.COMMIT_REGIST, params, new BaseJsonPaseHandler<LoginResultInfo>(new TypeToken<ResponseObject<LoginResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(LoginResultInfo result) {
                ChatDbManager.getInstance().closeDB();
                ChatHelper.getInstance().setCurrentUserName(result.username);
                // The final 10000 or 10001 comes from this chat login, not from the registration
                // reply. A registration that succeeds but whose chat login fails therefore reaches
                // the caller as 10001 with no message text.
                loginChat(result.uid, MD5EncodeUtil.MD5Encode(pwd.getBytes()), handler, result);

            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10001, msg);
                handler.sendMessage(message);

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Submits a top-up with a token POST. It posts 10000 with the MoveCarResultInfo, or 10001 with
     * the message.
     */
    public void supplyCash(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.POST_SUPPLY, params, new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(MoveCarResultInfo result) {

                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10001, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * The caller picks the endpoint through path, so the same UsersInfo parsing and 10007 / 10001
     * codes serve more than one user-list URL.
     */
    public void getUserList(String path, RequestParams params, final Handler handler) {
        httpTokenPost(path, params, new BaseJsonPaseHandler<UsersInfo>(new TypeToken<ResponseObject<UsersInfo>>() {
        }) {
            @Override
            protected void onSuccess(UsersInfo result) {

                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10001, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Follow list with a token POST. It posts 10007 with the UsersInfo; a result error sends
     * nothing to the caller.
     */
    public void getFollowList(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.GET_ATTENTION_LIST, params, new BaseJsonPaseHandler<UsersInfo>(new TypeToken<ResponseObject<UsersInfo>>() {
        }) {
            @Override
            protected void onSuccess(UsersInfo result) {

                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String errorMsg) {
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Publishes a post with a token POST and returns the share info as 10007.
     */
    public void sendTopic(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.SEND_WEIBO, params, new BaseJsonPaseHandler<MoveCarShareInfo>(new TypeToken<ResponseObject<MoveCarShareInfo>>() {
        }) {
            @Override
            protected void onSuccess(MoveCarShareInfo result) {

                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                // The error payload packs the code and the text into one String. For example,
                // resultCode 3 with msg "x" gives "3|x", which callers must split on the first '|'
                // to use.
                Message message = handler.obtainMessage(10008, resultCode + "|" + msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Submits car verification details with a token POST. Success posts 11111 with the
     * PostBookResult, and a result error posts 10008 with the same "code|message" String form as
     * sendTopic.
     */
    public void postAuthCar(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.POST_CAR_DETAIL, params, new BaseJsonPaseHandler<PostBookResult>(new TypeToken<ResponseObject<PostBookResult>>() {
        }) {
            @Override
            protected void onSuccess(PostBookResult result) {

                Message message = handler.obtainMessage(11111, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10008, resultCode + "|" + msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Same PostBookResult type as postAuthCar, but to a different endpoint, and with the plainer
     * 10000 and 10001-with-message codes.
     */
    public void updateCar(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.POST_CAR_INFO, params, new BaseJsonPaseHandler<PostBookResult>(new TypeToken<ResponseObject<PostBookResult>>() {
        }) {
            @Override
            protected void onSuccess(PostBookResult result) {

                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10001, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Loads violation details with a token POST and posts 1003 with the ViolationDetailInfo. A
     * result error sends nothing.
     */
    public void getViolationDetail(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.GET_VIOLATION_ITEM_LIST, params, new BaseJsonPaseHandler<ViolationDetailInfo>(new TypeToken<ResponseObject<ViolationDetailInfo>>() {
        }) {
            @Override
            protected void onSuccess(ViolationDetailInfo result) {

                Message message = handler.obtainMessage(1003, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Deletes a violation record. Success and failure both post 1003, so the caller can tell them
     * apart only by obj: a MoveCarResultInfo on success, the error String on failure.
     */
    public void deleteRecord(RequestParams requestParams, final Handler handler) {
        httpTokenPost(NetConfig.POST_DELETE_VIOLATION, requestParams, new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(MoveCarResultInfo result) {

                Message message = handler.obtainMessage(1003, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                // 失败也发 1003：调用方收到后重新拉取列表，本地已移除的那一行会回来
                Message message = handler.obtainMessage(1003, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Deletes a car with a token POST. The reply is parsed as the remaining ArrayList<CarItem> and
     * posted as 10000; a result error posts 10001 with the message.
     */
    public void deleteCar(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.DELETE_CAR, params, new BaseJsonPaseHandler<ArrayList<CarItem>>(new TypeToken<ResponseObject<ArrayList<CarItem>>>() {
        }) {
            @Override
            protected void onSuccess(ArrayList<CarItem> result) {

                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10001, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Saves account details with a token POST. It posts 10000 with the SupplyInfo, or 10001 with
     * the message.
     */
    public void saveAccount(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.POST_ACCOUNT_TIPS, params, new BaseJsonPaseHandler<SupplyInfo>(new TypeToken<ResponseObject<SupplyInfo>>() {
        }) {
            @Override
            protected void onSuccess(SupplyInfo result) {

                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10001, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Topic list from a caller-chosen path. Success posts 10000 with the TopicItem, a result error
     * posts 10001 with the message, and a transport failure posts 500 with no payload.
     */
    public void DoHomeTopic(String path, RequestParams requestParams, final Handler handler, final Activity activity) {
        httpTokenPost(path, requestParams, new BaseJsonPaseHandler<TopicItem>(new TypeToken<ResponseObject<TopicItem>>() {
        }) {
            @Override
            protected void onSuccess(TopicItem result) {
                DisplayUtil.sendMsg(10000, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

                DisplayUtil.sendMsg(10001, msg, handler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }


    /**
     * Builds its own params: the topic id plus isdel set to "1". It posts 1005 with the
     * MoveCarResultInfo on success, or -103 with the message.
     */
    public void deleteTopic(String id, final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("isdel", "1");
        httpTokenPost(NetConfig.POST_DETELTE_TOPIC, params, new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
        }) {

            @Override
            protected void onSuccess(MoveCarResultInfo result) {
                DisplayUtil.sendMsg(1005, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

                DisplayUtil.sendMsg(-103, msg, handler);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Recommends a topic by its tid. Both callbacks are empty and no Handler is taken, so the
     * caller gets no result back.
     */
    public void recommendTopic(String id) {
        RequestParams params = new RequestParams();
        params.put("tid", id);
        httpTokenPost(NetConfig.POST_RECOMMAND, params, new BaseJsonPaseHandler<LoginAuthResultInfo>(new TypeToken<ResponseObject<LoginAuthResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(LoginAuthResultInfo result) {

            }

            @Override
            protected void onResultError(int resultCode, String msg) {

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Sends uid to a caller-chosen path with a token POST and ignores the reply, which is typed as
     * a plain String.
     */
    public void attend(String path, String uid) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        httpTokenPost(path, params, new BaseJsonPaseHandler<String>(new TypeToken<ResponseObject<String>>() {
        }) {
            @Override
            protected void onSuccess(String result) {

            }

            @Override
            protected void onResultError(int resultCode, String msg) {

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Submits a find order. Success posts 10005 with no payload, so the FindOrderResultInfo is not
     * passed on. A result error posts 10006 with the message, and a transport failure posts 500.
     */
    public void postOrder(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.POST_FIND_ORDER, params, new BaseJsonPaseHandler<FindOrderResultInfo>(new TypeToken<ResponseObject<FindOrderResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(FindOrderResultInfo result) {
                Message message = handler.obtainMessage(10005);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10006, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Message message = handler.obtainMessage(500);
                handler.sendMessage(message);

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Same three codes as postOrder (10005, 10006 and 500), but here the 10005 message carries the
     * FindResultInfo.
     */
    public void postFindCarOrder(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.SUBMIT_POST_FIND_CAR, params, new BaseJsonPaseHandler<FindResultInfo>(new TypeToken<ResponseObject<FindResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(FindResultInfo result) {
                Message message = handler.obtainMessage(10005, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10006, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Message message = handler.obtainMessage(500);
                handler.sendMessage(message);

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Adds a trade listing with a token POST. It posts 10005 with the TradeResultInfo, 10006 with
     * the message, or 500 when the request fails.
     */
    public void postTradeOrder(RequestParams params, final Handler handler) {
        httpTokenPost(NetConfig.POST_ADD_TRADE, params, new BaseJsonPaseHandler<TradeResultInfo>(new TypeToken<ResponseObject<TradeResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(TradeResultInfo result) {
                Message message = handler.obtainMessage(10005, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10006, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Message message = handler.obtainMessage(500);
                handler.sendMessage(message);

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Loads the home page's best car numbers. It posts 1003 with the list, or -103 with no text,
     * since the server message is not passed on.
     */
    public void getBestCarNum(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.GET_HOME_BEST_CARNUM, params, new BaseJsonPaseHandler<ArrayList<BestCarInfo>>(new TypeToken<ResponseObject<ArrayList<BestCarInfo>>>() {
        }) {
            @Override
            protected void onSuccess(ArrayList<BestCarInfo> result) {
                DisplayUtil.sendMsg(1003, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                DisplayUtil.sendMsg(-103, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Traffic police list with a token POST. It posts 10005 with the TrafficListInfo; a result
     * error posts nothing.
     */
    public void getTrafficPoliceList(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.GET_TRAFFIC_POLICE_LIST, params, new BaseJsonPaseHandler<TrafficListInfo>(new TypeToken<ResponseObject<TrafficListInfo>>() {
        }) {
            @Override
            protected void onSuccess(TrafficListInfo result) {
                DisplayUtil.sendMsg(10005, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Home banner ads with a token POST. It posts 10000 with the ArrayList<AdInfo>; a result error
     * posts nothing.
     */
    public void getHomeBanner(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.GET_ADVERTAISE_LIST, params, new BaseJsonPaseHandler<ArrayList<AdInfo>>(new TypeToken<ResponseObject<ArrayList<AdInfo>>>() {
        }) {
            @Override
            protected void onSuccess(ArrayList<AdInfo> result) {
                DisplayUtil.sendMsg(10000, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Sends the plate under the key carnumber. It posts 10005 with the list of ValueInfo, -103
     * with no text, or 500 on a transport failure.
     */
    public void getValueResult(String carnum, final Handler handler, final Activity activity) {
        RequestParams params = new RequestParams();
        params.put("carnumber", carnum);
        httpTokenPost(NetConfig.GET_VALUE_RESULT, params, new BaseJsonPaseHandler<ArrayList<ValueInfo>>(new TypeToken<ResponseObject<ArrayList<ValueInfo>>>() {
        }) {
            @Override
            protected void onSuccess(ArrayList<ValueInfo> result) {
                DisplayUtil.sendMsg(10005, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                DisplayUtil.sendMsg(-103, null, handler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Same ValueInfo list type as getValueResult, but the caller supplies the params. It posts
     * 1003 on success, -103 with the message, and 500 on failure.
     */
    public void digValueCarNum(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.DIG_CAR_NUM, params, new BaseJsonPaseHandler<ArrayList<ValueInfo>>(new TypeToken<ResponseObject<ArrayList<ValueInfo>>>() {
        }) {
            @Override
            protected void onSuccess(ArrayList<ValueInfo> result) {
                DisplayUtil.sendMsg(1003, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                DisplayUtil.sendMsg(-103, msg, handler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }


    /**
     * Starts a car test with a token POST. It posts 1003 with the ArrayList<TestCarInfo>, -103
     * with the message, or 500.
     */
    public void startTest(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.GET_CAR_TEST, params, new BaseJsonPaseHandler<ArrayList<TestCarInfo>>(new TypeToken<ResponseObject<ArrayList<TestCarInfo>>>() {
        }) {
            @Override
            protected void onSuccess(ArrayList<TestCarInfo> result) {
                DisplayUtil.sendMsg(1003, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                DisplayUtil.sendMsg(-103, msg, handler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }


    /**
     * Discovery feed. It uses the same TopicItem type and the 1003 / -103 / 500 codes as
     * getFindTagList, but a different endpoint.
     */
    public void getDiscoveryList(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.GET_DISCOVERY_LIST, params, new BaseJsonPaseHandler<TopicItem>(new TypeToken<ResponseObject<TopicItem>>() {
        }) {
            @Override
            protected void onSuccess(TopicItem result) {
                DisplayUtil.sendMsg(1003, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                DisplayUtil.sendMsg(-103, msg, handler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Topics for a tag. It posts 1003 with the TopicItem, -103 with the message, or 500 on a
     * transport failure.
     */
    public void getFindTagList(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.GET_FIND_TAG_ITEM, params, new BaseJsonPaseHandler<TopicItem>(new TypeToken<ResponseObject<TopicItem>>() {

        }) {
            @Override
            protected void onSuccess(TopicItem result) {
                DisplayUtil.sendMsg(1003, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                DisplayUtil.sendMsg(-103, msg, handler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }


    /**
     * System messages. It posts 1003 with the ArrayList<SystemMsgInfo>, -103 with the message, or
     * 500. Here getActivity is declared before onFailure, which does not affect behaviour.
     */
    public void getSystemList(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.SYSTEM_MESSAGE_LIST, params, new BaseJsonPaseHandler<ArrayList<SystemMsgInfo>>(new TypeToken<ResponseObject<ArrayList<SystemMsgInfo>>>() {

        }) {

            @Override
            protected void onSuccess(ArrayList<SystemMsgInfo> result) {
                DisplayUtil.sendMsg(1003, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                DisplayUtil.sendMsg(-103, msg, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }
        });
    }


    /**
     * Sends a new move-car request. It mixes two posting styles: obtainMessage for 10007 with the
     * share info and 10008 with the message, and DisplayUtil.sendMsg for 500 on a transport
     * failure.
     */
    public void sendNewMoveCar(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.NEW_MOVE_CAR, params, new BaseJsonPaseHandler<MoveCarShareInfo>(new TypeToken<ResponseObject<MoveCarShareInfo>>() {
        }) {
            @Override
            protected void onSuccess(MoveCarShareInfo result) {

                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10008, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }


    /**
     * Loads a single topic, sending tid under the key id. It posts 10005 with the Topic, 10006
     * with the message, or 500.
     */
    public void getTopicDetail(String tid, final Handler handler, final Activity activity) {
        RequestParams params = new RequestParams();
        params.put("id", tid);
        httpTokenPost(NetConfig.NEW_TOPIC_DETAIL, params, new BaseJsonPaseHandler<Topic>(new TypeToken<ResponseObject<Topic>>() {
        }) {
            @Override
            protected void onSuccess(Topic result) {

                Message message = handler.obtainMessage(10005, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10006, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }


    /**
     * Likes list for a topic. It posts 1003 with the NewDigInfo, -103 with the message, or 500.
     */
    public void getDigList(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.NEW_TOPIC_DIG_LIST, params, new BaseJsonPaseHandler<NewDigInfo>(new TypeToken<ResponseObject<NewDigInfo>>() {
        }) {

            @Override
            protected void onSuccess(NewDigInfo result) {
                Message message = handler.obtainMessage(1003, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(-103, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Topic comments. It posts 10000 with the CommentInfo, 10001 with the message, or 500.
     */
    public void getCommends(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.NEW_TOPIC_COMMENTS, params, new BaseJsonPaseHandler<CommentInfo>(new TypeToken<ResponseObject<CommentInfo>>() {
        }) {
            @Override
            protected void onSuccess(CommentInfo result) {
                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10001, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Sends tid and the recomment value exactly as the caller passes it. The reply is ignored and
     * no Handler is taken.
     */
    public void showComment(String tid, String isShow) {
        RequestParams params = new RequestParams();
        params.put("tid", tid);
        params.put("recomment", isShow);
        httpTokenPost(NetConfig.NEW_SHOW_COMMENT, params, new BaseJsonPaseHandler<String>(new TypeToken<ResponseObject<String>>() {
        }) {
            @Override
            protected void onSuccess(String result) {
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Bids on a topic. It posts 10007 with the MoveCarResultInfo, 10008 with the message, or 500.
     */
    public void bidTopic(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.POST_BID_TOPIC, params, new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(MoveCarResultInfo result) {
                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10008, msg);
                handler.sendMessage(message);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);

            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }


    /**
     * User profile by uid. It posts 10007 with the UserInfo, 10008 with the message, or 500.
     */
    public void DoGetUserInfo(String uid, final Handler handler, final Activity activity) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        httpTokenPost(NetConfig.NEW_USER_DETAIL, params, new BaseJsonPaseHandler<UserInfo>(new TypeToken<ResponseObject<UserInfo>>() {
        }) {
            @Override
            protected void onSuccess(UserInfo result) {

                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

                Message message = handler.obtainMessage(10008, msg);
                handler.sendMessage(message);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);


            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Takes its Handler first and params second, the reverse of most methods here. It posts 10007
     * with the MedalInfo, 10008 with the message, or 500.
     */
    public void getMedalLsit(final Handler handler, RequestParams params, final Activity activity) {

        httpTokenPost(NetConfig.GET_MEDAL_LIST, params, new BaseJsonPaseHandler<MedalInfo>(new TypeToken<ResponseObject<MedalInfo>>() {
        }) {
            @Override
            protected void onSuccess(MedalInfo result) {

                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

                Message message = handler.obtainMessage(10008, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);

            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Role list. Success uses 1003 while a result error uses 10008, so callers must handle both
     * codes from this one request, plus 500 on a transport failure.
     */
    public void getRoleList(final Handler handler, RequestParams params, final Activity activity) {
        httpTokenPost(NetConfig.GET_ROLE_LIST, params, new BaseJsonPaseHandler<RoleInfo>(new TypeToken<ResponseObject<RoleInfo>>() {
        }) {
            @Override
            protected void onSuccess(RoleInfo result) {

                Message message = handler.obtainMessage(1003, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

                Message message = handler.obtainMessage(10008, msg);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);

            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Grants a medal using the caller's params. Both result callbacks are empty, so no outcome is
     * reported back through a message.
     */
    public void giveMedal(RequestParams params, Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.GIVE_MEDAL_TO_USER, params, new BaseJsonPaseHandler<String>(new TypeToken<ResponseObject<String>>() {
        }) {
            @Override
            protected void onSuccess(String result) {
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Overload with a fixed user-topic endpoint. Unlike the path-taking DoHomeTopic, it reports a
     * result error as -103 instead of 10001; success is 10000 and a transport failure 500.
     */
    public void DoHomeTopic(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.NEW_USER_TOPIC_LIST, params, new BaseJsonPaseHandler<TopicItem>(new TypeToken<ResponseObject<TopicItem>>() {
        }) {
            @Override
            protected void onSuccess(TopicItem result) {

                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

                Message message = handler.obtainMessage(-103, msg);
                handler.sendMessage(message);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);

            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Car header info for the given id. It posts 10007 with the NewCarInfo, or -103 with the
     * message. There is no onFailure override.
     */
    public void DoGetCarInfo(String carId, final Handler handler, final Activity activity) {

        RequestParams params = new RequestParams();
        params.put("uid", carId);
        httpTokenPost(NetConfig.NEW_CAR_HEAD_INFO, params, new BaseJsonPaseHandler<NewCarInfo>(new TypeToken<ResponseObject<NewCarInfo>>() {
        }) {
            @Override
            protected void onSuccess(NewCarInfo result) {
                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(-103, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Car show topics. It posts 10000 with the TopicItem, 10001 with the message, or 500. The
     * handler parameter is not final but is never reassigned, so the anonymous class can still
     * capture it.
     */
    public void getAboutCarTopic(RequestParams params, Handler handler, Activity activity) {
        httpTokenPost(NetConfig.NEW_GET_CARSHOW, params, new BaseJsonPaseHandler<TopicItem>(new TypeToken<ResponseObject<TopicItem>>() {
        }) {
            @Override
            protected void onSuccess(TopicItem result) {

                DisplayUtil.sendMsg(10000, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

                DisplayUtil.sendMsg(10001, msg, handler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);

            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }


    /**
     * Hot friend labels with an empty token POST. It posts 10000 with the FriendInfo; a result
     * error posts nothing.
     */
    public void DoGetFriendList(final Handler handler, final Activity activity) {
        RequestParams params = new RequestParams();
        httpTokenPost(NetConfig.GET_FRIEND_HOT_LABLE, params, new BaseJsonPaseHandler<FriendInfo>(new TypeToken<ResponseObject<FriendInfo>>() {
        }) {

            @Override
            protected void onSuccess(FriendInfo result) {
                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }


    /**
     * Search with caller params. It posts 10007 with the SerachResultInfo, -103 with the message,
     * or 500.
     */
    public void doSearch(RequestParams params, final Handler handler, final Activity activity) {
        httpTokenPost(NetConfig.GET_SERACH_RESULT, params, new BaseJsonPaseHandler<SerachResultInfo>(new TypeToken<ResponseObject<SerachResultInfo>>() {
        }) {

            @Override
            protected void onSuccess(SerachResultInfo result) {
                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(-103, msg);
                handler.sendMessage(message);


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);

            }

            @Override
            protected Activity getActivity() {
                return activity;
            }
        });
    }

    /**
     * Likes or unlikes a topic: tid plus digtype as given. The reply is parsed as a
     * String-to-Integer map and posted as 11111; a result error posts nothing.
     */
    public void diaTopic(String tid, String type, final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("tid", tid);
        params.put("digtype", type);
        httpTokenPost(NetConfig.NEW_DIG_TOPIC, params, new BaseJsonPaseHandler<Map<String, Integer>>(new TypeToken<ResponseObject<Map<String, Integer>>>() {
        }) {
            @Override
            protected void onSuccess(Map<String, Integer> result) {
                Message message = handler.obtainMessage(11111, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Marks a system message read by pmid. The reply is ignored and nothing is posted.
     */
    public void isResdMsg(String id) {
        RequestParams params = new RequestParams();
        params.put("pmid", id);
        httpTokenPost(NetConfig.ISREAD_SYSTEM_MSG, params, new BaseJsonPaseHandler<String>(new TypeToken<ResponseObject<String>>() {
        }) {
            @Override
            protected void onSuccess(String result) {
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Version check that sends a fixed appverid string and the stored user id. It posts 1118 with
     * the UpdateInfo, or 10008 with the message.
     */
    public void checkVersion(Handler handler) {
        RequestParams params = new RequestParams();
        params.put("appverid", "55");
        // The user id is read from PdcSPUtils when this method runs on the caller's thread, unlike
        // the token, which is read later on the background thread.
        params.put("uid", PdcSPUtils.getUserId());
        httpTokenPost(NetConfig.APP_VERSION, params, new BaseJsonPaseHandler<UpdateInfo>(new TypeToken<ResponseObject<UpdateInfo>>() {
        }) {
            @Override
            protected void onSuccess(UpdateInfo result) {

                Message message = handler.obtainMessage(1118, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10008, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * The user's car list with empty params. It posts 10000 with the ArrayList<CarItem>; a result
     * error posts nothing.
     */
    public void DoGetCarList(Handler handler) {
        httpTokenPost(NetConfig.GET_CARLIST, new RequestParams(), new BaseJsonPaseHandler<ArrayList<CarItem>>(new TypeToken<ResponseObject<ArrayList<CarItem>>>() {

        }) {

            @Override
            protected void onSuccess(ArrayList<CarItem> result) {
                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Unread system message count. It posts 1003 with the MsgCountInfo; a result error posts
     * nothing.
     */
    public void getSysTemCount(Handler handler) {
        httpTokenPost(NetConfig.GET_SYSTEM_MSG_COUNT, new RequestParams(), new BaseJsonPaseHandler<MsgCountInfo>(new TypeToken<ResponseObject<MsgCountInfo>>() {

        }) {

            @Override
            protected void onSuccess(MsgCountInfo result) {
                Message message = handler.obtainMessage(1003, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Created in the constructor through the field initializer, so the no-argument Handler binds
     * to the Looper of the thread that first called getInstance. It only retries JPush alias
     * registration scheduled by mAliasCallback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    KLog.e("jpush", "Set alias in handler.");
                    // obj is the alias String that mAliasCallback packed into the delayed message,
                    // and the retry reports back to that same callback.
                    JPushInterface.setAliasAndTags(PdcApplication.getInstance(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    KLog.e("jpush", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Receives JPush alias and tag results for the login flows and for retries from mHandler. Code
     * 0 is only logged, 6002 schedules a retry, and any other code is logged with no retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    KLog.e("jpush", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    KLog.e("jpush", logs);
                    //发送设置别名的消息
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(1001, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    KLog.e("jpush", logs);
            }

        }
    };

    /**
     * Saves roles using the caller's params. It posts 10000 with the reply String, 10001 with the
     * message, or 500.
     */
    public void saveRole(final Handler handler, RequestParams params) {
        httpTokenPost(NetConfig.GIVE_ROLE, params, new BaseJsonPaseHandler<String>(new TypeToken<ResponseObject<String>>() {

        }) {

            @Override
            protected void onSuccess(String result) {
                DisplayUtil.sendMsg(10000, result, handler);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                DisplayUtil.sendMsg(10001, msg, handler);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DisplayUtil.sendMsg(500, null, handler);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Service info with an empty token POST. It posts 10007 with the ServiceInfo; a result error
     * posts nothing, and getActivity returns null.
     */
    public void getService(Handler handler, Activity activity) {
        RequestParams params = new RequestParams();

        httpTokenPost(NetConfig.GET_SERVICE, params, new BaseJsonPaseHandler<ServiceInfo>(new TypeToken<ResponseObject<ServiceInfo>>() {
        }) {
            @Override
            protected void onSuccess(ServiceInfo result) {
                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Car colour list with empty params. It posts 10007 with the Colors object; a result error
     * posts nothing.
     */
    public void getColors(Handler handler) {
        httpTokenPost(NetConfig.GET_CAR_COLORLIST, new RequestParams(), new BaseJsonPaseHandler<Colors>(new TypeToken<ResponseObject<Colors>>() {
        }) {
            @Override
            protected void onSuccess(Colors result) {
                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Cars with violation records. It posts 10000 with the ViolationCarInfo, or 10001 with the
     * message.
     */
    public void getViolationList(Handler handler) {
        httpTokenPost(NetConfig.GET_VIOLATION_LIST, new RequestParams(), new BaseJsonPaseHandler<ViolationCarInfo>(new TypeToken<ResponseObject<ViolationCarInfo>>() {
        }) {

            @Override
            protected void onSuccess(ViolationCarInfo result) {
                Message message = handler.obtainMessage(10000, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(10001, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Province and city list using a normal POST, so it sends app_secret and no token. It posts
     * 1003 with the ArrayList<CityInfo>; a result error posts nothing.
     */
    public void getArea(Handler handler) {
        httpNormalPost(NetConfig.GET_AREA, new RequestParams(), new BaseJsonPaseHandler<ArrayList<CityInfo>>(new TypeToken<ResponseObject<ArrayList<CityInfo>>>() {
        }) {
            @Override
            protected void onSuccess(ArrayList<CityInfo> result) {

                Message message = handler.obtainMessage(1003, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Trade tags with empty params. It posts 10007 with the TradeTagInfo; a result error posts
     * nothing.
     */
    public void getFuture(Handler handler) {
        httpTokenPost(NetConfig.GET_TRADE_FUTURE, new RequestParams(), new BaseJsonPaseHandler<TradeTagInfo>(new TypeToken<ResponseObject<TradeTagInfo>>() {
        }) {
            @Override
            protected void onSuccess(TradeTagInfo result) {

                Message message = handler.obtainMessage(10007, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Builds the paged trade list query from the caller's filters, with count fixed at "10" and
     * the caller choosing the page. It posts 10005 with the TradeCarInfo, or -103 with the
     * message.
     */
    public void getTradeList(String uid, String userFlag, String pid, String cId, String tagId, String page, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("isuser", userFlag);
        params.put("provinceid", pid);
        params.put("cityid", cId);
        params.put("carnumbertagid", tagId);
        params.put("count", "10");
        params.put("page", page);
        httpTokenPost(NetConfig.GET_TRADE_LIST, params, new BaseJsonPaseHandler<TradeCarInfo>(new TypeToken<ResponseObject<TradeCarInfo>>() {
        }) {
            @Override
            protected void onSuccess(TradeCarInfo result) {

                Message message = handler.obtainMessage(10005, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(-103, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Sends a fixed app identifier string as apps and the caller's type as types. It posts 10121
     * with the AdInfo; a result error posts nothing.
     */
    public void getAdList(String type, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("apps", "paodingche");
        params.put("types", type);
        httpTokenPost(NetConfig.GET_AD_LIST, params, new BaseJsonPaseHandler<AdInfo>(new TypeToken<ResponseObject<AdInfo>>() {
        }) {
            @Override
            protected void onSuccess(AdInfo result) {
                Message message = handler.obtainMessage(10121, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Trade detail by coid. It posts 1005 with the TradeDetailInfo, or -103 with the message.
     */
    public void getTradeDetail(String coid, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("coid", coid);
        httpTokenPost(NetConfig.GET_TRADE_DETAIL, params, new BaseJsonPaseHandler<TradeDetailInfo>(new TypeToken<ResponseObject<TradeDetailInfo>>() {
        }) {
            @Override
            protected void onSuccess(TradeDetailInfo result) {
                Message message = handler.obtainMessage(1005, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(-103, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }


    /**
     * Marks interest in the trade coid. It posts 10121 with the IntrestResult; a result error
     * posts nothing.
     */
    public void postIntrest(String coid, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("coid", coid);
        httpTokenPost(NetConfig.POST_INTREST, params, new BaseJsonPaseHandler<IntrestResult>(new TypeToken<ResponseObject<IntrestResult>>() {
        }) {
            @Override
            protected void onSuccess(IntrestResult result) {
                Message message = handler.obtainMessage(10121, result);
                handler.sendMessage(message);

            }

            @Override
            protected void onResultError(int resultCode, String msg) {
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Sends the caller's dic as action, together with coid. It shares 10121 and the IntrestResult
     * type with postIntrest, so a handler receiving both must tell them apart some other way. A
     * result error posts -103 with the message.
     */
    public void xiajiaTrade(String dic, String coid, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("coid", coid);
        params.put("action", dic);
        httpTokenPost(NetConfig.POST_XIAJIA, params, new BaseJsonPaseHandler<IntrestResult>(new TypeToken<ResponseObject<IntrestResult>>() {
        }) {
            @Override
            protected void onSuccess(IntrestResult result) {
                Message message = handler.obtainMessage(10121, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(-103, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Data packages for the given channel. It posts 1003 with the ArrayList<FlowPckInfo>, or -103
     * with the message.
     */
    public void getFlowPck(String channle, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("channel", channle);
        httpTokenPost(NetConfig.GET_FLOW_PACKAGE, params, new BaseJsonPaseHandler<ArrayList<FlowPckInfo>>(new TypeToken<ResponseObject<ArrayList<FlowPckInfo>>>() {
        }) {
            @Override
            protected void onSuccess(ArrayList<FlowPckInfo> result) {
                Message message = handler.obtainMessage(1003, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(-103, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    /**
     * Buys a data package with the caller's params. It posts 10121 with the FlowPayInfo, or -103
     * with the message.
     */
    public void postBuyFlow(RequestParams params, Handler handler) {
        httpTokenPost(NetConfig.BUY_FLOW, params, new BaseJsonPaseHandler<FlowPayInfo>(new TypeToken<ResponseObject<FlowPayInfo>>() {
        }) {
            @Override
            protected void onSuccess(FlowPayInfo result) {
                Message message = handler.obtainMessage(10121, result);
                handler.sendMessage(message);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                Message message = handler.obtainMessage(-103, msg);
                handler.sendMessage(message);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }
}
