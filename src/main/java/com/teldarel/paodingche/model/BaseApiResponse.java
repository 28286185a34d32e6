package com.teldarel.paodingche.model;

import java.io.Serializable;

/**
 * 接口数据的共同父类，T 是数据的类型
 */
public class BaseApiResponse<T> implements Serializable {
}
