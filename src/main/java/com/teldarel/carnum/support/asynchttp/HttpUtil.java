/*
 * Wraps one loopj AsyncHttpClient and turns each app server endpoint into a method that builds
 * RequestParams, sends them, and reports the outcome to a caller's android Handler as a Message
 * whose what code picks the case. Four base senders attach credentials. The plain pair adds
 * app_key and app_secret and sends on the calling thread. The token pair adds app_key and the
 * stored access_token from a fresh background thread. Each response goes to an anonymous
 * BaseJsonPaseHandler typed by a Gson TypeToken, and the login flows also set a push alias
 * (retried through mHandler) and sign in to the chat client.
 */
package com.teldarel.carnum.support.asynchttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.teldarel.carnum.bean.CityInfo;
import cn.teldarel.carnum.bean.FlowPayInfo;
import cn.teldarel.carnum.bean.FlowPckInfo;
import cn.teldarel.carnum.bean.IntrestResult;
import cn.teldarel.carnum.bean.TradeCarInfo;
import cn.teldarel.carnum.bean.TradeDetailInfo;
import cn.teldarel.carnum.bean.TradeResultInfo;
import cn.teldarel.carnum.bean.TradeTagInfo;
import cn.teldarel.carnum.support.http.PdcSPUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.teldarel.carnum.app.PdcApplication;
import com.teldarel.carnum.model.AdInfo;
import com.teldarel.carnum.model.BestCarInfo;
import com.teldarel.carnum.model.CarItem;
import com.teldarel.carnum.model.CarParentInfo;
import com.teldarel.carnum.model.CashItem;
import com.teldarel.carnum.model.Colors;
import com.teldarel.carnum.model.CommentInfo;
import com.teldarel.carnum.model.FindOrderResultInfo;
import com.teldarel.carnum.model.FindPriceInfo;
import com.teldarel.carnum.model.FindResultInfo;
import com.teldarel.carnum.model.FriendInfo;
import com.teldarel.carnum.model.LoginAuthResultInfo;
import com.teldarel.carnum.model.LoginResultInfo;
import com.teldarel.carnum.model.MedalInfo;
import com.teldarel.carnum.model.MoveCarRankInfo;
import com.teldarel.carnum.model.MoveCarResultInfo;
import com.teldarel.carnum.model.MoveCarShareInfo;
import com.teldarel.carnum.model.MsgCountInfo;
import com.teldarel.carnum.model.NewCarInfo;
import com.teldarel.carnum.model.NewDigInfo;
import com.teldarel.carnum.model.PostBookResult;
import com.teldarel.carnum.model.RegistResultInfo;
import com.teldarel.carnum.model.RoleInfo;
import com.teldarel.carnum.model.SerachResultInfo;
import com.teldarel.carnum.model.ServiceInfo;
import com.teldarel.carnum.model.StartPicInfo;
import com.teldarel.carnum.model.SupplyInfo;
import com.teldarel.carnum.model.SystemMsgInfo;
import com.teldarel.carnum.model.TestCarInfo;
import com.teldarel.carnum.model.Topic;
import com.teldarel.carnum.model.TopicItem;
import com.teldarel.carnum.model.TrafficListInfo;
import com.teldarel.carnum.model.UpdateInfo;
import com.teldarel.carnum.model.UserInfo;
import com.teldarel.carnum.model.UsersInfo;
import com.teldarel.carnum.model.ValueInfo;
import com.teldarel.carnum.model.ViolationCarInfo;
import com.teldarel.carnum.model.ViolationDetailInfo;
import com.teldarel.carnum.support.chat.ChatHelper;
import com.teldarel.carnum.support.chat.lib.ChatDbManager;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.support.common.NetConfig;
import com.teldarel.carnum.support.klog.KLog;
import com.teldarel.carnum.utils.DisplayUtil;
import com.teldarel.carnum.utils.MD5EncodeUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Map;

