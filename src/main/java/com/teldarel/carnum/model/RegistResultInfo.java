package com.teldarel.carnum.model;

public class RegistResultInfo {

	public String msg; //String 注册失败的错误描述

	public String code; //String 用户id

	/**
	 * Defaults to 0, the failure value, when never set.
	 */
	public int authcode; //Number 0注册失败，1注册成功,2密码错误，3用户名错误，4账户未成功开通
}
