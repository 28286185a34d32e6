/*
 * Carries a msg and a Data holding an orderno, both null until assigned.
 */
package cn.teldarel.carnum.bean;

public class TradeResultInfo {

    public String msg;
    public Data datas;

    public class Data{
        public String orderno;
    }}
