/*
 * Shows the verification record table for one kind of electronic card. onCreate sets the header
 * and the back button. It then reads a card resource id from the launching intent and uses it to
 * pick the table title and which of the rows l0 to l6 and the no-data message are shown. The
 * inflated layout is the baseline: each branch changes only the views it names, and every other
 * view keeps its layout visibility.
 */
package com.briverex.hrbzwt.hrb_v2.cards

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.briverex.hrbzwt.R
import kotlinx.android.synthetic.main.activity_card_check.*

class CardCheckActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_check)
        tv_title.text = "电子证件核验记录"
        // The back arrow closes this screen and returns to the caller.
        iv_back_kt.setOnClickListener {
            finish()
        }
        // The extra holds a resource id, and R.drawable.sfz is used when it is missing. An id that
        // matches no branch changes nothing, so every row stays as inflated.
        when (intent.getIntExtra("id", R.drawable.sfz)) {
            // In the default case, only l3, l4 and the no-data text are hidden, and the title
            // keeps its inflated visibility.
            R.drawable.sfz ->  {
                tv_chart_title.text = "电子居民身份证核验记录表"
                l3.visibility = View.GONE
                l4.visibility = View.GONE
                tv_no_data.visibility = View.GONE
            }
            // The jsz and xsz branches differ only in their title text, and both show just rows l5
            // and l6.
            R.drawable.jsz -> {
                tv_chart_title.text = "电子机动车驾驶证核验记录表"
                tv_chart_title.visibility = View.VISIBLE
                l0.visibility = View.GONE
                l1.visibility = View.GONE
                l2.visibility = View.GONE
                l3.visibility = View.GONE
                l4.visibility = View.GONE
                l5.visibility = View.VISIBLE
                l6.visibility = View.VISIBLE
                tv_no_data.visibility = View.GONE
            }
            R.drawable.xsz -> {
                tv_chart_title.text = "电子机动车行驶证核验记录表"
                tv_chart_title.visibility = View.VISIBLE
                l0.visibility = View.GONE
                l1.visibility = View.GONE
                l2.visibility = View.GONE
                l3.visibility = View.GONE
                l4.visibility = View.GONE
                l5.visibility = View.VISIBLE
                l6.visibility = View.VISIBLE
                tv_no_data.visibility = View.GONE
            }
            // Hides l2 to l4, while l0, l1, l5 and l6 keep their inflated visibility.
            R.drawable.sbk -> {
                tv_chart_title.text = "电子社会保障卡核验记录表"
                tv_chart_title.visibility = View.VISIBLE
                l2.visibility = View.GONE
                l3.visibility = View.GONE
                l4.visibility = View.GONE
                tv_no_data.visibility = View.GONE
            }
            // Hides the title and rows l0 to l4 and shows the no-data text instead; the title text
            // is still set even though it is hidden.
            R.drawable.hz -> {
                tv_chart_title.text = "电子护照核验记录表"
                tv_chart_title.visibility = View.GONE
                l0.visibility = View.GONE
                l1.visibility = View.GONE
                l2.visibility = View.GONE
                l3.visibility = View.GONE
                l4.visibility = View.GONE
                tv_no_data.visibility = View.VISIBLE
            }
            R.drawable.yyzz -> {
                tv_chart_title.text = "电子营业执照核验记录表"
                tv_chart_title.visibility = View.GONE
                l1.visibility = View.GONE
                l2.visibility = View.GONE
                // Only this branch writes num_3 and num_4, so in every other case they keep the
                // layout's text.
                num_3.setText("1")
                num_4.setText("2")
                tv_no_data.visibility = View.GONE
            }
        }
    }
}
