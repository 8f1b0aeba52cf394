/*
 * Shows a notification's text, which arrives as the "data" string extra, under a fixed title. The
 * screen builds on SwipeBackActivity, and the back icon finishes it.
 */
package com.briverex.hrbzwt.homepage.activity

import android.os.Bundle
import android.view.View
import com.briverex.hrbzwt.R
import kotlinx.android.synthetic.main.activity_notification_detail.*
import nsu.edu.com.library.SwipeBackActivity

class NotificationDetailActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_detail)

        iv_back_kt.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })

        tv_title.setText("通知")

        // If the extra is absent, tv_content is not set and keeps whatever text the layout gives
        // it.
        if(intent!=null && intent.getStringExtra("data")!=null){
            tv_content.setText(intent.getStringExtra("data"))
        }
    }
}
