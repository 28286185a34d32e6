/*
 * Holds the options for building a network client: three cache flags, memory and disk cache
 * lifetimes, a disk cache, three timeouts, a connection pool, certificate streams and a base URL.
 * The constructor fills in defaults. Each setter returns the same instance, so calls can be
 * chained, and a getter reads each value back. A setter that rejects its input leaves the previous
 * value in place, so a bad value never clears a default. The class only stores these values and
 * builds no client itself.
 */
package com.sydelix.common.http.base;

import android.content.Context;

import com.sydelix.common.lib.log.G;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;

/**
 * desc :  网络请求的配置参数
 */

public class NetWorkConfiguration {

    /**
     * All three flags default to off; the setters store whatever boolean is given, with no check.
     */
    private boolean isCache = false;
    private boolean isDiskCache = false;
    private boolean isMemoryCache = false;

    /**
     * Defaults stay until a positive value replaces them through memoryCacheTime or diskCacheTime.
     */
    private int memoryCacheTime = 60;
    private int diskCacheTime = 2419200;
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes, the size limit given to the default disk cache built in
     * the constructor.
     */
    private int maxDiskCacheSize = 30 * 1024 * 1024;

    /**
     * Never null once constructed: the constructor creates one, and diskCaChe only replaces it
     * with another new Cache.
     */
    private Cache diskCache;

    // 连接超时
    private int connectTimeout;
    //读取超时
    private int readTimeOut;
    //写入超时
    private int writeTimeOut;

    private ConnectionPool connectionPool;
    private InputStream[] certificates;

    private String baseUrl;

    public Context context;

    /**
     * 构建时一些公共的属性就已经写死了
     */
    public NetWorkConfiguration(Context content) {
        // Keeps the application context rather than the one passed in, so a short-lived Activity
        // is not held by this object.
        this.context = content.getApplicationContext();
        // The default cache lives in a "network" folder under the app's cache directory.
        this.diskCache = new Cache(new File(context.getCacheDir(), "network"), maxDiskCacheSize);
        this.connectTimeout = 60;
        this.readTimeOut = 60;
        this.writeTimeOut = 60;
        // OkHttp's pool keeps up to 50 idle connections alive for 60 seconds each.
        this.connectionPool = new ConnectionPool(50, 60, TimeUnit.SECONDS);
        this.certificates = null;
        this.baseUrl = null;
    }

    /**是否采用包含缓存的方式*/
    public NetWorkConfiguration isCache(boolean iscache) {
        // Stores the flag as given and returns this instance so the next setter can be chained.
        isCache = iscache;
        return this;
    }
    public boolean getIsCache(){
        return isCache;
    }


    public NetWorkConfiguration isDiskCache(boolean diskcache) {
        this.isDiskCache = diskcache;
        return this;
    }

    public boolean getIsDiskCache() {
        return isDiskCache;
    }


    public NetWorkConfiguration isMemoryCache(boolean memorycache) {
        this.isMemoryCache = memorycache;
        return this;
    }

    public boolean getIsMemoryCache() {
        return isMemoryCache;
    }

    public NetWorkConfiguration memoryCacheTime(int memorycachetime) {
        // Zero or negative is rejected and the current time is kept; for example
        // memoryCacheTime(-5) leaves the default 60, while memoryCacheTime(120) stores 120.
        if (memorycachetime <= 0) {
            G.e("NetWorkConfiguration", " configure memoryCacheTime  exception!");
        } else {
            this.memoryCacheTime = memorycachetime;
        }
        return this;
    }

    public int getmemoryCacheTime() {
        return memoryCacheTime;
    }

    public NetWorkConfiguration diskCacheTime(int diskcahetime) {
        // Same rule as memoryCacheTime: a non-positive value leaves the current disk lifetime
        // unchanged.
        if (diskcahetime <= 0) {
            G.e("NetWorkConfiguration", " configure diskCacheTime  exception!");
        } else {
            this.diskCacheTime = diskcahetime;
        }
        return this;
    }

