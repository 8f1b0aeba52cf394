/*
 * Shows the document image at full size: Glide loads the drawable id from the "id" extra into iv,
 * defaulting to R.drawable.sfz, and either back icon closes the screen.
 */
package com.briverex.hrbzwt.hrb_v2.cards

import android.app.Activity
import android.os.Bundle

import com.bumptech.glide.Glide
import com.briverex.hrbzwt.R
import kotlinx.android.synthetic.main.activity_zoom_card.*

/**
 * 查看大图
 */
class ZoomCardActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_card)
        iv_back_kt.setOnClickListener { finish() }
        iv_back_kt2.setOnClickListener { finish() }
        if (intent != null) {
            Glide.with(this).load(intent.getIntExtra("id", R.drawable.sfz)).into(iv)
        }
    }
}
