/*
 * Holds a message and a nested Data object carrying an order number, all as public fields.
 */
package cn.teldarel.findcarowner.bean;

public class TradeResultInfo {


    /**
     * result : 1
     * msg :
     * datas : {"orderno":"617015th54"}
     */

    public String msg;
    public Data datas;

    public class Data{
        public String orderno;
    }

}
