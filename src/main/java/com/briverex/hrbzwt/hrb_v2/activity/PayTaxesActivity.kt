/*
 * Shows a tax screen with a back arrow and a fixed title, and fills in the user's real name and ID
 * card number from stored personal info when any is saved.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import nsu.edu.com.library.SwipeBackActivity

class PayTaxesActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_taxes)
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).setText("纳税")
        // When no personal info is stored, the two fields keep their layout defaults.
        if (SharedPreferenceUtil.getPernalInfoModel(this) != null) {
            (findViewById<TextView>(R.id.tv_name)).setText(SharedPreferenceUtil.getPernalInfoModel(this).real_name.toString())
            (findViewById<TextView>(R.id.tv_id_card)).setText(SharedPreferenceUtil.getPernalInfoModel(this).id_card.toString())
        }
    }
}
