/*
 * Shows a finger-drawn signature pad and returns the drawing as a PNG path. PadView gathers touch
 * points into one Path and records whether anything was drawn. The clear button resets the pad.
 * The confirm button refuses an empty pad, renders the view into a bitmap, writes it to the cache
 * directory and finishes with RESULT_SIGNED. Any failure while writing keeps the activity open and
 * shows the exception message.
 */
package com.briverex.hrbzwt.temp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 手写签名板：确认后把签名存为 PNG，以 resultCode 0x1133 和 extra "data"（图片路径）返回
 */
public class WritePadForScanFaceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Callers compare the result code against this constant. If the user backs out, the
     * framework's default code comes back instead.
     */
    public static final int RESULT_SIGNED = 0x1133;
    private PadView padView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_pad_for_scan_face);
        setTitle(R.string.cards_map_sign);
        // The pad is created in code without layout params, so FrameLayout's defaults make it fill
        // fl_pad.
        padView = new PadView(this);
        ((FrameLayout) findViewById(R.id.fl_pad)).addView(padView);
        findViewById(R.id.btn_clear).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear) {
            padView.clear();
        } else if (v.getId() == R.id.btn_confirm) {
            if (padView.isEmpty()) {
                ToastUtil.showToast(getString(R.string.cards_map_sign_first));
                return;
            }
            try {
                // A millisecond timestamp names each file, so successive signatures go to separate
                // files. Nothing here deletes old ones.
                File file = new File(getCacheDir(), "sign_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    padView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    // Closing in finally releases the stream even if compress throws. That
                    // exception then reaches the catch below and appears as a toast.
                    out.close();
                }
                setResult(RESULT_SIGNED, new Intent().putExtra("data", file.getAbsolutePath()));
                finish();
            } catch (Exception e) {
                ToastUtil.showToast(e.getMessage());
            }
        }
    }

    /** 记录手指轨迹并画出来 */
    static class PadView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean empty = true;

        PadView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN only starts a new sub-path, so a stroke counts as drawn from its first MOVE or
            // UP. Even a tap without movement adds an UP point and clears empty.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                path.lineTo(event.getX(), event.getY());
                empty = false;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }

        boolean isEmpty() {
            return empty;
        }

        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        Bitmap getBitmap() {
            // createBitmap throws on a zero width or height, for example before layout, so each
            // side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // draw() runs onDraw, which paints white first, so the saved PNG has an opaque white
            // background, not a transparent one.
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
