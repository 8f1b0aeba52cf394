/*
 * Holds two unrelated helpers: a shared click throttle and a video joiner built on MediaExtractor
 * and MediaMuxer.
 */
package com.briverex.hrbzwt.MayorHotLine.util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 防止按钮连续点击；合成录制的视频段
 */
public class CommonUtils {
    /**
     * Time of the last accepted click. Rejected clicks do not update it, so rapid tapping cannot
     * extend the blocked window.
     */
    private static long lastClickTime;

    /** 距上次点击不足 800 毫秒时返回 true */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Example: a click at 1000 ms is accepted, one at 1500 ms is rejected since 500 < 800, and
        // one at 1900 ms is accepted since 900 ms have passed since 1000.
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 把录制的各段视频按顺序合成一个文件：只有一段时直接改名，多段时逐段复制音视频轨道并顺延时间戳
     */
    public static void mergeVideos(String[] paths, String out) throws IOException {
        // A single segment is moved rather than remuxed; a failed rename surfaces as IOException.
        if (paths.length == 1) {
            if (!new File(paths[0]).renameTo(new File(out))) {
                throw new IOException("rename " + paths[0]);
            }
            return;
        }
        MediaMuxer muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int[] outTracks = null;
        long offsetUs = 0;
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        for (String path : paths) {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(path);
            // Output tracks are created from the first segment only, and later segments write into
            // them by track index. Every segment must therefore have its tracks in the same order,
            // and tracks past the first file's count are never selected.
            if (outTracks == null) {
                outTracks = new int[extractor.getTrackCount()];
                for (int t = 0; t < outTracks.length; t++) {
                    outTracks[t] = muxer.addTrack(extractor.getTrackFormat(t));
                }
                muxer.start();
            }
            long lastUs = 0;
            for (int t = 0; t < extractor.getTrackCount() && t < outTracks.length; t++) {
                extractor.selectTrack(t);
            }
            // Each sample is read whole into the 1 MiB buffer at offset 0; a negative size means
            // the segment has no more samples and ends the loop.
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                int t = extractor.getSampleTrackIndex();
                info.offset = 0;
                info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(outTracks[t], buffer, info);
                lastUs = Math.max(lastUs, extractor.getSampleTime());
                extractor.advance();
            }
            // The next segment starts one frame at 30 fps after this one's last sample. For
            // example, if the latest sample is at 2,000,000 µs, offsetUs grows by 2,033,333.
            offsetUs += lastUs + 1000000 / 30;
            extractor.release();
        }
        muxer.stop();
        muxer.release();
    }
}
