/*
 * Collects three invoice fields on an input screen and checks them with checkPageData. When all
 * three are filled, it opens the results screen and then the failure screen. The back icon closes
 * this screen.
 */
package com.briverex.hrbzwt.hrb_v2.convenient_service.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.util.StrUtils
import kotlinx.android.synthetic.main.activity_invoice_examination.*

class InvoiceExaminationActivity : BaseActivity() {
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_examination)

        iv_back_kt.setOnClickListener {
            finish()
        }

        tv_title.text = "发票查验"
        bt_check.text = "查验"

        // Both screens are launched on every passing check, results first, so the failure screen
        // is started last and sits above it on the back stack.
        bt_check.setOnClickListener {
            if (checkPageData()) {
                startActivity(Intent(this, InvoiceExaminationResultsActivity::class.java))
                startActivity(Intent(this, InvoiceExaminationFailActivity::class.java))
            }
        }

    }

    // Shows a hint for the first empty input field; true only when all three are filled.
    private fun checkPageData(): Boolean {
        var isOk = false
        when {
            // The branches are tested top to bottom, so et_2 is checked only once et_1 has text,
            // and et_3 only once both have text.
            StrUtils.isEdtTxtEmpty(et_1) -> Toast.makeText(this, R.string.invoice_examination_hint1, Toast.LENGTH_SHORT).show()
            StrUtils.isEdtTxtEmpty(et_2) -> Toast.makeText(this, R.string.invoice_examination_hint2, Toast.LENGTH_SHORT).show()
            StrUtils.isEdtTxtEmpty(et_3) -> Toast.makeText(this, R.string.invoice_examination_hint3, Toast.LENGTH_SHORT).show()
            else -> isOk = true
        }
        return isOk
    }
}
