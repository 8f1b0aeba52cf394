/*
 * Shows the credit report screen: it sets the layout and the title, and it closes when the back
 * icon is tapped. It extends the library's SwipeBackActivity.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.briverex.hrbzwt.R

import nsu.edu.com.library.SwipeBackActivity

/**
 * 信用报告
 */
class CreditActivity : SwipeBackActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit)
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).setText("信用报告")
    }

}
