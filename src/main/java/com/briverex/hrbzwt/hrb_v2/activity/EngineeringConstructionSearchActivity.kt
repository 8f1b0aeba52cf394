/*
 * Search screen for engineering construction, opened from the main screen's right icon; it only
 * sets the header title and a back button that closes it.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.briverex.hrbzwt.R
import nsu.edu.com.library.SwipeBackActivity

class EngineeringConstructionSearchActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engineering_construction_search)
        (this.findViewById(R.id.tv_title) as TextView).setText("工程建设")
        (this.findViewById(R.id.iv_back_kt) as ImageView).setOnClickListener { finish() }
    }
}
