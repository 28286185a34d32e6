package cn.teldarel.paodingche.support.http;

/**
 * 文件名：  NetInterface
 */
public interface NetInterface {
}
