/*
 * Shows the fixed appointment agreement page under a title bar. The back button is the only view
 * given the click listener, so every click that reaches onClick comes from it and closes the
 * screen.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;

/**
 * class description:事项预约协议界面
 */

public class AppointmentAgreementActivity extends Activity implements View.OnClickListener {


    private TextView tv_title;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_agreement);

        tv_title = (TextView) findViewById(R.id.title_tv);
        iv_back = (ImageView) findViewById(R.id.title_left_btn);

        tv_title.setText("预约协议");

        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
