/*
 * Shows the result list of a one-line search by reading the OneLineSearchModel sent by
 * OneLineSearchDetailActivity and binding it through OneLineSearchAdapter.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.adapter.OneLineSearchAdapter
import com.briverex.hrbzwt.hrb_v2.model.OneLineSearchModel

import kotlinx.android.synthetic.main.activity_one_line_search_result.*

import nsu.edu.com.library.SwipeBackActivity

class OneLineSearchResultActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_line_search_result)
        iv_back_kt.setOnClickListener {
            finish()
        }

        tv_title.text = "查询结果"

        // The detail screen puts the model under "data" as a Serializable, so it is read back and
        // cast here.
        val searchModel = intent.extras!!.get("data") as OneLineSearchModel

        lv_list.adapter = OneLineSearchAdapter(this, searchModel)
    }
}
