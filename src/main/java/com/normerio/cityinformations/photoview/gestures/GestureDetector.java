/*
 * Contract for a touch-gesture source that consumes MotionEvents, reports scaling and notifies a
 * listener.
 */
package com.normerio.cityinformations.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    boolean onTouchEvent(MotionEvent event);

    void setOnGestureListener(OnGestureListener listener);
}
