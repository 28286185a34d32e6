// Stand-in for the BeeCloud Android SDK's cn.beecloud.entity.BCPayResult.
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

/**
 * 支付结果
 */
public class BCPayResult extends BCResult {
    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_CANCEL = "CANCEL";
    public static final String RESULT_FAIL = "FAIL";

    private final String mResult;
    private final Integer mErrCode;
    private final String mErrMsg;
    private final String mDetailInfo;
    private final String mId;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo, String id) {
        mResult = result;
        mErrCode = errCode;
        mErrMsg = errMsg;
        mDetailInfo = detailInfo;
        mId = id;
    }

    public String getResult() {
        return mResult;
    }

    public Integer getErrCode() {
        return mErrCode;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public String getDetailInfo() {
        return mDetailInfo;
    }

    /**
     * 支付成功时的账单号
     */
    public String getId() {
        return mId;
    }
}
