/*
 * Stand-in for the app's own server: a small HTTP server on 127.0.0.1, built on
 * the JDK's com.sun.net.httpserver and Gson. It keeps users, cars, topics, orders, listings,
 * notices and uploaded files in memory and answers every endpoint of NetConfig from what was
 * posted before (Api). Reference data that only a server holds (brands, areas, prices, rules...)
 * is read from one file, stubs/stubserver/data.json (system property "stubserver.data").
 * Point the app at it with -Dpdc.base_url=http://127.0.0.1:PORT (read by NetConfig.BASE_URL).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

    private final HttpServer mServer;
    private final ExecutorService mPool;
    private final Api mApi;

    private StubServer(HttpServer server, ExecutorService pool, Api api) {
        mServer = server;
        mPool = pool;
        mApi = api;
    }

    /** 在 127.0.0.1 上启动；port 为 0 时取任一空闲端口 */
    public static StubServer start(int port) {
        try {
            Api api = new Api(System.getProperty("stubserver.data", "stubs/stubserver/data.json"));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            StubServer s = new StubServer(server, pool, api);
            server.createContext("/", s::handle);
            server.setExecutor(pool);
            server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        mServer.stop(0);
        mPool.shutdownNow();
    }

    /** 支付替身不回调服务器：测试可用订单号把订单标为已支付 */
    public boolean markPaid(String orderno) {
        return mApi.markPaid(orderno);
    }

    /** 短信替身：发到该手机号、还没用掉的验证码（测试读它，如同用户读短信）；没有时为 null */
    public String sentCode(String mobile) {
        return mApi.sentCode(mobile);
    }

    /** 服务器发布一个新版本（检查更新时据此提示）：版本号、版本名、说明（"gg" 分行），necessary 为强制更新 */
    public void publishVersion(int verCode, String verName, String info, boolean necessary) {
        mApi.publishVersion(verCode, verName, info, necessary);
    }

    /** 聊天替身可用它核对服务器发出的聊天账号（easemobuid / easemobpwd） */
    public boolean isChatAccount(String user, String pwd) {
        return mApi.isChatAccount(user, pwd);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.getBaseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host);
            if (path.startsWith("/files/")) {
                serveFile(ex, decode(path.substring("/files/".length())));
                return;
            }
            Req r = parse(ex, path);
            if (path.equals("/share/topic")) {
                send(ex, 200, "text/html; charset=utf-8", mApi.sharePage(r, base).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", mApi.call(r, base).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            String msg = "{\"code\":500,\"message\":\"服务器错误: " + String.valueOf(t).replace("\\", "/").replace("\"", "'") + "\"}";
            try {
                send(ex, 200, "application/json; charset=utf-8", msg.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = mApi.file(name);
        if (data == null && name.startsWith("ref/")) {
            // 参考数据里的图片：按名字生成一张纯色小图
            data = png(name.hashCode() & 0xffffff);
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = name.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        if (name.startsWith("ref/")) type = "image/png";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    // ---------------------------------------------------------------- request parsing

    /** 一次请求：路径、查询串与表单（urlencoded 或 multipart）里的文本参数和文件 */
    static class Req {
        String path;
        final Map<String, String> mParams = new HashMap<>();
        final Map<String, Upload> mFiles = new LinkedHashMap<>();

        /** 参数值，缺省为 "" */
        String get(String key) {
            String v = mParams.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return mParams.containsKey(key);
        }
    }

    static class Upload {
        String fileName;
        byte[] data;
    }

    static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path.startsWith("/") ? path.substring(1) : path;
        if (r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return r;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void parseUrlEncoded(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            r.mParams.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** multipart/form-data：文本段进参数，带 filename 的段进文件 */
    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int h = indexOf(body, headEnd, start);
            if (h >= 0 && h <= end) {
                String headers = new String(body, start, h - start, StandardCharsets.UTF_8);
                int dataStart = h + headEnd.length;
                byte[] data = new byte[Math.max(0, end - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attr(headers, "name");
                String fileName = attr(headers, "filename");
                if (name != null) {
                    if (fileName != null) {
                        Upload u = new Upload();
                        u.fileName = fileName;
                        u.data = data;
                        r.mFiles.put(name, u);
                    } else {
                        r.mParams.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** 8x8 纯色 PNG */
    static byte[] png(int rgb) {
        try {
            int size = 8;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            DeflaterOutputStream dz = new DeflaterOutputStream(z);
            dz.write(raw.toByteArray());
            dz.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int len = data.length;
        out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
