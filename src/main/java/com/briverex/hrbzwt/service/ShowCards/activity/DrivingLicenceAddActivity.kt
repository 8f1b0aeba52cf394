/*
 * Screen for entering a plate number. The button checks that the field is not empty, then
 * addCarNum sets result code 4369 and shows a success alert whose button closes the screen.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.util.AlertUtil
import kotlinx.android.synthetic.main.activity_driving_licence_add.*

class DrivingLicenceAddActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driving_licence_add)
        initView()
    }

    override fun initViews() {
        // 页面内容在 onCreate 中初始化
    }

    private fun initView(){
        tv_title.text = "添加行驶证"
        iv_back.setOnClickListener {
            finish()
        }
        bt_blue.setOnClickListener {
            // Only an exactly empty field is rejected; a field holding just spaces passes.
            if (et_car_num.text.toString()!=""){
                addCarNum()
            }else{
                val toast = Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    private fun addCarNum(){
        // Set before the alert so the calling screen receives this code when finish runs from the
        // alert's click handler.
        setResult(4369)
        AlertUtil.showMsgAlert(this,"添加成功",DialogInterface.OnClickListener { dialogInterface, i ->
            finish()
        })
    }
}
