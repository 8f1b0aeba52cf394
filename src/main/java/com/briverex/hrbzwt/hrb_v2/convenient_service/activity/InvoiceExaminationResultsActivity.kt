/*
 * Displays the invoice check results layout under the same title as the failure screen; it takes
 * no Intent extras, and the back icon simply finishes it.
 */
package com.briverex.hrbzwt.hrb_v2.convenient_service.activity

import android.os.Bundle

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import kotlinx.android.synthetic.main.activity_invoice_examination_results.*

class InvoiceExaminationResultsActivity : BaseActivity() {
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_examination_results)

        iv_back_kt.setOnClickListener {
            finish()
        }

        tv_title.text = "发票查验结果"
    }
}
