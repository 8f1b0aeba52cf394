/*
 * Handles a tap on an announcement line by opening NoticesListActivity, without passing which
 * announcement was tapped.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import android.content.Intent
import android.view.View

import com.briverex.hrbzwt.hrb_v2.activity.NoticesListActivity

class NoticeClickListener ( val callback: NoticesCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(callback.fragment.activity, NoticesListActivity::class.java)
        callback.fragment.startActivity(intent)
    }
}
