/*
 * Entry screen for engineering construction, offering four items and a search icon. The right
 * header icon is made visible and opens the search screen. All twelve clickable views share one
 * listener, which writes the chosen frame id into a reused Intent and starts the detail screen.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity

class EngineeringConstructionMainActivity : BaseActivity(), View.OnClickListener {
    override fun initViews() {
    }

    /**
     * A single Intent is reused for every click, so its "id" extra is overwritten each time rather
     * than built fresh.
     */
    lateinit var intentNext: Intent
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engineering_construction_main)
        (this.findViewById(R.id.iv_right) as ImageView).visibility=View.VISIBLE
        (this.findViewById(R.id.tv_title) as TextView).setText("工程建设")
        (this.findViewById(R.id.iv_back_kt) as ImageView).setOnClickListener { finish() }
        (this.findViewById(R.id.iv_right) as ImageView).setOnClickListener { startActivity(Intent(this, EngineeringConstructionSearchActivity::class.java)) }
        // This must run before any view gets a listener, because onClick uses intentNext and a
        // lateinit read before assignment throws.
        intentNext=Intent(this,EngineeringConstructionDetailActivity::class.java)
        (this.findViewById(R.id.frame_1) as FrameLayout).setOnClickListener(this)
        (this.findViewById(R.id.frame_2) as FrameLayout).setOnClickListener(this)
        (this.findViewById(R.id.frame_3) as FrameLayout).setOnClickListener(this)
        (this.findViewById(R.id.frame_4) as FrameLayout).setOnClickListener(this)
        (this.findViewById(R.id.tv001) as TextView).setOnClickListener(this)
        (this.findViewById(R.id.tv002) as TextView).setOnClickListener(this)
        (this.findViewById(R.id.tv003) as TextView).setOnClickListener(this)
        (this.findViewById(R.id.tv004) as TextView).setOnClickListener(this)
        (this.findViewById(R.id.iv001) as ImageView).setOnClickListener(this)
        (this.findViewById(R.id.iv002) as ImageView).setOnClickListener(this)
        (this.findViewById(R.id.iv003) as ImageView).setOnClickListener(this)
        (this.findViewById(R.id.iv004) as ImageView).setOnClickListener(this)
    }

    /**
     * Maps any of an item's three views (tvN, ivN, frame_N) to frame_N's id, so the detail screen
     * only needs to know frame ids.
     */
    override fun onClick(v: View?) {
        // label, icon and frame of an item all open that item's detail
        when(v!!.id){
            R.id.tv001,R.id.iv001,R.id.frame_1->{intentNext.putExtra("id",R.id.frame_1)}
            R.id.tv002,R.id.iv002,R.id.frame_2->{intentNext.putExtra("id",R.id.frame_2)}
            R.id.tv003,R.id.iv003,R.id.frame_3->{intentNext.putExtra("id",R.id.frame_3)}
            R.id.tv004,R.id.iv004,R.id.frame_4->{intentNext.putExtra("id",R.id.frame_4)}
            else->{}
        }
        // This runs even for the else branch; the Intent then carries the id from the previous
        // click, or no id, in which case the detail screen falls back to frame_1.
        startActivity(intentNext)
    }

}
