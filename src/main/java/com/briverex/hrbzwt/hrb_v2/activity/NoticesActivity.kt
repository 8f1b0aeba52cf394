/*
 * Hosts the IndexFragment3 announcement fragment inside the shared hot-project layout, titled as
 * notice information, with a back icon that closes the screen.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.widget.ImageView
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.fragment.IndexFragment3

import nsu.edu.com.library.SwipeBackActivity

class NoticesActivity :SwipeBackActivity(){
    private var transaction: FragmentTransaction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_project)
        val ivTitle = findViewById(R.id.comm_head_title) as TextView
        ivTitle.text = "公告信息"
        val fragment = IndexFragment3.instance()
        showFragment(fragment)
        val ivBack = findViewById(R.id.head_back_iv) as ImageView
        ivBack.setOnClickListener { finish() }
    }
    /**
     * Replaces whatever occupies R.id.frame with the given fragment and commits at once; the
     * transaction field is used only within this call.
     */
    private fun showFragment(fragment: Fragment) {
        transaction = supportFragmentManager.beginTransaction()
        transaction!!.replace(R.id.frame, fragment)
        transaction!!.show(fragment)
        transaction!!.commit()
    }
}
