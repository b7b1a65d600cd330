/*
 * Demonstrates how to start an Alipay payment: on creation the activity builds a
 * ZhiFuBaoAlipayUtil bound to itself, registers itself as the result listener and calls pay with
 * fixed sample arguments, then shows a toast for the result.
 */
package com.normerio.cityinformations.tool.zhifubao.pay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 支付宝支付调用说明
 * */
public class PayDemo extends Activity implements ZhiFuBaoAlipayUtil.OnPayResultListener {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ZhiFuBaoAlipayUtil zhiFuBaoAlipayUtil = new ZhiFuBaoAlipayUtil(this);
		// Registers this activity before pay() is called, so a result reported by the utility
		// reaches OnPayResult below.
		zhiFuBaoAlipayUtil.setPayResultListener(this);
		zhiFuBaoAlipayUtil.pay("支付标题", "支付body", "0.01", "2323232323");
	}

	@Override
	public void OnPayResult(ZhiFuBaoAlipayUtil.PayResult payresult) {
		// Every result where isSuccess() is false gets the same "not completed" toast.
		if(payresult.isSuccess()){
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
		}
	}
}
