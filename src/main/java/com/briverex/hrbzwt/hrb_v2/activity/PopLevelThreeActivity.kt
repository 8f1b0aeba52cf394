/*
 * Shows a pop-up style screen with its own enter and exit animation. Tapping the bank row starts
 * BankCardVarifyActivity, and tapping the outer layout just closes the screen.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.briverex.hrbzwt.R
import nsu.edu.com.library.SwipeBackActivity

class PopLevelThreeActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pop_level_three)
        overridePendingTransition(R.anim.activity_pop_in,R.anim.activity_pop_out);
        findViewById<RelativeLayout>(R.id.rl_bank).setOnClickListener {
            startActivity(Intent(this@PopLevelThreeActivity,BankCardVarifyActivity::class.java))
            // Finishing after the start removes the pop-up from the back stack, so returning from
            // bank verification skips it.
            finish()
        }
        findViewById<LinearLayout>(R.id.level_three_parent).setOnClickListener {
            finish()
        }
    }
}
