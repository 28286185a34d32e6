/*
 * Response holder with a message and a nested Data object carrying an order number.
 */
package cn.teldarel.paodingche.bean;

public class TradeResultInfo {
	public class Data {
		public String orderno;
	}

	public String msg;

	public Data datas;
}
