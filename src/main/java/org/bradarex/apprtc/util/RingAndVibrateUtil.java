/*
 * Starts and stops incoming-call alerts. startRingTarget and startVibrate begin looping sound and
 * repeating vibration. They return the MediaPlayer and Vibrator that stopRing and stopVibrate
 * need, so callers must keep both handles to end the alert.
 */
package org.bradarex.apprtc.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.briverex.hrbzwt.util.FileUtils;

import java.io.IOException;

/**
 * 来电铃声（assets 里的音频，复制到缓存目录后循环播放）和振动
 */
public class RingAndVibrateUtil {

    public static MediaPlayer startRingTarget(Context context, String assetName) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(FileUtils.getAssetsFile(context, assetName).getPath());
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    public static Vibrator startVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern is wait 500 ms, vibrate 1000, wait 500, vibrate 1000. Repeat index 0 loops
        // the whole pattern until cancel is called.
        vibrator.vibrate(new long[]{500, 1000, 500, 1000}, 0);
        return vibrator;
    }

    public static void stopRing(MediaPlayer mediaPlayer) {
        // stop throws IllegalStateException in player states where stopping is not allowed;
        // catching it means stopping an alert never crashes the caller.
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void stopVibrate(Vibrator vibrator) {
        vibrator.cancel();
    }
}
