/*
 * Shows a read-only profile of the stored user with name, sex, birth and address. Sex and birth
 * are not stored directly but are derived from the id_card value through StrUtils.getCarInfo.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.StrUtils
import nsu.edu.com.library.SwipeBackActivity

class HealthyActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_healthy)
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "健康档案"

        var context: Context = this
        // When no personal info is stored, nothing is set and the text views keep whatever the
        // layout defines.
        if (SharedPreferenceUtil.getPernalInfoModel(context) != null) {
            findViewById<TextView>(R.id.tv_name).text = SharedPreferenceUtil.getPernalInfoModel(context).real_name
            // The result is read as a map by the keys "sex" and "birth".
            val carInfo = StrUtils.getCarInfo(SharedPreferenceUtil.getPernalInfoModel(context).id_card)
            findViewById<TextView>(R.id.tv_sex).text = carInfo["sex"].toString()
            findViewById<TextView>(R.id.tv_birth).text = carInfo["birth"].toString()
            findViewById<TextView>(R.id.tv_addr).text =SharedPreferenceUtil.getPernalInfoModel(context).address
        }
    }
}
