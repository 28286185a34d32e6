/*
 * Exercises both HTTP stacks. Each test issues requests, records what the callbacks deliver in
 * mResults under a key per hook, and then polls with await until that key appears. The first test
 * runs register, login and profile read against the server started through AppDriver. The other
 * two point the stacks at a local HttpServer that answers with mReply and stores the last
 * request's parameters in mLastBody. Because keys are reused, mResults must be cleared before
 * waiting again on a key that already holds a value.
 */
package cn.teldarel.paodingche.support.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;
import com.sydelix.common.http.base.HttpUtils_2;
import com.teldarel.paodingche.AppDriver;
import com.teldarel.paodingche.model.LoginResultInfo;
import com.teldarel.paodingche.model.RegistResultInfo;
import com.teldarel.paodingche.model.UserInfo;
import com.teldarel.paodingche.support.asynchttp.BaseJsonPaseHandler;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.asynchttp.ResponseObject;
import com.teldarel.paodingche.support.helper.PdcSpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The rules both HTTP stacks rest on: the envelope's code 200 reaches the success hook with the
 * parsed result, another code reaches the error hook with the server's message, a broken body
 * reaches the parse-error path, and the helpers sign requests as they say.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {
    private HttpServer mFake;
    /**
     * The body returned for every request; each test sets it before the call that should receive
     * it.
     */
    private String mReply;
    /**
     * Body plus raw query of the most recent request, written on the server's thread.
     */
    private String mLastBody;
    private final Map<String, Object> mResults = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        // Port 0 lets the system pick a free loopback port, which fakeUrl reads back.
        mFake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mFake.createContext("/", exchange -> {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            String query = exchange.getRequestURI().getRawQuery();
            // Appending the query with & puts GET parameters in the same form-encoded string as
            // POST bodies, so one check covers both.
            mLastBody = buf.toString("UTF-8") + (query == null ? "" : "&" + query);
            byte[] out = mReply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        mFake.start();
    }

    @After
    public void tearDown() {
        mFake.stop(0);
    }

    private String fakeUrl() {
        return "http://127.0.0.1:" + mFake.getAddress().getPort() + "/api";
    }

    private ResultCallback record() {
        return new ResultCallback() {
            @Override
            public void error(int code, String msg) {
                // Stored as code|message so that one assertEquals checks both.
                mResults.put("error", code + "|" + msg);
            }

            @Override
            public void start() {
            }

            @Override
            public void success(int type, Object s) {
                // The type is part of the key, so the SMS code request is awaited as success1.
                mResults.put("success" + type, s);
            }
        };
    }

    private Object await(String key) {
        // Up to 250 pumps of 20; a key that never arrives returns null, and the following
        // assertion then prints the whole map.
        for (int i = 0; i < 250 && !mResults.containsKey(key); i++) {
            AppDriver.pump(20);
        }
        return mResults.get(key);
    }

    private Handler handler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mResults.put("what" + msg.what, msg.obj);
            }
        };
    }

    @Test
    public void registerLoginAndReadTheUserBackFromTheServer() {
        RequestService rs = RequestService.getInstance(RuntimeEnvironment.getApplication());
        // For a non-negative nanoTime the suffix lies in 10000000..99999998, which gives an
        // 11-digit number that changes between runs.
        String phone = "137" + (10000000 + (System.nanoTime() / 1000) % 89999999);
        Map<String, Object> code = new HashMap<>();
        code.put("mobile", phone);
        code.put("requesttype", "reg");
        code.put("smstoken", "t");
        rs.getCode(code, record());
        RegistResultInfo sms = (RegistResultInfo) await("success1");
        assertNotNull(mResults.toString(), sms);

        Map<String, Object> reg = new HashMap<>();
        reg.put("mobile", phone);
        reg.put("password", com.teldarel.paodingche.utils.MD5EncodeUtil.MD5Encode("secret1".getBytes()));
        // The bind key is the code that the AppDriver server recorded as sent to this phone.
        reg.put("bindkey", AppDriver.server().sentCode(phone));
        rs.doRegister(reg, "secret1", record());
        assertNotNull(mResults.toString(), await("success0"));
        // Login also reports on success0, so without this clear the registration result would
        // satisfy the next await at once.
        mResults.clear();

        rs.login(record(), phone, "secret1");
        LoginResultInfo login = (LoginResultInfo) await("success0");
        assertNotNull(mResults.toString(), login);
        assertEquals(phone, login.phone);

        // Saves the token under the same pdc_token key that signed loopj requests read, before the
        // profile request is made.
        PdcSpHelper.putString("pdc_token", login.access_token);
        HttpUtil.getInstance().DoGetUserInfo(login.uid, handler(), null);
        UserInfo user = (UserInfo) await("what10007");
        assertNotNull(mResults.toString(), user);
        assertEquals(login.uid, user.uid);

        rs.login(record(), phone, "wrong-password");
        assertEquals("0|密码错误", await("error"));
    }

    @Test
    public void retrofitStackRoutesEnvelopeByCode() {
        HttpUtils_2 http = HttpUtils_2.getInstance(RuntimeEnvironment.getApplication());
        mReply = "{\"code\":200,\"message\":\"ok\",\"result\":{\"msg\":\"m\",\"code\":\"1\",\"authcode\":42}}";
        http.post(fakeUrl(), new HashMap<String, Object>(), callback());
        assertEquals(42, ((RegistResultInfo) await("success0")).authcode);

        // The code arrives as a string here, which checks that it is still routed as 405.
        mReply = "{\"code\":\"405\",\"message\":\"服务器说不行\",\"result\":null}";
        http.post(fakeUrl(), new HashMap<String, Object>(), callback());
        assertEquals("405|服务器说不行", await("error"));
        // The error key is already set, so it is cleared before waiting for the parse failure.
        mResults.clear();

        // A non-JSON body must reach the error hook with code 1001 rather than throw.
        mReply = "<html>oops</html>";
        http.post(fakeUrl(), new HashMap<String, Object>(), callback());
        assertEquals("1001|数据解析错误", await("error"));
    }

    private BaseHttpCallback<RegistResultInfo> callback() {
        final ResultCallback cb = record();
        // The anonymous TypeToken subclass keeps the full generic type Gson needs, which erasure
        // would otherwise lose.
        return new BaseHttpCallback<RegistResultInfo>(new TypeToken<BaseResponse<RegistResultInfo>>() {
        }) {
            // Overriding these package-private hooks works only because this test shares
            // BaseHttpCallback's package.
            @Override
            void OnSuccess(RegistResultInfo result) {
                cb.success(0, result);
            }

            @Override
            void onError(int code, String msg) {
                cb.error(code, msg);
            }
        };
    }

    @Test
    public void loopjStackRoutesEnvelopeAndSignsRequests() throws Exception {
        HttpUtil http = HttpUtil.getInstance();
        PdcSpHelper.putString("pdc_token", "tok123");
        mReply = "{\"code\":200,\"message\":\"ok\",\"result\":{\"msg\":\"m\",\"code\":\"1\",\"authcode\":7}}";
        http.httpTokenPost(fakeUrl(), new RequestParams("a", "1"), loopjHandler());
        assertEquals(7, ((RegistResultInfo) await("ok")).authcode);
        String body = URLDecoder.decode(mLastBody, "UTF-8");
        // A token post must carry the token and app_key but not app_secret; decoding removes the
        // form encoding first.
        assertTrue(body, body.contains("access_token=tok123") && body.contains("app_key=") && !body.contains("app_secret"));

        mReply = "{\"code\":300,\"message\":\"手机号已注册\"}";
        http.httpNormalPost(fakeUrl(), new RequestParams("a", "1"), loopjHandler());
        assertEquals("300|手机号已注册", await("err"));
        body = URLDecoder.decode(mLastBody, "UTF-8");
        // A normal post is signed the other way: app_secret and app_key, with no access_token.
        assertTrue(body, body.contains("app_secret=") && body.contains("app_key=") && !body.contains("access_token"));
        mResults.clear();

        mReply = "not json";
        http.httpNormalGet(fakeUrl(), new RequestParams("a", "1"), loopjHandler());
        assertEquals(BaseJsonPaseHandler.PARSE_ERROR + "|数据解析错误", await("err"));
    }

    private BaseJsonPaseHandler<RegistResultInfo> loopjHandler() {
        // Records the loopj handler's results as record() does, under ok for success and err for
        // result errors.
        return new BaseJsonPaseHandler<RegistResultInfo>(new TypeToken<ResponseObject<RegistResultInfo>>() {
        }) {
            @Override
            protected void onSuccess(RegistResultInfo result) {
                mResults.put("ok", result);
            }

            @Override
            protected void onResultError(int resultCode, String msg) {
                mResults.put("err", resultCode + "|" + msg);
            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        };
    }
}
