/*
 * Starts a WeChat payment in two steps. GetPrepayIdTask posts the order number, description and
 * amount to the app server on a background thread. Back on the main thread, it turns the returned
 * JSON into a PayReq and passes it to the given IWXAPI. The inner task reads the outer instance's
 * order fields, so it is created from an instance, as in util.new GetPrepayIdTask().execute().
 * Every kind of failure ends in the same toast.
 */
package com.normerio.cityinformations.tool.weixin.pay;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.normerio.cityinformations.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 微信支付：GetPrepayIdTask 向服务器下单取得预支付信息，再调起微信支付（IWXAPI.sendReq）；
 * 支付结果由 wxapi.WXPayEntryActivity 接收。
 */
public class WeiXinAlipayUtil {

    /** 服务器统一下单，返回调起微信支付所需的参数 */
    private static final String PREPAY_URL = "http://cityinfo.example/index_getWeiXinPrepayId.do";

    private Context context;
    private String outTradeNo;
    private String body;
    /**
     * Amount in yuan as a double; it is converted to whole fen only when the request body is
     * built.
     */
    private double totalFee;
    private IWXAPI api;

    /**
     * @param outTradeNo 商户订单号
     * @param body       商品描述
     * @param totalFee   金额（元）
     * @param api        已注册的微信接口
     */
    public WeiXinAlipayUtil(Context context, String outTradeNo, String body, double totalFee, IWXAPI api) {
        this.context = context;
        this.outTradeNo = outTradeNo;
        this.body = body;
        this.totalFee = totalFee;
        this.api = api;
    }

    /**
     * 获取预支付订单并调起微信支付
     */
    public class GetPrepayIdTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... params) {
            try {
                // 微信支付金额以分为单位
                String form = "outTradeNo=" + URLEncoder.encode(outTradeNo, "UTF-8")
                        + "&body=" + URLEncoder.encode(body, "UTF-8")
                        + "&totalFee=" + Math.round(totalFee * 100);
                HttpURLConnection conn = (HttpURLConnection) new URL(PREPAY_URL).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                // The body is URL-encoded form text in UTF-8, so non-ASCII descriptions survive
                // the trip.
                out.write(form.getBytes("UTF-8"));
                out.close();
                // getInputStream throws for an error status. The catch turns that into null, like
                // any other failure.
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
                in.close();
                conn.disconnect();
                // A body that is not a JSON object also throws here and becomes null.
                return new JSONObject(bytes.toString("UTF-8"));
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // The server must answer with success set to true. A missing or false flag, or a null
            // result, stops here with the prepay-failed toast.
            if (result == null || !result.optBoolean("success")) {
                Toast.makeText(context, R.string.wx_pay_prepay_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            PayReq req = new PayReq();
            // Keys are read in lower case. optString turns a missing key into an empty string
            // rather than an error, and the request is still sent.
            req.appId = result.optString("appid");
            req.partnerId = result.optString("partnerid");
            req.prepayId = result.optString("prepayid");
            req.nonceStr = result.optString("noncestr");
            req.timeStamp = result.optString("timestamp");
            req.packageValue = result.optString("package");
            req.sign = result.optString("sign");
            // The boolean returned by sendReq is not checked.
            api.sendReq(req);
        }
    }
}
