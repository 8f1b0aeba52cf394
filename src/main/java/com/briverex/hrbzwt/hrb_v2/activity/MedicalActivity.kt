/*
 * Shows the user's medical account page. The header and phone field are filled from the stored
 * personal info, and a checkbox switches the account balance text between a fixed amount and a
 * mask.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.util.SharedPreferenceUtil

import nsu.edu.com.library.SwipeBackActivity

class MedicalActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical)

        // This name stays only when no personal info is stored; otherwise the block below replaces
        // it.
        findViewById<TextView>(R.id.comm_head_title).text = "张三"

        if(SharedPreferenceUtil.getPernalInfoModel(this)!=null){
            // A null real_name or phone would display as the text "null", because toString is
            // called on it.
            findViewById<TextView>(R.id.comm_head_title).text = SharedPreferenceUtil.getPernalInfoModel(this).real_name.toString()
            findViewById<TextView>(R.id.tv_phone_num_value).text = SharedPreferenceUtil.getPernalInfoModel(this).phone.toString()
        }

        findViewById<ImageView>(R.id.head_back_iv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The listener fires only on changes, so the balance text before the first tap comes from
        // the layout. Checking shows the fixed amount and unchecking restores the mask.
        findViewById<CheckBox>(R.id.cb_check_eyes).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if(isChecked){
                    findViewById<TextView>(R.id.tv_account_money).text = "2303"
                }else{
                    findViewById<TextView>(R.id.tv_account_money).text = "******"
                }
            }
        })
    }
}
