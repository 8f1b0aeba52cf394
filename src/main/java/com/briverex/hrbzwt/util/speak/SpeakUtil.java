/*
 * Wraps the platform TextToSpeech engine: the constructor starts it, speak replaces whatever is
 * playing, stop cuts speech off, and onDestroy stops and shuts the engine down.
 */
package com.briverex.hrbzwt.util.speak;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报（系统 TextToSpeech）
 */
public class SpeakUtil {
    private TextToSpeech textToSpeech;

    public SpeakUtil(Context context) {
        // Engine start is asynchronous, and the Chinese locale is set only once onInit reports
        // SUCCESS, so text spoken before that may not use it.
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
    }

    public void speak(String text) {
        // QUEUE_FLUSH drops queued and playing speech, and the text itself is used as the
        // utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    public void stop() {
        textToSpeech.stop();
    }

    public void onDestroy() {
        textToSpeech.stop();
        textToSpeech.shutdown();
    }
}
