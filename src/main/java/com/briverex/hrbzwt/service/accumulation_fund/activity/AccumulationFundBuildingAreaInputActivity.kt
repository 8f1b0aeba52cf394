/*
 * Collects the two search inputs, et_name and et_project, for the entry chosen on the list screen
 * and passes them to the detail screen. onCreate stores the incoming instcode. The submit button
 * runs checkPage, and only when both fields are non-empty does it start
 * AccumulationFundBuildingAreaDetailActivity with instcode, cocustname and projectname. It then
 * hides the keyboard and finishes.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.util.U

class AccumulationFundBuildingAreaInputActivity : BaseActivity() {
    /**
     * Set from the launching intent in onCreate and read in the submit handler. Because it is
     * lateinit, reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var instcode: String

    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accumulation_fund_building_area_input)

        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "签约楼盘查询"
        intent?.let {
            instcode = it.getStringExtra("instcode")
        }

        findViewById<Button>(R.id.bt_submit).setOnClickListener {
            if (checkPage()) {
                val intent = Intent(this@AccumulationFundBuildingAreaInputActivity, AccumulationFundBuildingAreaDetailActivity::class.java)
                intent.putExtra("instcode", instcode)
                intent.putExtra("cocustname", findViewById<EditText>(R.id.et_name).text.toString())
                intent.putExtra("projectname", findViewById<EditText>(R.id.et_project).text.toString())
                startActivity(intent)
                U.hideKeyboard(findViewById<EditText>(R.id.et_project))
                // Removing this screen from the back stack means pressing back on the detail
                // screen returns to the list, not to the filled-in form.
                finish()
            }
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one, so with both empty only the
     * name message appears. A single space counts as input, because the text is compared to ""
     * without trimming.
     */
    private fun checkPage(): Boolean {
        return when {
            findViewById<EditText>(R.id.et_name).text.toString() == "" -> {
                val toast = Toast.makeText(this, "请输入开发商名称", Toast.LENGTH_SHORT)
                toast.show()
                false
            }
            findViewById<EditText>(R.id.et_project).text.toString() == "" -> {
                val toast = Toast.makeText(this, "请输入项目名称", Toast.LENGTH_SHORT)
                toast.show()

                false
            }
            else -> {
                true
            }
        }


    }
}
