/*
 * Account screen with a fixed header name and a checkbox that switches the balance text between a
 * fixed amount and a masked placeholder.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.briverex.hrbzwt.R
import nsu.edu.com.library.SwipeBackActivity

class GJJActivity : SwipeBackActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gjj)

        (findViewById(R.id.comm_head_title) as TextView).setText("张三")
        (findViewById(R.id.head_back_iv) as ImageView).setOnClickListener { finish() }
        (findViewById(R.id.cb_check_eyes) as CheckBox).setOnCheckedChangeListener{
            // The button argument is ignored. Until the box is first toggled, the balance shows
            // whatever text the layout defines.
            _,checked->
            if (checked){
                (findViewById(R.id.tv_account_money) as TextView).setText("3257")
            }else{
                (findViewById(R.id.tv_account_money) as TextView).setText("******")
            }
        }
    }

}
