/*
 * Shows a screen of card images. Tapping a card opens CardsActivity with that card's drawable
 * resource id, and the back image closes the screen. onCreate builds a single Intent for
 * CardsActivity. It then makes the activity itself the click listener for seven image views, so
 * every tap arrives at onClick, which picks the drawable by view id.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.cards.CardsActivity
import kotlinx.android.synthetic.main.activity_show_cards.*
import nsu.edu.com.library.SwipeBackActivity

class ShowCardsActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Created once in onCreate and reused for every card tap. It is assigned before the listeners
     * are attached, so it is always set by the time onClick runs.
     */
    private lateinit var intentNext: Intent
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_cards)
        // Hides the included parent layout and the scan icon so the header shows only the title
        // text.
        ll_parent_include.visibility = View.GONE
        iv_scan.visibility = View.GONE
        tv_title.visibility = View.VISIBLE
        tv_title.text = "出示证件"
        intentNext = Intent(this, CardsActivity::class.java)
        iv_sfz.setOnClickListener(this)
        iv_sbk.setOnClickListener(this)
        iv_jsz.setOnClickListener(this)
        iv_xsz.setOnClickListener(this)
        iv_hz.setOnClickListener(this)
        iv_back_kt.setOnClickListener(this)
        iv_yyzz_z.setOnClickListener(this)
    }

    /**
     * Each card branch passes a drawable resource id under "id". Views not listed here fall through
     * and do nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back_kt -> {
                finish()
            }
            R.id.iv_sfz -> {
                // putExtra with the same "id" key replaces the earlier value, so the reused intent
                // carries only the card tapped last.
                intentNext.putExtra("id",R.drawable.sfz)
                startActivity(intentNext)
            }
            R.id.iv_sbk -> {
                intentNext.putExtra("id",R.drawable.sbk)
                startActivity(intentNext)
            }
            R.id.iv_jsz -> {
                intentNext.putExtra("id",R.drawable.jsz)
                startActivity(intentNext)
            }
            R.id.iv_xsz -> {
                intentNext.putExtra("id",R.drawable.xsz)
                startActivity(intentNext)
            }
            R.id.iv_hz -> {
                intentNext.putExtra("id",R.drawable.hz)
                startActivity(intentNext)
            }
            R.id.iv_yyzz_z -> {
                intentNext.putExtra("id",R.drawable.yyzz)
                startActivity(intentNext)
            }
        }
    }


}
