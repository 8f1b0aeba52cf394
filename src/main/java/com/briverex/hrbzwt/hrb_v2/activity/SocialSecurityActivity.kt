/*
 * Shows the user's social security screen. The title and phone number are filled from stored
 * personal info, and a checkbox shows or masks an account amount. All setup happens in onCreate,
 * and initViews is left empty.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.view.View
import android.widget.CompoundButton
import android.os.Bundle
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_social_security.*

/**
 * 社保 activity.
 */
class SocialSecurityActivity : BaseActivity() {

    // Left empty; every view of this screen is set up in onCreate after setContentView.
    override fun initViews() {


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置布局
        setContentView(R.layout.activity_social_security)
        //设置头标题
        comm_head_title.text = "张三"
        // The title keeps the placeholder text unless a stored personal info model exists. In that
        // case the title shows its real_name and tv_phone_num_value its phone.
        if (SharedPreferenceUtil.getPernalInfoModel(this) != null) {
            // getPernalInfoModel is called separately for the null check and for each field, so
            // the model is fetched three times.
            comm_head_title.text = SharedPreferenceUtil.getPernalInfoModel(this).real_name.toString()
            tv_phone_num_value.text = SharedPreferenceUtil.getPernalInfoModel(this).phone.toString()
        }
        //点击事件
        head_back_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Checked shows the fixed amount and unchecked shows the mask. Until the box is first
        // toggled, the amount keeps whatever text the layout gives it.
        cb_check_eyes.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    tv_account_money.text = "5563"
                } else {
                    tv_account_money.text = "******"
                }
            }

        })
    }


}
