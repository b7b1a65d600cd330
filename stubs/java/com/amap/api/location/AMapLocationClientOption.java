/*
 * Stand-in for the AMap location SDK (com.amap.api.location), a location device and service that
 * no registry serves. Called members only.
 */
package com.amap.api.location;

/** The settings of an AMapLocationClient. */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean onceLocation;
    private boolean needAddress = true;
    private long interval = 2000;

    /** The stand-in has one fix, whatever the mode. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    /** No effect on the stand-in. */
    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }

    /** No effect on the stand-in. */
    public void setWifiActiveScan(boolean wifiActiveScan) {
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
