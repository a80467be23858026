/*
 * Builds the AMap location options used for a single low-power location request with a 30-second
 * network timeout and address lookup.
 */
package com.eldetia.InternetBar.utils;

import com.amap.api.location.AMapLocationClientOption;

/**
 * Describe: 高德定位工具类
 */

public class LocationUtils {
    /**
     * Each call returns a new option object, so a caller can change it without affecting other
     * callers.
     */
    public static AMapLocationClientOption getLocationOption(){
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Battery_Saving低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(30000);
        //获取一次定位结果
        mLocationOption.setOnceLocationLatest(true);

        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        return mLocationOption;
    }
}
