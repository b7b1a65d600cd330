/*
 * Callback that receives a view and an item of the given type.
 */
package com.normerio.cityinformations.tools;

import android.view.View;

public interface OnAdapterClickListener<T> {

	public void onAdapterClick(View view, T item);
}
