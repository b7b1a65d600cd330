/*
 * Callbacks a gesture detector delivers: drag deltas, fling start and velocities, and scale factor
 * around a focus point.
 */
package com.normerio.cityinformations.photoview.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
