/*
 * Stand-in for the AMap location SDK (com.amap.api.location), a location device and service that
 * no registry serves. Called members only.
 *
 * The device's fix is read from the JVM system properties stub.location.latitude, .longitude,
 * .province, .city, .district and .address (the test harness and the start command set them from
 * stubs/location.properties). With stub.location.latitude unset there is no fix, and the listener
 * gets error code 12, as from a device without one. Results are delivered on the main looper:
 * once in one-shot mode, else every interval until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** The error code of a device that has no fix. */
    private static final int ERROR_NO_FIX = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(readFix());
            }
        }
    };

    /**
     * The context is ignored; the real client uses it to reach the device's location service.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readFix() {
        AMapLocation location = new AMapLocation("lbs");
        String latitude = System.getProperty("stub.location.latitude");
        if (latitude == null || latitude.isEmpty()) {
            location.setErrorCode(ERROR_NO_FIX);
            return location;
        }
        location.setLatitude(Double.parseDouble(latitude));
        // A latitude without a longitude gives longitude 0. An unparsable number throws
        // NumberFormatException here, where the real client reports an error code instead.
        location.setLongitude(Double.parseDouble(System.getProperty("stub.location.longitude", "0")));
        if (option.isNeedAddress()) {
            location.setProvince(System.getProperty("stub.location.province", ""));
            location.setCity(System.getProperty("stub.location.city", ""));
            location.setDistrict(System.getProperty("stub.location.district", ""));
            location.setAddress(System.getProperty("stub.location.address", ""));
        }
        return location;
    }
}
