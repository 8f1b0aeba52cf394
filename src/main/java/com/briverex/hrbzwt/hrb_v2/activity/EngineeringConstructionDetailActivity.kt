/*
 * Shows one engineering-construction detail page and highlights the numbered step that matches the
 * "id" extra sent by the main screen. The extra holds a frame view id, and the matching iv/tv pair
 * gets the pressed background and white text.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.briverex.hrbzwt.R
import nsu.edu.com.library.SwipeBackActivity

class EngineeringConstructionDetailActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engineering_construction_detail)
        val intent = this.getIntent()
        // If the extra is absent, this falls back to frame_1, so the first step is highlighted.
        val id = intent.getIntExtra("id", R.id.frame_1)
        (this.findViewById(R.id.tv_title) as TextView).setText("工程建设")
        (this.findViewById(R.id.iv_back_kt) as ImageView).setOnClickListener { finish() }
        // An id that matches none of the four frames leaves every step in its layout default,
        // unhighlighted.
        when (id) {
            R.id.frame_1 -> {
                (this.findViewById(R.id.iv1) as ImageView).setImageResource(R.mipmap.num_bg_pressed)
                (this.findViewById(R.id.tv1) as TextView).setTextColor(Color.parseColor("#ffffff"))
            }
            R.id.frame_2 -> {
                (this.findViewById(R.id.iv2) as ImageView).setImageResource(R.mipmap.num_bg_pressed)
                (this.findViewById(R.id.tv2) as TextView).setTextColor(Color.parseColor("#ffffff"))
            }
            R.id.frame_3 -> {
                (this.findViewById(R.id.iv3) as ImageView).setImageResource(R.mipmap.num_bg_pressed)
                (this.findViewById(R.id.tv3) as TextView).setTextColor(Color.parseColor("#ffffff"))
            }
            R.id.frame_4 -> {
                (this.findViewById(R.id.iv4) as ImageView).setImageResource(R.mipmap.num_bg_pressed)
                (this.findViewById(R.id.tv4) as TextView).setTextColor(Color.parseColor("#ffffff"))
            }
        }
    }
}
