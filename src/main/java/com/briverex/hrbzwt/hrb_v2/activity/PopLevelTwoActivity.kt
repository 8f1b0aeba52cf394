/*
 * Shows a pop-up style screen whose submit button leads to RealNameAuthenticationActivity, while
 * tapping the outer layout closes it.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.briverex.hrbzwt.R
import nsu.edu.com.library.SwipeBackActivity

class PopLevelTwoActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pop_level_two)
        // Called right after setContentView so the pop animation replaces the default transition
        // on entry.
        overridePendingTransition(R.anim.activity_pop_in,R.anim.activity_pop_out);
        findViewById<LinearLayout>(R.id.level_two_parent).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_submit_kt).setOnClickListener {
            startActivity(Intent(this@PopLevelTwoActivity,RealNameAuthenticationActivity::class.java))
            // The pop-up closes once the next screen starts, so going back from authentication
            // does not return here.
            finish()
        }
    }
}
