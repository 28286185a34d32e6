// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption (the settings
// LocationService uses).
package com.baidu.location;

public class LocationClientOption {
    boolean mOpenGps;
    boolean mIsNeedAddress;

    /**
     * 是否用 GPS 定位; 不用时报网络定位
     */
    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    /**
     * 是否需要地址信息
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }
}
