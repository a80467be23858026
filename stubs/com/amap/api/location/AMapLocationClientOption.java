/*
 * Stand-in for AMap's com.amap.api.location.AMapLocationClientOption (a location device and its
 * maker's server, not rebuilt here). The stand-in client always answers one last known fix, so these
 * options change nothing.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public void setHttpTimeOut(long timeout) {
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLatest) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
