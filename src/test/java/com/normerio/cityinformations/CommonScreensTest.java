/*
 * Drives the payment, album and scanner screens through Robolectric and checks what each one hands
 * back. The two payment tests start Harness so their requests reach its server. They then wait on
 * toasts or started activities, because the answers arrive asynchronously. The album test shares
 * the static Bimp.tempSelectBitmap list with the screen, so it clears that list before and after.
 * The scanner test draws a QR code with ZXing, lays it into a preview-shaped byte frame and feeds
 * it straight to the capture screen's decode method.
 */
package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.testutil.DeviceMedia;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.tool.weixin.pay.WeiXinAlipayUtil;
import com.normerio.cityinformations.tool.zhifubao.pay.PayDemo;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.wxapi.WXPayEntryActivity;
import com.normerio.cityinformations.zxing.code.android.MipcaActivityCapture;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void alipayAnswersUnpaidToTheListener() {
        Harness.start();
        Robolectric.buildActivity(PayDemo.class).setup();
        // Setup alone starts the payment, but the toast appears only once the asynchronous answer
        // is handled, so the test polls for it instead of asserting at once.
        Harness.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPayOrdersThenEndsUnpaid() {
        Harness.start();
        Activity payment = Robolectric.buildActivity(Activity.class).setup().get();
        IWXAPI api = WXAPIFactory.createWXAPI(payment, "YOUR_WX_APP_ID");
        // GetPrepayIdTask is an inner class, so it needs an outer WeiXinAlipayUtil instance. The
        // amount 12.5 goes in as it stands and reaches the server as a whole number.
        new WeiXinAlipayUtil(payment, "2026121500001", "生活指南针付款", 12.5, api).new GetPrepayIdTask().execute();
        // A one-element array lets the lambda below store the started intent, since a lambda can
        // only capture effectively final locals.
        Intent[] answer = new Intent[1];
        Harness.waitFor(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        List<JSONObject> orders = Harness.server().table("weixinPrepay").where("outTradeNo", "2026121500001");
        assertEquals(1, orders.size());
        // 12.5 times 100 gives 1250, so the stored fee is in hundredths of the amount passed to
        // the constructor.
        assertEquals(1250, orders.get(0).optInt("totalFee"));
        assertEquals("NOTPAY", orders.get(0).optString("tradeState"));
        // The intent the task started is replayed into WXPayEntryActivity. With the order still
        // unpaid, the screen shows the cancel toast and finishes.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup().get();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void albumHandsThePickBackInBimp() throws Exception {
        File first = folder.newFile("a.jpg");
        File second = folder.newFile("b.jpg");
        DeviceMedia.offer(first.getPath(), second.getPath());
        // As the shop logo pick starts it: one picture, the list cleared first
        Bimp.tempSelectBitmap.clear();
        // A limit of one makes the second pick below hit the maximum.
        PublicWay.setNum(1);
        Intent intent = new Intent().putExtra("activityId", "1003");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        GridView grid = album.findViewById(R.id.gv_album);
        assertEquals(2, grid.getAdapter().getCount());

        // Both images are offered, so positions 0 and 1 match the two files in order. The second
        // click is refused with the one-picture limit toast.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        album.findViewById(R.id.tv_title_finish).performClick();

        ShadowActivity shadow = shadowOf(album);
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Only the first pick is kept, since the second was refused.
        assertEquals(1, Bimp.tempSelectBitmap.size());
        assertEquals(first.getPath(), Bimp.tempSelectBitmap.get(0).getImagePath());
        // The list is static and outlives this test, so it is emptied again.
        Bimp.tempSelectBitmap.clear();
    }

    @Test
    public void scannerDecodesAQrFrameAndReturnsItsText() throws Exception {
        String text = "znzApp;businessId=12";
        // ZXing renders at least the requested 240 by 240 size, and the frame below is sized from
        // whatever width and height come back.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // A camera preview frame (NV21): the luminance plane first, then the chroma
        byte[] frame = new byte[width * height * 3 / 2];
        // Each dark module becomes luminance 0 and each light one 255. At 240 by 240 that fills
        // the first 57600 bytes, and the 28800 chroma bytes stay 0, for 86400 in all.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();

        // A frame of zeros carries no code, so decode returns false and the screen stays open.
        assertFalse(capture.decode(new byte[width * height * 3 / 2], width, height));
        assertFalse(capture.isFinishing());

        // The real frame decodes. The screen then finishes with RESULT_OK and puts the decoded
        // text under the qrCodeString extra.
        assertTrue(capture.decode(frame, width, height));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(text, shadowOf(capture).getResultIntent().getExtras().getString("qrCodeString"));
    }
}
