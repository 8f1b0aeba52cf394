/*
 * Shows one card's details as a list of label and value rows built from two string array extras,
 * followed by a header block chosen by the card's resource id. onCreate reads the extras first
 * because both the row loop and the when depend on them. The sfz id shows ll_id_card, while the
 * other listed cards share ll_id_other, filled with a name and an image.
 */
package com.briverex.hrbzwt.hrb_v2.cards

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.briverex.hrbzwt.R
import kotlinx.android.synthetic.main.activity_card_detail.*

class CardDetailActivity : Activity() {
    // Parallel to arrayRight: entry i is the label and arrayRight[i] is its value, so arrayRight
    // needs at least as many entries as this array.
    private lateinit var arrayLeft: Array<String>
    private lateinit var arrayRight: Array<String>
    private var cardId: Int = R.mipmap.sfz

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_detail)
        tv_title.text = "证件详情"
        iv_back_kt.setOnClickListener {
            finish()
        }

        if (intent != null) {
            arrayLeft = intent.getStringArrayExtra("left")
            arrayRight = intent.getStringArrayExtra("right")
            cardId = intent.getIntExtra("id", R.mipmap.sfz)
        }

        if (arrayLeft.isNotEmpty()) {
            for (i in arrayLeft.indices) {
                // The row is inflated with no parent, so it is not attached here; addView then
                // appends it to ll_collection in array order.
                val view = LayoutInflater.from(this).inflate(R.layout.item_card_detail, null, false)
                val tvKey = view.findViewById<TextView>(R.id.tv_left)
                val tvValue = view.findViewById<TextView>(R.id.tv_right)
                tvKey.text = arrayLeft[i]
                tvValue.text = arrayRight[i]
                ll_collection.addView(view)
            }
        }
        // Matched against R.drawable ids, so an id that matches none leaves both header blocks as
        // inflated.
        when (cardId) {
            R.drawable.sfz -> {
                ll_id_card.visibility = View.VISIBLE
                ll_id_other.visibility = View.GONE
            }
            R.drawable.jsz -> {
                ll_id_card.visibility = View.GONE
                ll_id_other.visibility = View.VISIBLE
                tv_name.text = "驾驶证"
                // Glide loads the same drawable that matched into iv_card.
                Glide.with(this).load(R.drawable.jsz).into(iv_card)
            }
            R.drawable.xsz -> {
                ll_id_card.visibility = View.GONE
                ll_id_other.visibility = View.VISIBLE
                tv_name.text = "行驶证"
                Glide.with(this).load(R.drawable.xsz).into(iv_card)
            }
            R.drawable.sbk -> {
                ll_id_card.visibility = View.GONE
                ll_id_other.visibility = View.VISIBLE
                tv_name.text = "社保卡"
                Glide.with(this).load(R.drawable.sbk).into(iv_card)
            }
            R.drawable.hz -> {
                ll_id_card.visibility = View.GONE
                ll_id_other.visibility = View.VISIBLE
                tv_name.text = "护照"
                Glide.with(this).load(R.drawable.hz).into(iv_card)
            }
            R.drawable.yyzz -> {
                ll_id_card.visibility = View.GONE
                ll_id_other.visibility = View.VISIBLE
                tv_name.text = "营业执照"
                Glide.with(this).load(R.drawable.yyzz).into(iv_card)
            }
        }
    }
}
