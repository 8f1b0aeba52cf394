/*
 * Shows a fixed title plus a caption and message taken from the intent extras, with a back icon
 * that closes the screen.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.os.Bundle

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity

import kotlinx.android.synthetic.main.activity_show_card_no_data.*

class ShowCardNoDataActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_card_no_data)
        initView()
    }

    // Sets the fixed title first, then fills the content caption and message from the extras.
    private fun initView(){
        tv_title.text  = "亮证"
        iv_back.setOnClickListener {
            finish()
        }
        if(intent != null){
            tv_title_content.text =intent.getStringExtra("title")
            tv_msg.text = intent.getStringExtra("msg")
        }

    }

    override fun initViews() {
        // 页面内容在 onCreate 中初始化
    }
}
