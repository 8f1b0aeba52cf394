/*
 * Screen that hosts IndexFragment1 below a titled header with a back button. onCreate sets the
 * layout and title, then places the fragment into the frame container through showFragment.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.widget.ImageView
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.fragment.IndexFragment1

class HotProjectActivity : BaseActivity() {

    /**
     * Holds the most recent transaction and is reassigned on every showFragment call.
     */
    private var transaction: FragmentTransaction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_project)
        this.findViewById<TextView>(R.id.comm_head_title).text = "热门服务"
        val fragment1 = IndexFragment1.instance()
        showFragment(fragment1)
        findViewById<ImageView>(R.id.head_back_iv).setOnClickListener {
            finish()
        }

    }


    /**
     * Left empty because all view setup happens in onCreate.
     */
    override fun initViews() {}

    private fun showFragment(fragment: Fragment) {
        transaction = supportFragmentManager.beginTransaction()
        // replace removes whatever fragment the frame container already holds, so calling
        // showFragment again swaps the content rather than stacking it.
        transaction!!.replace(R.id.frame, fragment)
        transaction!!.show(fragment)
        transaction!!.commit()
    }
}
