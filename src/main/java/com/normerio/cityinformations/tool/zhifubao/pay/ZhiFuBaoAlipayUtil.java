/*
 * Builds an Alipay order string from fixed merchant constants and the caller's order fields.
 * PayTask.pay blocks until the payment UI finishes, so it runs on a new thread. The raw result
 * string then goes through mHandler to the main thread, where PayResult parses it for the
 * listener. Set the listener before the payment ends: if none is set, the result is dropped.
 */
package com.normerio.cityinformations.tool.zhifubao.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：pay 拼出订单信息交给支付宝（PayTask），支付结果在主线程回调 OnPayResultListener。
 */
public class ZhiFuBaoAlipayUtil {

    // 商户PID
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    // 商户收款账号
    public static final String SELLER = "YOUR_ALIPAY_SELLER";
    // 服务器异步通知页面路径
    public static final String NOTIFY_URL = "YOUR_ALIPAY_NOTIFY_URL";

    /**
     * Code that tags pay-result messages; handleMessage ignores messages with any other code.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Activity mActivity;
    private OnPayResultListener payResultListener;

    /**
     * Created on the main looper, so OnPayResult runs on the main thread whichever thread calls
     * pay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG && payResultListener != null) {
                payResultListener.OnPayResult(new PayResult((String) msg.obj));
            }
        }
    };

    public ZhiFuBaoAlipayUtil(Activity activity) {
        this.mActivity = activity;
    }

    public void setPayResultListener(OnPayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    /**
     * 调起支付宝支付
     *
     * @param subject    商品名称
     * @param body       商品详情
     * @param price      金额（元）
     * @param outTradeNo 商户订单号
     */
    public void pay(String subject, String body, String price, String outTradeNo) {
        final String orderInfo = getOrderInfo(subject, body, price, outTradeNo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 支付宝收银台，阻塞到支付结束
                PayTask alipay = new PayTask(mActivity);
                // The second argument asks the SDK to show its loading indicator while the payment
                // runs.
                String result = alipay.pay(orderInfo, true);
                Message msg = mHandler.obtainMessage(SDK_PAY_FLAG, result);
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 创建订单信息
     */
    private String getOrderInfo(String subject, String body, String price, String outTradeNo) {
        // Produces key="value" pairs joined by &, in the fixed order below. price is copied as
        // given, so the caller formats it in yuan, for example 0.01.
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + NOTIFY_URL + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        // Sets the payment timeout to 30 minutes.
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }

    /**
     * 支付结果，形如 resultStatus={9000};memo={...};result={...}
     */
    public static class PayResult {
        private String resultStatus;

        public PayResult(String rawResult) {
            // Null or empty input leaves resultStatus null, so isSuccess returns false.
            if (TextUtils.isEmpty(rawResult)) {
                return;
            }
            // Example: resultStatus={9000};memo={};result={...} splits on ';', and the first
            // segment yields 9000 from between the braces. Only a segment that starts with
            // resultStatus={ is read.
            for (String resultParam : rawResult.split(";")) {
                if (resultParam.startsWith("resultStatus={")) {
                    resultStatus = resultParam.substring("resultStatus={".length(), resultParam.lastIndexOf("}"));
                }
            }
        }

        /**
         * 9000 为支付成功；6001 为用户取消，其余为失败或处理中
         */
        public boolean isSuccess() {
            // Compares from the literal side, so a null status gives false instead of an
            // exception.
            return "9000".equals(resultStatus);
        }
    }

    /**
     * 支付结果回调
     */
    public interface OnPayResultListener {
        void OnPayResult(PayResult payresult);
    }
}
