/*
 * Shows a title, a hint and a QR code for a fixed download address. onCreate encodes the address
 * with ZXing's QRCodeWriter into a 300 by 300 bit matrix. It then copies that matrix pixel by
 * pixel into a bitmap, drawing set modules black and the rest white.
 */
package com.normerio.cityinformations.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.normerio.cityinformations.R;

/**
 * 下载APP二维码对话框：标题、应用下载地址的二维码和提示文字。
 */
public class DownloadAppCodeDialog extends Dialog {

    /** 二维码内容：最新安装包的下载地址 */
    private static final String DOWNLOAD_URL = "http://cityinfo.example/index_downloadLatestAPK.do";

    private String title;
    private String hint;

    public DownloadAppCodeDialog(Context context, int theme, String title, String hint) {
        super(context, theme);
        this.title = title;
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_app_code);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_app_code_title)).setText(title);
        ((TextView) findViewById(R.id.tv_app_code_hint)).setText(hint);
        try {
            // Gives the size in bitmap pixels, so it does not depend on screen density.
            BitMatrix matrix = new QRCodeWriter().encode(DOWNLOAD_URL, BarcodeFormat.QR_CODE, 300, 300);
            // RGB_565 stores the two colours without alpha, using half the memory of ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(R.id.iv_app_code)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the image view keeps whatever the layout gave it, while the title
            // and hint are already set.
            e.printStackTrace();
        }
    }
}
