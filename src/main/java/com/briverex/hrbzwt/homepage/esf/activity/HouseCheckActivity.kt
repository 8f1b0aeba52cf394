/*
 * Shows a property check result passed in by the caller as a HouseCheckModel. It fills one text
 * view per field and turns the three flag fields into 是 or 否.
 */
package com.briverex.hrbzwt.homepage.esf.activity

import android.os.Bundle
import android.widget.Toast
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.esf.model.HouseCheckModel
import kotlinx.android.synthetic.main.activity_house_check.*

/**
 * 核验
 */
class HouseCheckActivity : BaseActivity() {
    override fun initViews() {


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_house_check)
        head_back_iv.setOnClickListener {
            finish()
        }
        comm_head_title.text = "核验"
        val intent = intent
        // The caller must supply extras with a serializable "data" entry. If the extras are
        // missing, the !! throws before the null check below runs.
        val model = intent.extras!!.getSerializable("data") as HouseCheckModel

        if (model != null) {
            tv_paper_num.text = model.bdcqzh
            tv_pledge.text = getResult(model.isdya)
            tv_foreshow.text = getResult(model.isyg)
            tv_dissent.text = getResult(model.isyy)
            tv_construct.text = model.mj
            tv_year.text = model.nf

        } else {
            Toast.makeText(this, "核验失败", Toast.LENGTH_SHORT).show()
        }

    }

    // Only the exact string "1" gives 是, and every other value gives 否. For example, isyg "1"
    // shows 是 and isyg "0" shows 否.
    private fun getResult(data: String): String {
        if ("1" == data) {
            return "是"
        } else {
            return "否"
        }
    }
}
