/*
 * An empty activity whose onCreate only calls the base class and sets no layout.
 */
package com.normerio.cityinformations.activity.shop;

import android.os.Bundle;

import com.normerio.cityinformations.base.BaseActivity;

public class NewShopGradeTypeScan extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
