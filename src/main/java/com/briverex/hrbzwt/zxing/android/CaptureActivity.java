/*
 * Scanner screen. onResume opens the camera and registers this activity for preview frames, and
 * surfaceCreated attaches the SurfaceView and starts the preview. Each frame goes to a zxing
 * MultiFormatReader until one decodes. The first decoded text is returned through setResult, with
 * the code and extra chosen by the caller's tag, after an optional beep and vibration, and the
 * activity then finishes. onPause releases the camera.
 */
package com.briverex.hrbzwt.zxing.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.zxing.bean.ZxingConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫：相机预览帧交给 zxing 识别，识别结果按调用方的 tag 返回：
 * "windowCode" 返回 4417，"showCard" 返回 0x1145（extra "data"），其余返回 RESULT_OK（extra "codedContent"）。
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Result codes callers compare against in onActivityResult; both differ from
     * Activity.RESULT_OK, which is -1.
     */
    public static final int RESULT_WINDOW_CODE = 4417;
    public static final int RESULT_SHOW_CARD = 0x1145;

    private ZxingConfig config;
    private String tag;
    /**
     * Null whenever the camera could not be opened or has been released; surfaceCreated and
     * onPause check for it.
     */
    Camera camera;
    private int previewWidth, previewHeight;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set once a frame decodes, so frames already on their way are ignored and handleDecode runs
     * only once.
     */
    private boolean decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Without a config extra the defaults apply, and all of them are true.
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        tag = getIntent().getStringExtra("tag");
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? getString(R.string.cards_map_capture_title) : title);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // QR codes are always decoded; the common 1D formats are added only when barcode decoding
        // is on.
        EnumSet<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE);
        if (config.isDecodeBarCode()) {
            formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.UPC_A));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Decoded bytes are read as UTF-8 text.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opening the camera in onResume and releasing it in onPause keeps it free while this
            // screen is hidden. A failure only leaves camera null and shows a toast.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null && !sizes.isEmpty()) {
                // The first size the camera lists is taken as it is; the order of that list
                // depends on the device.
                parameters.setPreviewSize(sizes.get(0).width, sizes.get(0).height);
                camera.setParameters(parameters);
            }
            // The size is read back from the camera so that previewWidth and previewHeight match
            // the frames actually delivered, even when no size was set. The crop below depends on
            // them.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            camera.setPreviewCallback(this);
        } catch (RuntimeException e) {
            camera = null;
            ToastUtil.showToast(R.string.cards_map_camera_failed);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before release, so no frame reaches onPreviewFrame for a
        // released camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the camera failed to open, the surface stays blank and nothing is decoded.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                ToastUtil.showToast(R.string.cards_map_camera_failed);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // previewWidth stays 0 until onResume has read the preview size; this guards the crop
        // arithmetic below.
        if (decoded || data == null || previewWidth == 0) {
            return;
        }
        // 非全屏识别时只识别画面中央的方框
        int side = Math.min(previewWidth, previewHeight) * 3 / 4;
        // With a 1280×720 preview, side is 720*3/4 = 540, so the centre square starts at left
        // (1280-540)/2 = 370 and top (720-540)/2 = 90.
        int left = config.isFullScreenScan() ? 0 : (previewWidth - side) / 2;
        int top = config.isFullScreenScan() ? 0 : (previewHeight - side) / 2;
        int width = config.isFullScreenScan() ? previewWidth : side;
        int height = config.isFullScreenScan() ? previewHeight : side;
        try {
            // PlanarYUVLuminanceSource takes the leading width×height bytes of the frame as grey
            // values and crops them to the given rectangle; false means the image is not mirrored.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, previewWidth, previewHeight, left, top, width, height, false))));
            // The flag is set before reporting, so a frame delivered while the activity finishes
            // is skipped.
            decoded = true;
            handleDecode(result.getText());
        } catch (Exception notFound) {
            // 本帧没有可识别的码，等下一帧
        } finally {
            // reset clears the state decodeWithState keeps between frames, whether this frame
            // decoded or not.
            reader.reset();
        }
    }

    private void handleDecode(String text) {
        if (config.isPlayBeep()) {
            // Plays a 150 ms beep on the music stream at volume 80 of ToneGenerator's 0–100 scale.
            new ToneGenerator(AudioManager.STREAM_MUSIC, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (config.isShake()) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        Intent intent = new Intent();
        // The tag decides both the result code and the extra key. windowCode and showCard put the
        // text under data; any other tag, or none, uses codedContent with RESULT_OK.
        if ("windowCode".equals(tag)) {
            intent.putExtra("data", text);
            setResult(RESULT_WINDOW_CODE, intent);
        } else if ("showCard".equals(tag)) {
            intent.putExtra("data", text);
            setResult(RESULT_SHOW_CARD, intent);
        } else {
            intent.putExtra("codedContent", text);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
}
