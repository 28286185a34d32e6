/*
 * Holds the result of placing a promotion order. datas is created up front, so a new instance
 * returns an empty DatasBean rather than null.
 */
package cn.teldarel.paodingche.bean;

/**
 * 推广套餐下单结果：订单号和总金额（分）
 */
public class FlowPayInfo {
    private DatasBean datas = new DatasBean();

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String orderno;
        private String totalmoney;

        public String getOrderno() {
            return orderno;
        }

        public String getTotalmoney() {
            return totalmoney;
        }
    }
}
