/*
 * Stand-in for AMap's com.amap.api.location.AMapLocationListener (a location device and its maker's
 * server, not rebuilt here).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
