/*
 * Shows a placeholder screen whose title comes from the "title" extra of the starting intent. A
 * fixed text is used when that extra is missing or empty, and the back image closes the screen.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.view.View
import com.briverex.hrbzwt.R
import kotlinx.android.synthetic.main.activity_undo.*
import nsu.edu.com.library.SwipeBackActivity

class UndoActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_undo)
        ll_parent_include.visibility= View.GONE
        iv_scan.visibility= View.GONE
        tv_title.visibility= View.VISIBLE
        // isNullOrEmpty covers both a missing extra and an empty string, so either case gets the
        // fixed text.
        if (intent.getStringExtra("title").isNullOrEmpty()){
            tv_title.text="建设中……"
        }
        else{
            tv_title.text=intent.getStringExtra("title")
        }
        iv_back_kt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

    }


}
