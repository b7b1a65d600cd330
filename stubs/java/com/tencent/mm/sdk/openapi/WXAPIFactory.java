// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): a billing stand-in. It
// reports WeChat as installed and able to pay; a pay request is answered unpaid: WeChat's answer,
// errCode ERR_USER_CANCEL (-2), comes back as WeChat brings it, by starting the app's
// <package>.wxapi.WXPayEntryActivity, whose handleIntent hands it to the registered handler.
// Only a test's own call to setNextPayResult changes the answer, for the next pay request.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    /** The WeChat client API level that supports pay (0x22000001). */
    private static final int PAY_SUPPORTED_SDK_INT = 0x22000001;

    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static Integer nextPayResult;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    /** For tests only: the errCode that WeChat answers to the next pay request. */
    public static synchronized void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    private static synchronized int takeNextPayResult() {
        int result = nextPayResult == null ? BaseResp.ErrCode.ERR_USER_CANCEL : nextPayResult;
        nextPayResult = null;
        return result;
    }

    private static class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return PAY_SUPPORTED_SDK_INT;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only a PayReq gets an answer; any other request returns false and starts nothing,
            // while the real SDK passes other request types to WeChat too.
            if (!(req instanceof PayReq)) {
                return false;
            }
            String packageName = context.getPackageName();
            final Intent answer = new Intent();
            answer.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer.putExtra(EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            answer.putExtra(EXTRA_ERR_CODE, takeNextPayResult());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(answer);
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }
    }
}
