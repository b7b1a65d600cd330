/*
 * Activity that shows the camera preview on a SurfaceView, requests one preview frame at a time
 * and decodes it as a QR code with zxing. The camera opens only once the surface exists and the
 * activity is resumed. surfaceCreated and onResume both try to open it, hasSurface records the
 * surface, and onPause always releases the camera. Each frame either finishes the activity with
 * the decoded text or asks for the next frame, so only one frame is decoded at a time.
 */
package com.normerio.cityinformations.zxing.code.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.normerio.cityinformations.R;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 二维码扫描：相机预览的每一帧交给 zxing 识别，识别成功后以 RESULT_OK 返回，
 * 文字放在 "qrCodeString" 中。
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView svPreview;
    private Camera camera;
    /**
     * Set by the surface callbacks, so onResume reopens the camera when the surface survived a
     * pause.
     */
    private boolean hasSurface;
    /**
     * One reader is reused for every frame, with the hints set in onCreate, and reset after each
     * attempt.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        svPreview = (SurfaceView) findViewById(R.id.sv_preview);
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Limiting the formats to QR_CODE keeps the reader from trying other formats on every
        // frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
        // From here on, surfaceCreated opens the camera once the surface is ready.
        svPreview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera(svPreview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The camera is released before super, so it is freed whenever this activity leaves the
        // foreground.
        closeCamera();
        super.onPause();
    }

    private void openCamera(SurfaceHolder holder) {
        // Prevents a second open when both surfaceCreated and onResume run.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Only the on-screen preview is rotated; the frames passed to onPreviewFrame keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            // One-shot means a single frame is delivered, and the callback must be set again for
            // the next one.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // On any failure, whatever was opened is released and a toast is shown. camera stays
            // null, so a later onResume can try again.
            closeCamera();
            Toast.makeText(this, R.string.capture_camera_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clears any frame callback before stopping the preview.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Asks for the next frame only when decoding failed and the camera is still open. Once
        // closeCamera has cleared the field, a late frame ends the loop. A successful decode
        // finishes the activity and asks for nothing more.
        if (!decode(data, size.width, size.height) && this.camera != null) {
            // 未识别出二维码，等下一帧
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * 识别一帧预览图（YUV，先取亮度），成功则带结果关闭本页
     *
     * @return 是否识别成功
     */
    public boolean decode(byte[] data, int width, int height) {
        // The crop is the whole frame (offset 0,0, full size), with no mirroring. Only the leading
        // width×height luminance bytes are read, so a 640×480 frame uses its first 307200 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result;
        try {
            result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // A frame with no readable code throws a ReaderException subtype, and false makes
            // onPreviewFrame ask for another frame.
            return false;
        } finally {
            // finally resets the reader after both success and failure, clearing the state
            // decodeWithState keeps between calls.
            multiFormatReader.reset();
        }
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("qrCodeString", result.getText());
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera is released in onPause.
        hasSurface = false;
    }
}
