/*
 * Stand-in for the AMap location SDK (com.amap.api.location), a location device and service that
 * no registry serves. Called members only.
 */
package com.amap.api.location;

/** Receives each location result of an AMapLocationClient. */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation amapLocation);
}
