/*
 * Stand-in for the AMap location SDK (com.amap.api.location), a location device and service that
 * no registry serves. Called members only.
 */
package com.amap.api.location;

import android.location.Location;

/** One location result: a fix with its address, or an error code (0 means success). */
public class AMapLocation extends Location {

    private int errorCode;
    private String province;
    private String city;
    private String district;
    private String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
