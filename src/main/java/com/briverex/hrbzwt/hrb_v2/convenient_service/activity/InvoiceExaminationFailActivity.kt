/*
 * Displays the invoice check failure layout under a fixed title and reads no Intent extras, so it
 * shows the same content each time it opens.
 */
package com.briverex.hrbzwt.hrb_v2.convenient_service.activity

import android.os.Bundle

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import kotlinx.android.synthetic.main.activity_invoice_examination_fail.*

class InvoiceExaminationFailActivity : BaseActivity() {
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_examination_fail)

        iv_back_kt.setOnClickListener {
            finish()
        }

        tv_title.text = "发票查验结果"
    }
}
