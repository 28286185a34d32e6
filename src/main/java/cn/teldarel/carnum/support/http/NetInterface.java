package cn.teldarel.carnum.support.http;

/**
 * 网络请求指令类
 */
public interface NetInterface {
}
