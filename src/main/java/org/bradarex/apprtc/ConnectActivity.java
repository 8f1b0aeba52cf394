/*
 * Stand-in for the video call screen (WebRTC), which can't run here: it only says so.
 */
package org.bradarex.apprtc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.briverex.hrbzwt.R;

public class ConnectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.connect_unavailable);
        setContentView(textView);
    }
}
