/*
 * Shows a traffic-offence screen with three tabs, tv_left, tv_middle and tv_right, with the
 * activity as their click listener. onClick shows v1, v2 or v3 to match the tapped tab and hides
 * the other two. Each tab also sets which of the three included sections are visible. Until a tab
 * is tapped, the layout's own visibility stands.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.view.View
import com.briverex.hrbzwt.R
import kotlinx.android.synthetic.main.activity_traffic_offence.*
import nsu.edu.com.library.SwipeBackActivity

class TrafficOffenceActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_traffic_offence)

        tv_left.setOnClickListener(this)
        tv_middle.setOnClickListener(this)
        tv_right.setOnClickListener(this)

        tv_title.text = "交通违法"
        // Back has its own listener, so onClick handles only the three tabs.
        iv_back_kt.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               finish()
            }

        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_left -> {
                v1.visibility = View.VISIBLE
                v2.visibility = View.GONE
                v3.visibility = View.GONE

                // The left tab shows only the first section.
                include_1.visibility = View.VISIBLE
                include_2.visibility = View.GONE
                include_3.visibility = View.GONE
            }
            R.id.tv_middle -> {
                v2.visibility = View.VISIBLE
                v1.visibility = View.GONE
                v3.visibility = View.GONE

                // The middle tab shows the first and second sections together, not the second
                // alone.
                include_1.visibility = View.VISIBLE
                include_2.visibility = View.VISIBLE
                include_3.visibility = View.GONE
            }
            R.id.tv_right -> {
                v3.visibility = View.VISIBLE
                v2.visibility = View.GONE
                v1.visibility = View.GONE

                // The right tab hides the first section and shows the second and third.
                include_1.visibility = View.GONE
                include_2.visibility = View.VISIBLE
                include_3.visibility = View.VISIBLE
            }
        }
    }


}