public class HttpUtil {
	/**
	 * The only what code that mHandler acts on. mAliasCallback posts it, with the alias as obj,
	 * when setting the push alias times out.
	 */
	private final static int MSG_SET_ALIAS = 1001;
	/**
	 * One client serves every request in this class. Its timeouts and retries are set once in the
	 * constructor, and getClient hands out this same object, so any change made there reaches all
	 * the methods below.
	 */
	public AsyncHttpClient mClient;
	/**
	 * Created on the first getInstance call and kept for the life of the process. Every caller
	 * shares its client, mHandler and mAliasCallback.
	 */
	private static HttpUtil instance;

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that runs the
	 * constructor. The first getInstance call must therefore come from a thread with a Looper, or
	 * construction throws. Delayed alias retries later run on that same thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only MSG_SET_ALIAS triggers work. Any other what is logged and dropped.
			switch (msg.what) {
				case MSG_SET_ALIAS:
					KLog.e("jpush", "Set alias in handler.");
					// msg.obj is cast to String, so the posted alias must be a String. The same
					// callback is passed again, so another 6002 timeout schedules another retry.
					// That gives one attempt every 60 seconds for as long as timeouts continue.
					JPushInterface.setAliasAndTags(PdcApplication.getInstance(),
							(String) msg.obj, null, mAliasCallback);
					break;
				default:
					KLog.e("jpush", "Unhandled msg - " + msg.what);
			}
		}
	};

	/**
	 * Receives the push SDK's result code. 0 is logged as success. 6002 logs and schedules a
	 * resend of the same alias through mHandler. Any other code is only logged, with no retry.
	 */
	private final TagAliasCallback mAliasCallback = (code, alias, tags) -> {
		String logs;
		switch (code) {
			case 0:
				logs = "Set tag and alias success";
				KLog.e("jpush", logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				KLog.e("jpush", logs);
				// The delay is 1000 * 60 = 60000 ms. The alias travels as the message obj so
				// handleMessage can resend exactly the value that timed out.
				mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				break;

			default:
				logs = "Failed with errorCode = " + code;
				KLog.e("jpush", logs);
				break;
		}
	};

	/**
	 * Returns the shared instance, constructing it when the field is still null. Every later call
	 * returns that same object.
	 */
	public static HttpUtil getInstance() {
		if (null == instance) {
			instance = new HttpUtil();
		}
		return instance;
	}

	/**
	 * 初始化HttpAsyncClient
	 */
	private HttpUtil() {
		// Connect and response timeouts are each 10 * 1000 = 10000 ms. A failed request is retried
		// up to 3 times, waiting 3000 ms between tries.
		mClient = new AsyncHttpClient();
		mClient.setConnectTimeout(10 * 1000);
		mClient.setResponseTimeout(10 * 1000);
		mClient.setMaxRetriesAndTimeout(3, 3000);
	}


	/**
	 * Returns the shared client itself, so settings changed through it apply to every request this
	 * class sends.
	 */
	public AsyncHttpClient getClient() {
		return mClient;
	}

	/**
	 * Adds the app key and secret straight onto the caller's params and issues a GET on the
	 * calling thread. params must be non-null, and the caller's object keeps the two added entries
	 * afterwards.
	 */
	public void httpNormalGet(String path, RequestParams params, ResponseHandlerInterface handlerInterface) {
		params.add("app_key", Constants.KEY);
		params.add("app_secret", Constants.SECRECT);
		mClient.get(path, params, handlerInterface);
	}

	/**
	 * POST form of httpNormalGet with the same key and secret and no access token. Login,
	 * registration, SMS code, password reset and area lookup go through it, so they work without a
	 * stored token.
	 */
	public void httpNormalPost(String path, RequestParams params, ResponseHandlerInterface handlerInterface) {
		params.add("app_key", Constants.KEY);
		params.add("app_secret", Constants.SECRECT);
		mClient.post(path, params, handlerInterface);
	}

	/**
	 * Each call starts a new Thread that adds app_key and the access_token and then posts. The
	 * token is read inside that thread at send time, so it is the value stored at that moment.
	 * app_secret is not sent on this path.
	 */
	public void httpTokenPost(final String path, final RequestParams params, final ResponseHandlerInterface handlerInterface) {
		new Thread() {

			@Override
			public void run() {
				super.run();
				// newParams refers to the same object as params, so the two keys land in the
				// caller's RequestParams. Reusing one instance for a second call adds them again.
				RequestParams newParams = params;
				newParams.add("app_key", Constants.KEY);
				newParams.add("access_token", PdcSPUtils.getToken());
				// Posts through the shared client from the background thread that run() is
				// executing on.
				HttpUtil.this.mClient.post(path, newParams, handlerInterface);
			}
		}.start();
	}

	/**
	 * GET counterpart of httpTokenPost with the same threading and keys. In this class only
	 * getCarList uses it.
	 */
	public void httpNormalTokenGet(final String path, final RequestParams params, final ResponseHandlerInterface handlerInterface) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				RequestParams newParams = params;
				newParams.add("app_key", Constants.KEY);
				newParams.add("access_token", PdcSPUtils.getToken());
				HttpUtil.this.mClient.get(path, newParams, handlerInterface);
			}
		}.start();
	}


	/**
	 * Token GET of the car list. The handler gets 1003 with the parsed list, -103 with the error
	 * text, or 500 with a null obj on an HTTP failure. The given activity is returned from
	 * getActivity.
	 */
	public void getCarList(RequestParams params, final Handler handler, Activity activity) {
		httpNormalTokenGet(NetConfig.GET_CAR_URL, params, new BaseJsonPaseHandler<ArrayList<CarParentInfo>>(new TypeToken<ResponseObject<ArrayList<CarParentInfo>>>() {

		}) {
			@Override
			protected void onSuccess(ArrayList<CarParentInfo> result) {
				DisplayUtil.sendMsg(1003, result, handler);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				DisplayUtil.sendMsg(-103, errorMsg, handler);
			}

			// Overrides the byte[] form of onFailure, while the other methods here override the
			// String form. The super call runs first, then 500 is sent with no payload.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
				super.onFailure(statusCode, headers, responseBytes, throwable);
				DisplayUtil.sendMsg(500, null, handler);
			}

			@Override
			protected Activity getActivity() {
				return activity;
			}
		});
	}

	/**
	 * Posts only the key and token, with empty params. Success sends 10000 with the FindPriceInfo,
	 * and a server error sends 10001 with no obj. HTTP failure is not overridden here, so it sends
	 * the handler nothing.
	 */
	public void DoGetFindPrice(final Handler handler) {
		RequestParams params = new RequestParams();
		httpTokenPost(NetConfig.NEW_GET_FIND_PRICE, params, new BaseJsonPaseHandler<FindPriceInfo>(new TypeToken<ResponseObject<FindPriceInfo>>() {
		}) {

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10001);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return null;
			}

			@Override
			protected void onSuccess(FindPriceInfo result) {
				Message msg = handler.obtainMessage(10000, result);
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 获取排行
	 *
	 * @param handler
	 */
	public void DoGetRanking(final Handler handler) {
		// Posts only the key and token. Success sends 10000 with the ranking, and a server error
		// sends no message at all.
		RequestParams params = new RequestParams();
		httpTokenPost(NetConfig.MOVE_CAR_RANKING, params, new BaseJsonPaseHandler<MoveCarRankInfo>(new TypeToken<ResponseObject<MoveCarRankInfo>>() {
		}) {
			@Override
			protected void onSuccess(MoveCarRankInfo result) {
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
	 * Uses the plain GET, so the request carries the app secret but no access token. Success sends
	 * 1003 with the StartPicInfo, and a server error sends nothing.
	 */
	public void getSplash(RequestParams requestParams, final Handler handler) {
		httpNormalGet(NetConfig.GET_SPLASH_IMG, requestParams, new BaseJsonPaseHandler<StartPicInfo>(new TypeToken<ResponseObject<StartPicInfo>>() {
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
	 * 手机登录
	 *
	 * @param requestParams
	 * @param handler
	 */
	public void DoPhoneLogin(final String pwd, RequestParams requestParams, final Handler handler) {
		// On success the steps run in order: close the chat database, set the chat user name, set
		// the push alias to the uid, then log in to chat. Only the chat login decides whether
		// 10000 or 10001 is sent. A server error also sends 10001 with no obj, the same as a
		// failed chat login.
		httpNormalPost(NetConfig.LOGIN_PATH, requestParams, new BaseJsonPaseHandler<LoginResultInfo>(new TypeToken<ResponseObject<LoginResultInfo>>() {
		}) {
			@Override
			protected void onSuccess(LoginResultInfo result) {
				// The chat database is closed before the current user name is replaced, and both
				// happen before the chat login starts.
				ChatDbManager.getInstance().closeDB();
				ChatHelper.getInstance().setCurrentUserName(result.username);
				// This call is made directly and does not go through mHandler. Only a 6002 timeout
				// reported to mAliasCallback leads to a delayed retry.
				JPushInterface.setAliasAndTags(PdcApplication.getInstance(),
						result.uid, null, mAliasCallback);
				// The chat password is the MD5 of pwd's bytes in the platform default charset, not
				// pwd itself, so pwd must be non-null. The LoginResultInfo overload of loginChat
				// is chosen, which answers 10000 or 10001.
				loginChat(result.uid, MD5EncodeUtil.MD5Encode(pwd.getBytes()), handler, result);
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
	 * Same close, name and alias steps as phone login, but the chat credentials come from the
	 * server result (easemobuid, easemobpwd). The LoginAuthResultInfo overload then answers 10007
	 * or 10008. A server error still sends 10001 with no obj, so this flow uses three different
	 * what codes.
	 */
	public void DoWetchatLogin(RequestParams requestParams, final Handler handler) {
		httpNormalPost(NetConfig.WECHAT_LOGIN, requestParams, new BaseJsonPaseHandler<LoginAuthResultInfo>(new TypeToken<ResponseObject<LoginAuthResultInfo>>() {
		}) {
			@Override
			protected void onSuccess(LoginAuthResultInfo result) {
				ChatDbManager.getInstance().closeDB();
				ChatHelper.getInstance().setCurrentUserName(result.username);
				JPushInterface.setAliasAndTags(PdcApplication.getInstance(),
						result.uid, null, mAliasCallback);
				loginChat(result.easemobuid, result.easemobpwd, handler, result);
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
	 * Logs in to the chat client and, on success, loads all groups and conversations before
	 * sending 10007 with the login info. A chat error sends 10008 with no obj, and progress
	 * reports are ignored.
	 */
	private void loginChat(String username, String password, final Handler handler, final LoginAuthResultInfo loginResultInfo) {

		//调用sdk登陆方法登陆聊天服务器
		EMClient.getInstance().login(username, password, new EMCallBack() {

			@Override
			public void onSuccess() {
				// 加载所有群组到内存，如果使用了群组的话
				EMClient.getInstance().groupManager().loadAllGroups();
				// 加载所有会话到内存
				EMClient.getInstance().chatManager().loadAllConversations();
				// Sent only after both load calls return, so a receiver reacting to 10007 runs
				// after groups and conversations have been loaded.
				Message message = handler.obtainMessage(10007, loginResultInfo);
				handler.sendMessage(message);
			}

			@Override
			public void onError(int code, String message) {
				// The SDK's error code and text are not forwarded, so the receiver only learns
				// that chat login failed.
				Message msg = handler.obtainMessage(10008);
				handler.sendMessage(msg);
			}

			@Override
			public void onProgress(int progress, String status) {

			}
		});
	}

	/**
	 * Chosen when the last argument is a LoginResultInfo. Chat success goes out as 10000 with the
	 * login info, chat error as 10001 with no obj.
	 */
	private void loginChat(String username, String password, final Handler handler, final LoginResultInfo loginResultInfo) {

		//调用sdk登陆方法登陆聊天服务器
		EMClient.getInstance().login(username, password, new EMCallBack() {

			// Same sequence as the LoginAuthResultInfo overload. Only the what codes and the
			// payload type differ.
			@Override
			public void onSuccess() {
				// 加载所有群组到内存，如果使用了群组的话
				EMClient.getInstance().groupManager().loadAllGroups();
				// 加载所有会话到内存
				EMClient.getInstance().chatManager().loadAllConversations();
				// Groups and conversations are loaded before 10000 is posted, which keeps the same
				// order as the other overload.
				Message message = handler.obtainMessage(10000, loginResultInfo);
				handler.sendMessage(message);
			}

			@Override
			public void onError(int code, String message) {
				// With no obj, this matches DoPhoneLogin's server-error message exactly, so a
				// receiver there cannot tell a rejected login from a failed chat login. In
				// DoPostRegist a server error carries the text, which separates the two cases.
				Message msg = handler.obtainMessage(10001);
				handler.sendMessage(msg);
			}

			@Override
			public void onProgress(int progress, String status) {

			}
		});
	}

	/**
	 * Plain post with no token. The handler gets 10005 with the RegistResultInfo on success, or
	 * 10008 with the error text.
	 */
	public void DoGetIdentifyCode(RequestParams requestParams, final Handler handler) {
		httpNormalPost(NetConfig.GET_SMS_CODE, requestParams, new BaseJsonPaseHandler<RegistResultInfo>(new TypeToken<ResponseObject<RegistResultInfo>>() {
		}) {
			@Override
			protected void onSuccess(RegistResultInfo result) {
				Message msg = handler.obtainMessage(10005, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return null;
			}
		});
	}

	/**
	 * 绑定手机号
	 *
	 * @param requestParams
	 * @param pwd
	 * @param handler
	 */
	public void DoPostBindPhone(RequestParams requestParams, final String pwd, final Handler handler, final Activity activity) {
		// Token post. On success the current chat session is logged out and the chat login is
		// redone with the credentials returned by the server, which ends in 10007 or 10008. A
		// server error sends 10001 with the text. The activity is used only for runOnUiThread
		// inside the logout callback.
		httpTokenPost(NetConfig.POST_BIND, requestParams, new BaseJsonPaseHandler<LoginAuthResultInfo>(new TypeToken<ResponseObject<LoginAuthResultInfo>>() {
		}) {
			@Override
			protected void onSuccess(final LoginAuthResultInfo result) {
				ChatHelper.getInstance().logout(false, new EMCallBack() {

					@Override
					public void onSuccess() {
						// Chat logout completes before the new chat login starts. The login is run
						// on the UI thread of activity, so activity must be non-null here. If
						// logout reports an error, the handler receives 10008 with no obj.
						activity.runOnUiThread(() -> loginChat(result.easemobuid, result.easemobpwd, handler, result));
					}

					@Override
					public void onProgress(int i, String s) {

					}

					@Override
					public void onError(int i, String s) {
						// Uses the same what as a failed chat login in loginChat, so the receiver
						// cannot tell from the code alone whether logout or login failed.
						Message msg = handler.obtainMessage(10008);
						handler.sendMessage(msg);
					}
				});
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				// Only this path puts 10001 on the handler for a bind, and it always carries the
				// server text.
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
	 * Token post of profile edits. The handler gets 10007 with the updated LoginResultInfo, or
	 * 10008 with the error text.
	 */
	public void editUserInfo(RequestParams params, final Handler handler) {
		httpTokenPost(NetConfig.EDIT_USER_INFO, params, new BaseJsonPaseHandler<LoginResultInfo>(new TypeToken<ResponseObject<LoginResultInfo>>() {
		}) {
			@Override
			protected void onSuccess(LoginResultInfo result) {
				Message msg = handler.obtainMessage(10007, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return null;
			}
		});
	}

	/**
	 * 修改密码
	 *
	 * @param requestParams
	 * @param handler
	 */
	public void DoPostEditForgetPwd(RequestParams requestParams, final Handler handler) {
		// Sent through the plain post, so no access token is required. The handler gets 10000 with
		// the result, or 10001 with the error text.
		httpNormalPost(NetConfig.POST_FORGET_PWD, requestParams, new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
		}) {
			@Override
			protected void onSuccess(MoveCarResultInfo result) {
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
	 * 获取押金充值列表
	 *
	 * @param params
	 * @param handler
	 */
	public void getCashList(RequestParams params, final Handler handler) {
		// Token post. The handler gets 10007 with the CashItem, or 10008 with the error text.
		httpTokenPost(NetConfig.GET_CASH_LIST, params, new BaseJsonPaseHandler<CashItem>(new TypeToken<ResponseObject<CashItem>>() {
		}) {
			@Override
			protected void onSuccess(CashItem result) {
				Message msg = handler.obtainMessage(10007, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return null;
			}
		});
	}

	/**
	 * 注册请求
	 *
	 * @param requestParams
	 * @param handler
	 */
	public void DoPostRegist(RequestParams requestParams, final String pwd, final Handler handler) {
		// Signed post without a token. On success it closes the chat database, sets the user name
		// and logs in to chat with the uid and the MD5 of pwd. Unlike the login paths, no push
		// alias is set here. The handler gets 10000, or 10001 (obj null if chat login failed, else
		// the text on a server error).
		httpNormalPost(NetConfig.COMMIT_REGIST, requestParams, new BaseJsonPaseHandler<LoginResultInfo>(new TypeToken<ResponseObject<LoginResultInfo>>() {
		}) {
			@Override
			protected void onSuccess(LoginResultInfo result) {
				ChatDbManager.getInstance().closeDB();
				ChatHelper.getInstance().setCurrentUserName(result.username);
				// The password is hashed the same way as in DoPhoneLogin, so the chat password set
				// up here matches the one a later phone login computes from the same pwd.
				loginChat(result.uid, MD5EncodeUtil.MD5Encode(pwd.getBytes()), handler, result);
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
	 * Token post. The handler gets 10000 with the result, or 10001 with the error text.
	 */
	public void supplyCash(RequestParams params, final Handler handler) {
		httpTokenPost(NetConfig.POST_SUPPLY, params, new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
		}) {
			@Override
			protected void onSuccess(MoveCarResultInfo result) {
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
	 * The caller chooses the endpoint path. Success sends 10007 with the UsersInfo and a server
	 * error sends 10001 with the text, so the success and error codes come from different pairs.
	 */
	public void getUserList(String path, RequestParams params, final Handler handler) {
		httpTokenPost(path, params, new BaseJsonPaseHandler<UsersInfo>(new TypeToken<ResponseObject<UsersInfo>>() {
		}) {
			@Override
			protected void onSuccess(UsersInfo result) {
				Message msg = handler.obtainMessage(10007, result);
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
	 * Same success code as getUserList (10007 with UsersInfo), but a server error sends no
	 * message.
	 */
	public void getFollowList(RequestParams params, final Handler handler) {
		httpTokenPost(NetConfig.GET_ATTENTION_LIST, params, new BaseJsonPaseHandler<UsersInfo>(new TypeToken<ResponseObject<UsersInfo>>() {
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
	 * Success sends 10007 with the share info. On error the obj is the code and text joined by
	 * '|', so code 3 with text "x" gives "3|x". Because the text may itself contain '|', split
	 * only on the first one to recover the code.
	 */
	public void sendTopic(RequestParams params, final Handler handler) {
		httpTokenPost(NetConfig.SEND_WEIBO, params, new BaseJsonPaseHandler<MoveCarShareInfo>(new TypeToken<ResponseObject<MoveCarShareInfo>>() {
		}) {
			@Override
			protected void onSuccess(MoveCarShareInfo result) {
				Message msg = handler.obtainMessage(10007, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, code + "|" + errorMsg);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return null;
			}
		});
	}

	/**
	 * Success uses the distinct what 11111 with the PostBookResult. Errors send 10008 with the
	 * same "code|text" string built in sendTopic.
	 */
	public void postAuthCar(RequestParams requestParams, final Handler handler) {
		httpTokenPost(NetConfig.POST_CAR_DETAIL, requestParams, new BaseJsonPaseHandler<PostBookResult>(new TypeToken<ResponseObject<PostBookResult>>() {
		}) {
			@Override
			protected void onSuccess(PostBookResult result) {
				Message msg = handler.obtainMessage(11111, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, code + "|" + errorMsg);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return null;
			}
		});
	}

	/**
	 * 修改车牌资料
	 *
	 * @param requestParams
	 * @param handler
	 */
	public void updateCar(RequestParams requestParams, final Handler handler) {
		// Token post of edited car details. The handler gets 10000 with the PostBookResult, or
		// 10001 with the error text.
		httpTokenPost(NetConfig.POST_CAR_INFO, requestParams, new BaseJsonPaseHandler<PostBookResult>(new TypeToken<ResponseObject<PostBookResult>>() {
		}) {
			@Override
			protected void onSuccess(PostBookResult result) {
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
	 * 获取违章记录详情
	 *
	 * @param params
	 * @param handler
	 */
	public void getViolationDetail(RequestParams params, final Handler handler) {
		// Success sends 1003 with the detail, and a server error sends nothing.
		httpTokenPost(NetConfig.GET_VIOLATION_ITEM_LIST, params, new BaseJsonPaseHandler<ViolationDetailInfo>(new TypeToken<ResponseObject<ViolationDetailInfo>>() {
		}) {
			@Override
			protected void onSuccess(ViolationDetailInfo result) {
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
	 * Success sends 1003, and errors send 1003 with the text too, so the caller reloads the list
	 * and a row it already removed comes back.
	 */
	public void deleteRecord(RequestParams requestParams, final Handler handler) {
		// Both outcomes share what 1003, so the receiver can tell them apart only by the obj type:
		// a MoveCarResultInfo on success, a String on error.
		httpTokenPost(NetConfig.POST_DELETE_VIOLATION, requestParams, new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
		}) {
			@Override
			protected void onSuccess(MoveCarResultInfo result) {
				Message msg = handler.obtainMessage(1003, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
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
	 * 删除车辆
	 *
	 * @param params
	 * @param handler
	 * @param activity
	 */
	public void deleteCar(RequestParams params, final Handler handler, Activity activity) {
		// Success sends 10000 with the car list returned by the server, and a server error sends
		// 10001 with the text.
		httpTokenPost(NetConfig.DELETE_CAR, params, new BaseJsonPaseHandler<ArrayList<CarItem>>(new TypeToken<ResponseObject<ArrayList<CarItem>>>() {
		}) {
			@Override
			protected void onSuccess(ArrayList<CarItem> result) {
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
	 * 保存补充资料
	 *
	 * @param params
	 * @param handler
	 */
	public void saveAccount(RequestParams params, final Handler handler) {
		// Token post. The handler gets 10000 with the SupplyInfo, or 10001 with the error text.
		httpTokenPost(NetConfig.POST_ACCOUNT_TIPS, params, new BaseJsonPaseHandler<SupplyInfo>(new TypeToken<ResponseObject<SupplyInfo>>() {
		}) {
			@Override
			protected void onSuccess(SupplyInfo result) {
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
	 * The caller chooses the endpoint. The handler gets 10000 with the TopicItem, 10001 with the
	 * text, or 500 on an HTTP failure. The overload without a path further down sends -103 instead
	 * of 10001 for errors.
	 */
	public void DoHomeTopic(String path, RequestParams requestParams, final Handler handler, final Activity activity) {
		httpTokenPost(path, requestParams, new BaseJsonPaseHandler<TopicItem>(new TypeToken<ResponseObject<TopicItem>>() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Builds its own params: the topic id plus isdel set to "1". Success sends 1005 with the
	 * result, and an error sends -103 with the text.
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
	 * Sends the topic id as tid and ignores the outcome. No handler is involved, so the caller is
	 * never told whether the request succeeded.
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
			protected void onResultError(int code, String errorMsg) {
			}

			@Override
			protected Activity getActivity() {
				return null;
			}
		});
	}

	/**
	 * 关注用户
	 *
	 * @param path
	 * @param uid
	 */
	public void attend(String path, String uid) {
		// The caller supplies the endpoint and the uid is sent as uid. Both outcomes are
		// discarded.
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		httpTokenPost(path, params, new BaseJsonPaseHandler<String>(new TypeToken<ResponseObject<String>>() {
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
	 * Success sends 10005 with no obj, because the parsed result is not attached. A server error
	 * sends 10006 with the text, and an HTTP failure sends 500.
	 */
	public void postOrder(RequestParams params, final Handler handler) {
		httpTokenPost(NetConfig.POST_FIND_ORDER, params, new BaseJsonPaseHandler<FindOrderResultInfo>(new TypeToken<ResponseObject<FindOrderResultInfo>>() {
		}) {

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10006, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return null;
			}

			@Override
			protected void onSuccess(FindOrderResultInfo result) {
				Message msg = handler.obtainMessage(10005);
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Message message = handler.obtainMessage(500);
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * Same codes as postOrder, except that success attaches the FindResultInfo as obj.
	 */
	public void postFindCarOrder(RequestParams params, final Handler handler) {
		httpTokenPost(NetConfig.SUBMIT_POST_FIND_CAR, params, new BaseJsonPaseHandler<FindResultInfo>(new TypeToken<ResponseObject<FindResultInfo>>() {
		}) {

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10006, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return null;
			}

			@Override
			protected void onSuccess(FindResultInfo result) {
				Message msg = handler.obtainMessage(10005, result);
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Message message = handler.obtainMessage(500);
				handler.sendMessage(message);
			}
		});
	}


	/**
	 * Same codes as postFindCarOrder: 10005 with the result, 10006 with the text, 500 on HTTP failure.
	 */
	public void postTradeOrder(RequestParams params, final Handler handler) {
		// Uses the same three-way result shape as the other order posts, with the TradeResultInfo
		// on success.
		httpTokenPost(NetConfig.POST_ADD_TRADE, params, new BaseJsonPaseHandler<TradeResultInfo>(new TypeToken<ResponseObject<TradeResultInfo>>() {
		}) {

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10006, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return null;
			}

			@Override
			protected void onSuccess(TradeResultInfo result) {
				Message msg = handler.obtainMessage(10005, result);
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Message message = handler.obtainMessage(500);
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * Success sends 1003 with the list. A server error sends -103 with a null obj, so the server's
	 * text is not passed on.
	 */
	public void getBestCarNum(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.GET_HOME_BEST_CARNUM, params, new BaseJsonPaseHandler<ArrayList<BestCarInfo>>(new TypeToken<ResponseObject<ArrayList<BestCarInfo>>>() {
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
	 * Success sends 10005 with the list info, and a server error sends nothing.
	 */
	public void getTrafficPoliceList(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.GET_TRAFFIC_POLICE_LIST, params, new BaseJsonPaseHandler<TrafficListInfo>(new TypeToken<ResponseObject<TrafficListInfo>>() {
		}) {
			@Override
			protected void onSuccess(TrafficListInfo result) {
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
	 * Success sends 10000 with the ad list, and a server error sends nothing.
	 */
	public void getHomeBanner(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.GET_ADVERTAISE_LIST, params, new BaseJsonPaseHandler<ArrayList<AdInfo>>(new TypeToken<ResponseObject<ArrayList<AdInfo>>>() {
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
	 * Builds params with carnumber set to the given value. The handler gets 10005 with the values,
	 * -103 with no obj, or 500 on an HTTP failure.
	 */
	public void getValueResult(String carnum, final Handler handler, final Activity activity) {
		RequestParams params = new RequestParams();
		params.put("carnumber", carnum);
		httpTokenPost(NetConfig.GET_VALUE_RESULT, params, new BaseJsonPaseHandler<ArrayList<ValueInfo>>(new TypeToken<ResponseObject<ArrayList<ValueInfo>>>() {
		}) {

			@Override
			protected void onResultError(int code, String errorMsg) {
				DisplayUtil.sendMsg(-103, null, handler);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				DisplayUtil.sendMsg(500, null, handler);
			}

			@Override
			protected Activity getActivity() {
				return activity;
			}

			@Override
			protected void onSuccess(ArrayList<ValueInfo> result) {
				DisplayUtil.sendMsg(10005, result, handler);
			}
		});
	}

	/**
	 * The handler gets 1003 with the values, -103 with the error text, or 500 on an HTTP failure.
	 */
	public void digValueCarNum(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.DIG_CAR_NUM, params, new BaseJsonPaseHandler<ArrayList<ValueInfo>>(new TypeToken<ResponseObject<ArrayList<ValueInfo>>>() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Same 1003, -103 and 500 pattern as digValueCarNum, with a list of TestCarInfo on success.
	 */
	public void startTest(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.GET_CAR_TEST, params, new BaseJsonPaseHandler<ArrayList<TestCarInfo>>(new TypeToken<ResponseObject<ArrayList<TestCarInfo>>>() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * The handler gets 1003 with the TopicItem, -103 with the text, or 500 on an HTTP failure.
	 */
	public void getDiscoveryList(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.GET_DISCOVERY_LIST, params, new BaseJsonPaseHandler<TopicItem>(new TypeToken<ResponseObject<TopicItem>>() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Same codes as getDiscoveryList on a different endpoint, also with a TopicItem result.
	 */
	public void getFindTagList(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.GET_FIND_TAG_ITEM, params, new BaseJsonPaseHandler<TopicItem>(new TypeToken<ResponseObject<TopicItem>>() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * The handler gets 1003 with the message list, -103 with the text, or 500 on an HTTP failure.
	 */
	public void getSystemList(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.SYSTEM_MESSAGE_LIST, params, new BaseJsonPaseHandler<ArrayList<SystemMsgInfo>>(new TypeToken<ResponseObject<ArrayList<SystemMsgInfo>>>() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				DisplayUtil.sendMsg(500, null, handler);
			}
		});
	}

	/**
	 * Success sends 10007 with the share info. A server error sends 10008 with the bare text,
	 * unlike sendTopic, which prefixes the code. HTTP failure sends 500.
	 */
	public void sendNewMoveCar(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.NEW_MOVE_CAR, params, new BaseJsonPaseHandler<MoveCarShareInfo>(new TypeToken<ResponseObject<MoveCarShareInfo>>() {
		}) {
			@Override
			protected void onSuccess(MoveCarShareInfo result) {
				Message msg = handler.obtainMessage(10007, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Sends tid under the key id. The handler gets 10005 with the Topic, 10006 with the text, or
	 * 500 on an HTTP failure.
	 */
	public void getTopicDetail(String tid, final Handler handler, final Activity activity) {
		RequestParams params = new RequestParams();
		params.put("id", tid);
		httpTokenPost(NetConfig.NEW_TOPIC_DETAIL, params, new BaseJsonPaseHandler<Topic>(new TypeToken<ResponseObject<Topic>>() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * The handler gets 1003 with the NewDigInfo, -103 with the text, or 500 on an HTTP failure.
	 */
	public void getDigList(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.NEW_TOPIC_DIG_LIST, params, new BaseJsonPaseHandler<NewDigInfo>(new TypeToken<ResponseObject<NewDigInfo>>() {
		}) {
			@Override
			protected void onSuccess(NewDigInfo result) {
				Message msg = handler.obtainMessage(1003, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(-103, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * The handler gets 10000 with the comments, 10001 with the text, or 500 on an HTTP failure.
	 */
	public void getCommends(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.NEW_TOPIC_COMMENTS, params, new BaseJsonPaseHandler<CommentInfo>(new TypeToken<ResponseObject<CommentInfo>>() {
		}) {
			@Override
			protected void onSuccess(CommentInfo result) {
				Message msg = handler.obtainMessage(10000, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10001, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Sends tid and sets recomment to the given value. The outcome is discarded and no handler is
	 * notified.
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
			protected void onResultError(int code, String errorMsg) {
			}

			@Override
			protected Activity getActivity() {
				return null;
			}
		});
	}

	/**
	 * The handler gets 10007 with the result, 10008 with the text, or 500 on an HTTP failure.
	 */
	public void bidTopic(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.POST_BID_TOPIC, params, new BaseJsonPaseHandler<MoveCarResultInfo>(new TypeToken<ResponseObject<MoveCarResultInfo>>() {
		}) {
			@Override
			protected void onSuccess(MoveCarResultInfo result) {
				Message msg = handler.obtainMessage(10007, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Sends uid alone. The handler gets 10007 with the UserInfo, 10008 with the text, or 500 on an
	 * HTTP failure.
	 */
	public void DoGetUserInfo(String uid, final Handler handler, Activity activity) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		httpTokenPost(NetConfig.NEW_USER_DETAIL, params, new BaseJsonPaseHandler<UserInfo>(new TypeToken<ResponseObject<UserInfo>>() {
		}) {
			@Override
			protected void onSuccess(UserInfo result) {
				Message msg = handler.obtainMessage(10007, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * The handler comes before params in this signature. The handler gets 10007 with the
	 * MedalInfo, 10008 with the text, or 500 on an HTTP failure.
	 */
	public void getMedalLsit(final Handler handler, RequestParams params, Activity activity) {
		httpTokenPost(NetConfig.GET_MEDAL_LIST, params, new BaseJsonPaseHandler<MedalInfo>(new TypeToken<ResponseObject<MedalInfo>>() {
		}) {
			@Override
			protected void onSuccess(MedalInfo result) {
				Message msg = handler.obtainMessage(10007, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Success uses 1003, not 10007 as in getMedalLsit. Errors send 10008 with the text, and HTTP
	 * failure sends 500.
	 */
	public void getRoleList(final Handler handler, RequestParams params, Activity activity) {
		httpTokenPost(NetConfig.GET_ROLE_LIST, params, new BaseJsonPaseHandler<RoleInfo>(new TypeToken<ResponseObject<RoleInfo>>() {
		}) {
			@Override
			protected void onSuccess(RoleInfo result) {
				Message msg = handler.obtainMessage(1003, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Both the success and error outcomes are discarded, so the caller hears nothing back.
	 */
	public void giveMedal(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.GIVE_MEDAL_TO_USER, params, new BaseJsonPaseHandler<String>(new TypeToken<ResponseObject<String>>() {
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
	 * Fixed endpoint, unlike the path overload above. The handler gets 10000 with the TopicItem,
	 * or 500 on an HTTP failure, but a server error sends -103 rather than 10001.
	 */
	public void DoHomeTopic(RequestParams params, final Handler handler, final Activity activity) {
		httpTokenPost(NetConfig.NEW_USER_TOPIC_LIST, params, new BaseJsonPaseHandler<TopicItem>(new TypeToken<ResponseObject<TopicItem>>() {
		}) {
			@Override
			protected void onSuccess(TopicItem result) {
				Message msg = handler.obtainMessage(10000, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(-103, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * The carId argument is sent under the key uid. The handler gets 10007 with the NewCarInfo or
	 * -103 with the text. HTTP failure is not overridden.
	 */
	public void DoGetCarInfo(String carId, final Handler handler, Activity activity) {
		RequestParams params = new RequestParams();
		params.put("uid", carId);
		httpTokenPost(NetConfig.NEW_CAR_HEAD_INFO, params, new BaseJsonPaseHandler<NewCarInfo>(new TypeToken<ResponseObject<NewCarInfo>>() {
		}) {
			@Override
			protected void onSuccess(NewCarInfo result) {
				Message msg = handler.obtainMessage(10007, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(-103, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return activity;
			}
		});
	}

	/**
	 * The handler gets 10000 with the TopicItem, 10001 with the text, or 500 on an HTTP failure.
	 */
	public void getAboutCarTopic(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.NEW_GET_CARSHOW, params, new BaseJsonPaseHandler<TopicItem>(new TypeToken<ResponseObject<TopicItem>>() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Posts empty params, so only the key and token are sent. Success sends 10000 with the
	 * FriendInfo, and a server error sends nothing.
	 */
	public void DoGetFriendList(final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.GET_FRIEND_HOT_LABLE, new RequestParams(), new BaseJsonPaseHandler<FriendInfo>(new TypeToken<ResponseObject<FriendInfo>>() {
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
	 * The handler gets 10007 with the search result, -103 with the text, or 500 on an HTTP
	 * failure.
	 */
	public void doSearch(RequestParams params, final Handler handler, Activity activity) {
		httpTokenPost(NetConfig.GET_SERACH_RESULT, params, new BaseJsonPaseHandler<SerachResultInfo>(new TypeToken<ResponseObject<SerachResultInfo>>() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Sends tid and digtype, and the response is parsed into a map of String to Integer. Success
	 * sends 11111 with that map, and a server error sends nothing.
	 */
	public void diaTopic(String tid, String type, final Handler handler) {
		RequestParams params = new RequestParams();
		params.put("tid", tid);
		params.put("digtype", type);
		httpTokenPost(NetConfig.NEW_DIG_TOPIC, params, new BaseJsonPaseHandler<Map<String, Integer>>(new TypeToken<ResponseObject<Map<String, Integer>>>() {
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
	 * Sends the id under pmid and ignores the outcome.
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
			protected void onResultError(int code, String errorMsg) {
			}

			@Override
			protected Activity getActivity() {
				return null;
			}
		});
	}

	/**
	 * Sends a fixed appverid string together with the stored user id. The handler gets 1118 with
	 * the UpdateInfo or 10008 with the text.
	 */
	public void checkVersion(final Handler handler) {
		RequestParams params = new RequestParams();
		params.put("appverid", "56");
		params.put("uid", PdcSPUtils.getUserId());
		httpTokenPost(NetConfig.APP_VERSION, params, new BaseJsonPaseHandler<UpdateInfo>(new TypeToken<ResponseObject<UpdateInfo>>() {
		}) {
			@Override
			protected void onSuccess(UpdateInfo result) {
				Message msg = handler.obtainMessage(1118, result);
				handler.sendMessage(msg);
			}

			@Override
			protected void onResultError(int code, String errorMsg) {
				Message message = handler.obtainMessage(10008, errorMsg);
				handler.sendMessage(message);
			}

			@Override
			protected Activity getActivity() {
				return null;
			}
		});
	}

	/**
	 * 获取我的车牌
	 */
	public void DoGetCarList(final Handler handler) {
		// Token post with empty params. Success sends 10000 with the car list, and a server error
		// sends nothing.
		RequestParams params = new RequestParams();
		httpTokenPost(NetConfig.GET_CARLIST, params, new BaseJsonPaseHandler<ArrayList<CarItem>>(new TypeToken<ResponseObject<ArrayList<CarItem>>>() {
		}) {
			@Override
			protected void onSuccess(ArrayList<CarItem> result) {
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
	 * 获取系统消息个数
	 *
	 * @param handler
	 */
	public void getSysTemCount(final Handler handler) {
		// Success sends 1003 with the MsgCountInfo, and a server error sends nothing.
		RequestParams params = new RequestParams();
		httpTokenPost(NetConfig.GET_SYSTEM_MSG_COUNT, params, new BaseJsonPaseHandler<MsgCountInfo>(new TypeToken<ResponseObject<MsgCountInfo>>() {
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
	 * Messages go through DisplayUtil.sendMsg: 10000 with the result string, 10001 with the text,
	 * or 500 on an HTTP failure.
	 */
	public void saveRole(final Handler handler, RequestParams params) {
		httpTokenPost(NetConfig.GIVE_ROLE, params, new BaseJsonPaseHandler<String>(new TypeToken<ResponseObject<String>>() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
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
	 * Success sends 10007 with the ServiceInfo, and a server error sends nothing.
	 */
	public void getService(final Handler handler, Activity activity) {
		RequestParams params = new RequestParams();
		httpTokenPost(NetConfig.GET_SERVICE, params, new BaseJsonPaseHandler<ServiceInfo>(new TypeToken<ResponseObject<ServiceInfo>>() {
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
	 * 获取颜色列表
	 *
	 * @param handler
	 */
	public void getColors(final Handler handler) {
		// Success sends 10007 with the Colors, and a server error sends nothing.
		RequestParams params = new RequestParams();
		httpTokenPost(NetConfig.GET_CAR_COLORLIST, params, new BaseJsonPaseHandler<Colors>(new TypeToken<ResponseObject<Colors>>() {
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
	 * 获取违章列表
	 *
	 * @param handler
	 */
	public void getViolationList(final Handler handler) {
		// The handler gets 10000 with the ViolationCarInfo, or 10001 with the text.
		RequestParams params = new RequestParams();
		httpTokenPost(NetConfig.GET_VIOLATION_LIST, params, new BaseJsonPaseHandler<ViolationCarInfo>(new TypeToken<ResponseObject<ViolationCarInfo>>() {
		}) {
			@Override
			protected void onSuccess(ViolationCarInfo result) {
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
	 * 获取地区
	 *
	 * @param handler
	 */
	public void getArea(final Handler handler) {
		// Uses the plain post, so the request carries the app secret instead of a token. Success
		// sends 1003 with the city list, and a server error sends nothing.
		RequestParams params = new RequestParams();
		httpNormalPost(NetConfig.GET_AREA, params, new BaseJsonPaseHandler<ArrayList<CityInfo>>(new TypeToken<ResponseObject<ArrayList<CityInfo>>>() {
		}) {
			@Override
			protected void onSuccess(ArrayList<CityInfo> result) {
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
	 * 获取市场列表
	 *
	 * @param handler
	 */
	public void getFuture(final Handler handler) {
		// Success sends 10007 with the TradeTagInfo, and a server error sends nothing.
		RequestParams params = new RequestParams();
		httpTokenPost(NetConfig.GET_TRADE_FUTURE, params, new BaseJsonPaseHandler<TradeTagInfo>(new TypeToken<ResponseObject<TradeTagInfo>>() {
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
	 * 获取市场数据
	 *
	 * @param isUser
	 * @param pid
	 * @param cId
	 * @param tagId
	 * @param page
	 * @param handler
	 */
	public void getTradeList(String uid, String isUser, String pid, String cId, String tagId, String page, final Handler handler) {
		// Every filter is sent as a string under its own server key, and count is fixed at "10".
		// Each page therefore asks for 10 rows, and page selects which block. The handler gets
		// 10005 with the TradeCarInfo or -103 with the text.
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("isuser", isUser);
		params.put("provinceid", pid);
		params.put("cityid", cId);
		params.put("carnumbertagid", tagId);
		params.put("count", "10");
		params.put("page", page);
		httpTokenPost(NetConfig.GET_TRADE_LIST, params, new BaseJsonPaseHandler<TradeCarInfo>(new TypeToken<ResponseObject<TradeCarInfo>>() {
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
	 * Sends a fixed apps value together with the caller's types. Success sends 10121 with the
	 * AdInfo, and a server error sends nothing.
	 */
	public void getAdList(String type, final Handler handler) {
		RequestParams params = new RequestParams();
		params.put("apps", "paodingche");
		params.put("types", type);
		httpTokenPost(NetConfig.GET_AD_LIST, params, new BaseJsonPaseHandler<AdInfo>(new TypeToken<ResponseObject<AdInfo>>() {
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
	 * 获取车牌详情
	 *
	 * @param coid
	 * @param handler
	 */
	public void getTradeDetail(String coid, final Handler handler) {
		// Sends coid. The handler gets 1005 with the TradeDetailInfo or -103 with the text.
		RequestParams params = new RequestParams();
		params.put("coid", coid);
		httpTokenPost(NetConfig.GET_TRADE_DETAIL, params, new BaseJsonPaseHandler<TradeDetailInfo>(new TypeToken<ResponseObject<TradeDetailInfo>>() {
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
	 * Sends coid. Success sends 10121 with the IntrestResult, and a server error sends nothing.
	 */
	public void postIntrest(String coid, final Handler handler) {
		RequestParams params = new RequestParams();
		params.put("coid", coid);
		httpTokenPost(NetConfig.POST_INTREST, params, new BaseJsonPaseHandler<IntrestResult>(new TypeToken<ResponseObject<IntrestResult>>() {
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

	/**
	 * Sends coid and puts dic under action. The handler gets 10121 with the IntrestResult or -103
	 * with the text.
	 */
	public void xiajiaTrade(String dic, String coid, final Handler handler) {
		RequestParams params = new RequestParams();
		params.put("coid", coid);
		params.put("action", dic);
		httpTokenPost(NetConfig.POST_XIAJIA, params, new BaseJsonPaseHandler<IntrestResult>(new TypeToken<ResponseObject<IntrestResult>>() {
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
	 * The argument is sent under the key channel. The handler gets 1003 with the package list or
	 * -103 with the text.
	 */
	public void getFlowPck(String channle, final Handler handler) {
		RequestParams params = new RequestParams();
		params.put("channel", channle);
		httpTokenPost(NetConfig.GET_FLOW_PACKAGE, params, new BaseJsonPaseHandler<ArrayList<FlowPckInfo>>(new TypeToken<ResponseObject<ArrayList<FlowPckInfo>>>() {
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
	 * The handler gets 10121 with the FlowPayInfo or -103 with the text. HTTP failure is not
	 * overridden.
	 */
	public void postBuyFlow(RequestParams params, final Handler handler) {
		httpTokenPost(NetConfig.BUY_FLOW, params, new BaseJsonPaseHandler<FlowPayInfo>(new TypeToken<ResponseObject<FlowPayInfo>>() {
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


}
