/*
 * Lists the current user's authorization records. onCreate sets the title and back button, then
 * posts the access token and user id to the grant list endpoint. The callback shows either the
 * list or a no-data label, and tapping a record opens FlowChartActivity with that record's file
 * path and a fixed title.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.ConstantUrl
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.activity.FlowChartActivity
import com.briverex.hrbzwt.service.ShowCards.adapter.AuthorityRecordAdapter
import com.briverex.hrbzwt.service.ShowCards.model.AuthortyRecordModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import kotlinx.android.synthetic.main.activity_authority_record.*
import okhttp3.Call
import okhttp3.Response

class AuthorityRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authority_record)
        initView()
        getData()
    }

    private fun getData() {
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appKey", "YOUR_APP_KEY")
        params.put("token", U.access_token)
        params.put("user_id", U.uid)
        // The URL is built in full from BASE_URL_WEB_VIEW and sent with httpPostWithoutBase, not
        // as a path relative to the usual base.
        HttpUtil.httpPostWithoutBase(ConstantUrl.BASE_URL_WEB_VIEW + "/grant/grantUserList", params, object : JsonCallback<BaseModel<List<AuthortyRecordModel>>>() {
            override fun onSuccess(t: BaseModel<List<AuthortyRecordModel>>?, call: Call, response: Response) {
                U.closeLoadingDialog()
                // A null body throws here; the check below handles only an empty results list.
                val results = t!!.results
                // Exactly one of the list and the no-data label is visible: a results size of 3
                // shows the list, and a size of 0 shows the label.
                if (results.size > 0) {
                    tv_nodata.visibility = View.GONE
                    listView.visibility = View.VISIBLE
                    listView.adapter = (AuthorityRecordAdapter(this@AuthorityRecordActivity, results))

                    // The adapter and this listener share the same results list, so the position
                    // maps directly to the tapped record.
                    listView.setOnItemClickListener { parent, view, position, id ->
                        val intent = Intent(this@AuthorityRecordActivity, FlowChartActivity::class.java)
                        val url = results[position].grant_file_path
                        // Backslashes in the stored path become forward slashes before it is
                        // passed as the url extra, so files\a.pdf becomes files/a.pdf.
                        intent.putExtra("url", url.replace("\\", "/"))
                        intent.putExtra("title", "授权委托书")
                        startActivity(intent)

                    }

                } else {
                    tv_nodata.visibility = View.VISIBLE
                    listView.visibility = View.GONE
                }

            }

            override fun onError(call: Call, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })
    }

    private fun initView() {
        tv_title.text = "授权记录"
        iv_back.setOnClickListener { finish() }
    }

    /**
     * Left empty; this screen's view setup runs through initView, which onCreate calls.
     */
    override fun initViews() {

    }
}
