/*
 * Stand-in for the camera scanner, which can't run here: instead of a camera preview it takes the
 * code's content typed into a text box and returns it, as a scan does, under "codedContent".
 */
package com.briverex.hrbzwt.zxing.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.briverex.hrbzwt.R;

/**
 * 扫码页（替身）：输入码的内容后确定，以 "codedContent" 返回
 */
public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText etContent = new EditText(this);
        etContent.setHint(R.string.capture_hint);
        Button btConfirm = new Button(this);
        btConfirm.setText(R.string.capture_confirm);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("codedContent", etContent.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        layout.addView(etContent);
        layout.addView(btConfirm);
        setContentView(layout);
    }
}
