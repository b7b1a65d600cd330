/*
 * Sets a layout's height from the screen width in the ratio x:y, so a banner keeps its aspect
 * ratio on any screen width; one method takes a RelativeLayout and the other a LinearLayout.
 */
package com.normerio.cityinformations.tools;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class BannerImageAdaptation {
	
	/*
	 * 图片宽高自适应RelativeLayout,mActivity为上下文,高度设为屏幕宽度乘以x再除以y
	 */
	public static void Adaptation(Activity mActivity,RelativeLayout bannerImageFrameLayout,int x,int y) {
		
		WindowManager wm = mActivity.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		// The cast needs the layout's parent to be a LinearLayout; with any other parent it throws
		// ClassCastException.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)bannerImageFrameLayout.getLayoutParams();
		// Integer math truncates: a screen width of 1080 with x=1 and y=3 gives 360; y=0 throws
		// ArithmeticException.
		param.height = (width * x) / y;   
		
	}
	
	/*
	 * 图片宽高自适应LinearLayout,mActivity为上下文,高度设为屏幕宽度乘以x再除以y
	 */
	public static void Adaptation2(Activity mActivity,LinearLayout bannerImageFrameLayout,int x,int y) {
		
		WindowManager wm = mActivity.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)bannerImageFrameLayout.getLayoutParams();
		// Same arithmetic as Adaptation; the height is written into the existing params object in
		// place.
		param.height = (width * x) / y;   
		
	}
}
