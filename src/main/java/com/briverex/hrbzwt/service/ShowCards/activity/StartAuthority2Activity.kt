/*
 * Runs the second step of granting access. It collects the purpose, expiry date, grantee name and
 * grantee ID number, checks them, and forwards them to StartAuthority3Activity together with the
 * ids and names strings received from the first step. onCreate formats today's date before
 * initDataPick, because the picker uses that date as its lowest selectable date. initView then
 * reads the incoming extras and wires the buttons. The picker writes the chosen date into tv_time,
 * which both the validation and the outgoing intent read.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.util.RegularUtil
import com.briverex.hrbzwt.widght.CustomDatePicker

import kotlinx.android.synthetic.main.activity_start_authority2.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StartAuthority2Activity : BaseActivity() {
    /**
     * Uses the same yyyy-MM-dd pattern as the "2100-12-31" upper bound given to the picker.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private var customDatePicker: CustomDatePicker? = null
    /**
     * Today's date in the formatter's pattern; it is both the picker's lower bound and the date
     * the picker opens at.
     */
    private var currentDateFormated: String? = null
    private var ids = ""
    private var names = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_authority2)
        val currentDate = Date(System.currentTimeMillis())
        currentDateFormated = formatter.format(currentDate)
        initDataPick()
        initView()
    }

    private fun initView() {
        tv_title.text = "发起授权"
        iv_back.setOnClickListener { finish() }
        ConstantString.AUTHORITY_ACTIVITIES.add(this)
        // These extras are the comma-joined strings built by StartAuthority1Activity.
        if (intent != null) {
            ids = intent.getStringExtra("ids")
            names = intent.getStringExtra("names")
        }
        tv_time.setOnClickListener {
            if (customDatePicker != null) customDatePicker!!.show(currentDateFormated)
        }
        bt_blue.setOnClickListener {
            // Starts the next screen only after every field passes pageIsChecked.
            if (pageIsChecked()) {
                val intentStartAuthority3 = Intent(this@StartAuthority2Activity, StartAuthority3Activity::class.java)
                intentStartAuthority3.putExtra("plan", et_plan.text.toString())
                intentStartAuthority3.putExtra("endDate", tv_time.text.toString())
                intentStartAuthority3.putExtra("name", et_name.text.toString())
                intentStartAuthority3.putExtra("idCard", et_id_card.text.toString())
                intentStartAuthority3.putExtra("ids", ids)
                intentStartAuthority3.putExtra("names", names)
                startActivity(intentStartAuthority3)
            }
        }
    }

    private fun initDataPick() {
        // The handler writes the chosen date string into tv_time; dates can be picked from today
        // up to 2100-12-31.
        customDatePicker = CustomDatePicker(this, object : CustomDatePicker.ResultHandler {
            override fun handle(time: String?) {
                tv_time.text = time
            }
        }, currentDateFormated, "2100-12-31") //可选日期范围：当前日期至2100-12-31
        customDatePicker!!.showSpecificTime(false)
        customDatePicker!!.setIsLoop(false)
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing a toast for that
     * field; returns true only when every check passes.
     */
    private fun pageIsChecked(): Boolean {
        if (et_plan.text.toString() == "") {
            val toast = Toast.makeText(this, "请填写授权用途", Toast.LENGTH_SHORT)
            toast.show()
            return false
        } else if (tv_time.text.contains("请选择")) {
            val toast = Toast.makeText(this, "请选择授权有效期", Toast.LENGTH_SHORT)
            toast.show()
            return false
        } else if (et_name.text.toString() == "") {
            val toast = Toast.makeText(this, "请填写被授权人姓名", Toast.LENGTH_SHORT)
            toast.show()
            return false
        } else if (et_id_card.text.toString() == "") {
            val toast = Toast.makeText(this, "请填写被授权人身份证号", Toast.LENGTH_SHORT)
            toast.show()
            return false
        } else if (!RegularUtil.isValidate18Idcard(et_id_card.text.toString())) {
            val toast = Toast.makeText(this, "被授权人身份证号不正确，请重试", Toast.LENGTH_SHORT)
            toast.show()
            return false
        }
        return true
    }

    /**
     * Required override left empty; all setup happens in onCreate through initDataPick and
     * initView.
     */
    override fun initViews() {}
}
