/*
 * Plain stand-in for the Baidu speech recognition client (a cloud service that can't be had here).
 * It recognises nothing itself: the transcript of a recorded clip is read from a text file beside
 * the clip (CLIP.txt), and a clip without one answers as the service does for no speech
 * (err_no 3301). The answer keeps the service's shape: {err_no, err_msg, result: [text]}.
 */
package com.baidu.aip.speech;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

public class AipSpeech {
    private final String appId;
    private int connectionTimeout;
    private int socketTimeout;

    /**
     * apiKey and secretKey are ignored; the real client uses them to get its access token.
     */
    public AipSpeech(String appId, String apiKey, String secretKey) {
        this.appId = appId;
    }

    /**
     * Stored but never applied, while the real client applies these timeouts to its HTTP calls.
     */
    public void setConnectionTimeoutInMillis(int millis) {
        connectionTimeout = millis;
    }

    public void setSocketTimeoutInMillis(int millis) {
        socketTimeout = millis;
    }

    public JSONObject asr(String path, String format, int rate, HashMap<String, Object> options) {
        JSONObject answer = new JSONObject();
        try {
            File clip = new File(path);
            File transcript = new File(path + ".txt");
            if (!clip.isFile() || clip.length() == 0) {
                answer.put("err_no", 3314);
                answer.put("err_msg", "audio length error");
            } else if (!transcript.isFile()) {
                answer.put("err_no", 3301);
                answer.put("err_msg", "speech quality error");
            } else {
                String text = new String(Files.readAllBytes(transcript.toPath()), StandardCharsets.UTF_8).trim();
                answer.put("err_no", 0);
                answer.put("err_msg", "success.");
                answer.put("result", new JSONArray().put(text));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }
}
