/*
 * Detail screen whose title comes from the "title" extra of the launching intent and whose back
 * button finishes it.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.os.Bundle
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import kotlinx.android.synthetic.main.activity_driving_licence_detail.*

class  DrivingLicenceDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driving_licence_detail)
        initView()
    }

    override fun initViews() {

    }

    private fun initView(){
        // With no title extra the value is null and the title view shows no text.
        tv_title.text = intent.getStringExtra("title")
        iv_back.setOnClickListener {
            finish()
        }
        getData()
    }

    private fun getData(){

    }

}