    public int getDiskCacheTime() {
        return diskCacheTime;
    }


    /**
     * 想要配置cache 设置
     * cache 配置
     */
    public NetWorkConfiguration diskCaChe(File saveFile, int maxDiskCacheSize) {
        // A new Cache is built unless the folder is missing and the size is also zero or negative.
        // For example, a missing folder with size 10485760 still replaces the cache, while a
        // missing folder with size 0 does not.
        if (!saveFile.exists() && maxDiskCacheSize <= 0) {
            G.e("NetWorkConfiguration", " configure connectTimeout  exception!");
        } else {
            this.diskCache = new Cache(saveFile, maxDiskCacheSize);
        }
        return this;
    }

    public Cache getDiskCache() {
        return diskCache;
    }

    /**
     * 连接超时,
     */
    public NetWorkConfiguration connectTimeOut(int timeout) {
        // Zero or negative timeouts are rejected and the current value is kept; writeTimeOut and
        // readTimeOut apply the same check.
        if (timeout <= 0) {
            G.e("NetWorkConfiguration", " configure connectTimeout  exception!");
        } else {
            this.connectTimeout = timeout;
        }
        return this;
    }

    public int getConnectTimeOut() {
        return connectTimeout;
    }

    /**
     * 写入超时
     */
    public NetWorkConfiguration  writeTimeOut(int timeout) {
        if (timeout <= 0) {
            G.e("NetWorkConfiguration", " configure writeTimeOut  exception!");
        } else {
            this.writeTimeOut = timeout;
        }
        return this;
    }

    public int getWriteTimeOut() {
        return writeTimeOut;
    }

    /**
     * 读取超时
     * */
    public NetWorkConfiguration readTimeOut(int timeout) {
        if (timeout <= 0) {
            G.e("NetWorkConfiguration", " configure readTimeOut  exception!");
        } else {
            this.readTimeOut = timeout;
        }
        return this;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    /**
     * 创建连接池
     */
    public NetWorkConfiguration connectionPool(int connectionCount, int connectionTime, TimeUnit unit) {
        // Rejected only when both count and time are zero or negative; if just one is, both are
        // passed on to ConnectionPool as they are.
        if (connectionCount <= 0 && connectionTime <= 0) {
            G.e("NetWorkConfiguration", " configure connectionPool  exception!");
        } else {
            this.connectionPool = new ConnectionPool(connectionCount, connectionTime, unit);
        }

        return this;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    /**
     * 证书配置
     */
    public NetWorkConfiguration certificates(InputStream... certificates) {
        // A varargs call with no arguments gives an empty array, which passes this check; only an
        // explicit null is refused, and that leaves the earlier array in place.
        if (certificates != null) {
            // The array is stored by reference, so the caller's array and this field are the same
            // object.
            this.certificates = certificates;
        } else {
            G.e("NetWorkConfiguration", "no  certificates");
        }
        return this;
    }

    public InputStream[] getCertificates() {
        return certificates;
    }

    /**
     * baseUrl配置
     */
    public NetWorkConfiguration baseUrl(String url) {
        // A null URL is refused and the earlier value is kept, which is null unless a URL was set
        // before.
        if (url != null) {
            this.baseUrl = url;
        } else {
            G.e("NetWorkConfiguration no  baseUrl");
        }
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String toString() {
        return "NetWorkConfiguration{" +
                "isCache=" + isCache +
                ", isDiskCache=" + isDiskCache +
                ", isMemoryCache=" + isMemoryCache +
                ", memoryCacheTime=" + memoryCacheTime +
                ", diskCacheTime=" + diskCacheTime +
                ", maxDiskCacheSize=" + maxDiskCacheSize +
                ", diskCache=" + diskCache +
                ", connectTimeout=" + connectTimeout +
                ", connectionPool=" + connectionPool +
                ", certificates=" + Arrays.toString(certificates) +
                ", context=" + context +
                ", baseUrl='" + baseUrl + '\'' +
                '}';
    }
}
