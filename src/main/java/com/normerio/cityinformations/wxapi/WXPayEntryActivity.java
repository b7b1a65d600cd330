/*
 * Handles the WeChat SDK's callback after a payment and acts on its result. Each intent that
 * starts or re-delivers this activity goes to the SDK, which calls back onResp. On success, a flag
 * from the SP_PAYMENT_FLAG preferences picks which payment screen's static Finish to call. Cancel
 * and communication failure each show a short toast instead, and all three outcomes close this
 * activity.
 */
package com.normerio.cityinformations.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.normerio.cityinformations.activity.CityServiceBuyLablePurchasePaymentActivity;
import com.normerio.cityinformations.activity.JoinusRenewPaymentActivity;
import com.normerio.cityinformations.activity.NewMyAdvertisingStarRenewActivity;
import com.normerio.cityinformations.activity.PublicPageAdPayActivity;
import com.normerio.cityinformations.activity.PublishJoinusPurchasePaymentActivity;
import com.normerio.cityinformations.activity.sales.promotion.NewPromotionLabelPayActivity;
import com.normerio.cityinformations.activity.shop.PurchasePaymentActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	private String paymentFlagString;
	private SharedPreferences sPreferences;
	private Activity mActivity;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		mActivity = this;
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent keeps later getIntent calls in step with the intent now
		// being handled.
		setIntent(intent);
        // The SDK parses the intent and calls onReq or onResp on this handler.
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: WeChat pay response
		if(resp.getType()==5){
			// Error codes other than these three are ignored, and the activity stays open.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				//支付成功
				sPreferences = mActivity.getSharedPreferences("SP_PAYMENT_FLAG", Context.MODE_PRIVATE);
				// An absent key yields the empty string, which matches no branch below, so no
				// payment screen is closed but this activity still finishes.
				paymentFlagString = sPreferences.getString("paymentFlag", "");
				if (paymentFlagString != null) {
					// For example, flag "3" closes JoinusRenewPaymentActivity, and "8" closes
					// PublicPageAdPayActivity.
					if ("1".equals(paymentFlagString)) {
						PurchasePaymentActivity.Finish();
					} else if ("2".equals(paymentFlagString)) {
						PublishJoinusPurchasePaymentActivity.Finish();
					} else if ("3".equals(paymentFlagString)) {
						JoinusRenewPaymentActivity.Finish();
					} else if ("4".equals(paymentFlagString)) {
						CityServiceBuyLablePurchasePaymentActivity.Finish();
					} else if ("5".equals(paymentFlagString)) {
						NewPromotionLabelPayActivity.Finish();
					} else if ("7".equals(paymentFlagString)) {
						NewMyAdvertisingStarRenewActivity.Finish();
					} else if ("8".equals(paymentFlagString)) {
						PublicPageAdPayActivity.Finish();
					}
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				//取消微信支付
				showToastShort("取消支付");
				finish();
				break;
			case BaseResp.ErrCode.ERR_COMM:
				//支付失败
				showToastShort("支付失败");
				finish();
				break;
			}
		}
	}
	
	private void showToastShort(String string) {
		Toast.makeText(WXPayEntryActivity.this, string, Toast.LENGTH_SHORT).show();
	}

}
