/*
 * Acts as a menu for authorization. Tapping the outer layout closes it, and each of the two
 * options opens its own screen, either starting an authorization or viewing records, then finishes
 * this activity so back navigation skips the menu.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.briverex.hrbzwt.R
import kotlinx.android.synthetic.main.activity_authority_management.*

class AuthorityManagementActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authority_management)
        rl_parent.setOnClickListener { finish() }
        ll_authorty.setOnClickListener {
            startActivity(Intent(this@AuthorityManagementActivity, StartAuthority1Activity::class.java))
            finish()
        }
        ll_authorty_record.setOnClickListener {
            startActivity(Intent(this@AuthorityManagementActivity, AuthorityRecordActivity::class.java))
            finish()
        }
    }
}
