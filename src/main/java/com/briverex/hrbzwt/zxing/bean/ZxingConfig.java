/*
 * Serializable settings that CaptureActivity reads from the zxingConfig intent extra: beep and
 * vibrate on a hit, decode 1D barcodes besides QR, and scan the whole frame or only a centre
 * square.
 */
package com.briverex.hrbzwt.zxing.bean;

import java.io.Serializable;

/**
 * 扫码设置：提示音、震动、是否识别条形码、是否全屏识别
 */
public class ZxingConfig implements Serializable {
    /**
     * Every option defaults to true, so a new instance beeps, vibrates, reads barcodes and scans
     * the full frame.
     */
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean decodeBarCode = true;
    private boolean fullScreenScan = true;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
