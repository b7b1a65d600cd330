/* Stand-in for the backend's endpoints behind the shared screens and payment wrappers: the update
 * download (DownloadAPKService) and the WeChat pay order (WeiXinAlipayUtil.GetPrepayIdTask). */
package stubserver;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Answers the update download with fixed text from the seed data. Records WeChat pay orders only
 * as unpaid local rows and returns pay parameters signed by MD5 with a fixed key and placeholder
 * app and partner ids, so no request reaches WeChat.
 */
public final class CommonApi {

    /** The merchant key the stand-in signs WeChat pay parameters with. */
    private static final String PAY_KEY = "stand-in-merchant-key";

    public static void register(StubServer server) throws Exception {
        Table prepays = server.table("weixinPrepay");
        final JSONObject data = server.load("common");

        // The latest package, as the update dialog's download fetches it.
        server.on("downloadLatestAPK", request ->
                data.getJSONObject("latestApk").getString("content").getBytes(StandardCharsets.UTF_8));

        // WeChat pay unified order: keeps the order unpaid and answers the parameters that the
        // app hands to WeChat (appid, partnerid, prepayid, noncestr, timestamp, package, sign).
        server.on("getWeiXinPrepayId", request -> {
            String outTradeNo = request.param("outTradeNo");
            long totalFee = request.number("totalFee", 0);
            if (outTradeNo == null || outTradeNo.isEmpty() || totalFee <= 0) {
                return StubServer.json("success", false, "message", "订单参数错误");
            }
            JSONObject order = prepays.insert(new JSONObject().put("outTradeNo", outTradeNo)
                    .put("body", request.param("body", "")).put("totalFee", totalFee)
                    .put("tradeState", "NOTPAY"));
            order.put("prepayId", "wx" + order.optString("id"));
            String[][] pay = {{"appid", "YOUR_WX_APP_ID"}, {"noncestr", UUID.randomUUID().toString().replace("-", "")},
                    {"package", "Sign=WXPay"}, {"partnerid", "YOUR_WX_PARTNER_ID"}, {"prepayid", order.getString("prepayId")},
                    {"timestamp", String.valueOf(System.currentTimeMillis() / 1000)}};
            JSONObject reply = StubServer.json("success", true);
            StringBuilder signed = new StringBuilder();
            for (String[] pair : pay) {
                reply.put(pair[0], pair[1]);
                signed.append(pair[0]).append('=').append(pair[1]).append('&');
            }
            signed.append("key=").append(PAY_KEY);
            byte[] digest = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
            reply.put("sign", String.format("%032X", new BigInteger(1, digest)));
            return reply;
        });
    }
}
