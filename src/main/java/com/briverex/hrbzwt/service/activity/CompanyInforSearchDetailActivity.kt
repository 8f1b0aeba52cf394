/*
 * Shows a search result screen filled only from the launching Intent's extras. The "type" extra
 * picks the panel: "1" shows the person panel with name, id number, content, state and the current
 * time. Any other value, a missing one included, shows the company panel with state and content.
 * When a "data" Serializable is present, the company panel also shows the company fields read from
 * it. The back image closes the screen.
 */
package com.briverex.hrbzwt.service.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.model.CompanyInfoSearchModel

import java.text.SimpleDateFormat
import java.util.Date

import nsu.edu.com.library.SwipeBackActivity

/**
 * 查询结果
 */
class CompanyInforSearchDetailActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.activity_company_infor_search_detail)
        (findViewById<ImageView>(R.id.iv_back_kt)).setOnClickListener { finish() }
        (findViewById<TextView>(R.id.tv_title)).text="查询结果"
        if (intent.getStringExtra("type") == "1") {
            (findViewById<LinearLayout>(R.id.ll_person)).visibility = View.VISIBLE
            (findViewById<LinearLayout>(R.id.ll_company)).visibility = View.GONE
            var state = intent.getStringExtra("punishState")
            var idnum = intent.getStringExtra("idnum")
            var name = intent.getStringExtra("name")
            var content = intent.getStringExtra("content")
            // The time shown is the device clock when the screen is created, formatted to the
            // minute, not a value from the Intent.
            val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            (findViewById<TextView>(R.id.tv_content_person)).text=content
            (findViewById<TextView>(R.id.tv_name_person)).text=name
            (findViewById<TextView>(R.id.tv_id_card)).text=idnum
            (findViewById<TextView>(R.id.tv_result_person)).text=state
            (findViewById<TextView>(R.id.tv_time)).text=simpleFormat.format(Date())
        } else {
            (findViewById<LinearLayout>(R.id.ll_person)).visibility = View.GONE
            (findViewById<LinearLayout>(R.id.ll_company)).visibility = View.VISIBLE
            var content = intent.getStringExtra("content")
            var state = intent.getStringExtra("punishState")
            (findViewById<TextView>(R.id.tv_result)).text=state
            (findViewById<TextView>(R.id.tv_content)).text=content

            // Without a "data" extra the company fields keep whatever the layout holds.
            if (intent.extras.getSerializable("data") != null) {
                // The cast requires the extra to be a CompanyInfoSearchModel; any other
                // Serializable type throws here.
                val model = intent.extras.getSerializable("data") as CompanyInfoSearchModel
                (findViewById<TextView>(R.id.tv_name)).text=model.entName
                (findViewById<TextView>(R.id.tv_person)).text=model.frdbName
                (findViewById<TextView>(R.id.tv_money)).text=model.regCap
                (findViewById<TextView>(R.id.tv_type)).text=model.enttypename
                (findViewById<TextView>(R.id.tv_code)).text=model.uniscid
                (findViewById<TextView>(R.id.tv_range)).text=model.jyfw
                (findViewById<TextView>(R.id.tv_date)).text=model.createDate
            }
        }
    }
}
