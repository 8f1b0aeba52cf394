/*
 * Displays a scan result passed as the "data" string extra, under a header with a back icon that
 * finishes the screen.
 */
package com.briverex.hrbzwt.homepage.activity

import android.os.Bundle
import android.view.View
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import kotlinx.android.synthetic.main.activity_scan_result_text.*

class ScanResultTextActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_result_text)
        head_back_iv.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        comm_head_title.text = "扫描结果"

        if(intent!=null){
            // Only intent is checked for null here, not the extra itself, so a missing "data"
            // extra reaches setText as null.
            text.setText(intent.getStringExtra("data"))
        }
    }

    override fun initViews() {
    }
}
