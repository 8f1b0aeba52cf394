/*
 * Collects a real name and ID card number, validates them, and moves on to
 * RealNameAuthenticationNextActivity when they pass. onCreate delegates setup to initViews, which
 * registers the activity with ActivityManager, hides the ll_parent_include layout and the scan
 * icon, shows the title, and wires the back and submit buttons.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.ActivityManager
import com.briverex.hrbzwt.util.RegularUtil
import nsu.edu.com.library.SwipeBackActivity

class RealNameAuthenticationActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_authentication)

        initViews()
    }
    private fun initViews() {
        ActivityManager.getActivityManagerInstance().addActivity(this@RealNameAuthenticationActivity)

        findViewById<RelativeLayout>(R.id.ll_parent_include).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_scan).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = "实名认证"
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener {
            finish()
        }
        // The next screen opens only when isChecked returns true; a failing input leaves the user
        // here with a toast.
        findViewById<Button>(R.id.bt_blue).setOnClickListener {
            if (isChecked()){
                startActivity(Intent(this@RealNameAuthenticationActivity,RealNameAuthenticationNextActivity::class.java))
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with one toast: first an empty
     * name, then an empty ID, then an ID rejected by isValidate18Idcard. Whitespace is not
     * trimmed, so a name made of a single space passes the first check.
     */
    private fun isChecked():Boolean{
        var isChecked = false
        if (findViewById<EditText>(R.id.et_name).text.toString() == ""){
            Toast.makeText(this@RealNameAuthenticationActivity, "真实姓名不能为空", Toast.LENGTH_SHORT).show()
        } else{
            if (findViewById<EditText>(R.id.et_id).text.toString() == ""){
                Toast.makeText(this@RealNameAuthenticationActivity, "身份证号不能为空", Toast.LENGTH_SHORT).show()
            } else{
                if (!RegularUtil.isValidate18Idcard(findViewById<EditText>(R.id.et_id).text.toString())){
                    Toast.makeText(this@RealNameAuthenticationActivity, "身份证号不正确", Toast.LENGTH_SHORT).show()
                }else{
                    isChecked = true
                }
            }
        }
        return isChecked
    }
}
