/*
 * Shows a fixed screen that sets its own title and closes on the back icon; it reads no extras.
 */
package com.briverex.hrbzwt.hrb_v2.cards

import android.app.Activity
import android.os.Bundle

import com.briverex.hrbzwt.R
import kotlinx.android.synthetic.main.activity_use_area.*

/**
 * 使用范围
 */
class UseAreaActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_use_area)
        tv_title.text = "使用范围"
        iv_back_kt.setOnClickListener { finish() }


    }
}
