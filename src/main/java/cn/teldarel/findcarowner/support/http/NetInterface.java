package cn.teldarel.findcarowner.support.http;

/**
 * 网络服务访问接口
 */
public interface NetInterface {

}
