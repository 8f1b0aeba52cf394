/*
 * Loads and lists the answers for one question group whose processTag arrives from the list screen
 * as the "data" extra. It posts that tag to the detail endpoint and binds the returned items to
 * IntelligentQuestionDetailAdapter. A null or empty response only shows a retry toast and leaves
 * the list unchanged.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.widget.Toast
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.adapter.IntelligentQuestionDetailAdapter
import com.briverex.hrbzwt.hrb_v2.model.IntelligentQuestionDetailModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import kotlinx.android.synthetic.main.activity_intelligent_question_detail.*
import nsu.edu.com.library.SwipeBackActivity
import okhttp3.Call
import okhttp3.Response

/**
 *智能问答详情
 */
class IntelligentQuestionDetailActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intelligent_question_detail)
        iv_back_kt.setOnClickListener {
            finish()
        }
        tv_title.text = "智能问答"
        if (intent != null) {
            // "data" holds the processTag put in by the list screen's item click.
            val data = intent.extras.getString("data")
            getData(data)
        } else {
            Toast.makeText(this, "获取数据失败，请重试", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 获取问答详情列表
     */
    private fun getData(data: String) {
        val params = HttpParams()
        // processTag is the only key that selects which group's answers the server returns.
        params.put("processTag", data)
        params.put("appkey", "YOUR_APP_KEY")
        U.showLoadingDialog(this)
        HttpUtil.httpPostHzRoot("/PL3app/toQAInfo", params, object : JsonCallback<BaseModel<List<IntelligentQuestionDetailModel>>>() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                // On failure only the loading dialog is closed; no toast is shown here.
                U.closeLoadingDialog()
            }

            override fun onSuccess(t: BaseModel<List<IntelligentQuestionDetailModel>>?, call: Call, response: Response) {
                U.closeLoadingDialog()
                if (t!=null){
                    val result = t.results
                    // Only a non-empty result replaces the adapter. An empty one leaves the list
                    // as it was and shows the toast.
                    if (result.isNotEmpty()) {
                        listView.adapter = IntelligentQuestionDetailAdapter(this@IntelligentQuestionDetailActivity, result)
                    }else{
                        Toast.makeText(this@IntelligentQuestionDetailActivity, "获取数据失败请重试", Toast.LENGTH_SHORT).show()
                    }

                }else{
                    // A null body gets the same retry message as an empty result.
                    Toast.makeText(this@IntelligentQuestionDetailActivity, "获取数据失败请重试", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
