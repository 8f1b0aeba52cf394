/*
 * Shows the public attachment details of one declaration. The model passed in the launching intent
 * supplies the query keys, a GET request fetches the record, and the success callback fills the
 * header text views and a list of files. Tapping a list row downloads that row's file. A loading
 * dialog covers the request and closes on success or error.
 */
package com.briverex.hrbzwt.mydeclare.activity

import android.os.Bundle
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.hrb_v2.adapter.PublicFileListAdapter
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel
import com.briverex.hrbzwt.mydeclare.model.PublicFileModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.FileUtils
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import kotlinx.android.synthetic.main.activity_public_file.*
import okhttp3.Call
import okhttp3.Response

class PublicFileActivity : BaseActivity() {
    /**
     * Set from the intent extras in initViews, and stays null if the activity has no intent.
     */
    private var myDeclareListModel: MyDeclareListModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_file)
        iv_back_kt.setOnClickListener { finish() }
        tv_title.text = "公示附件"

    }

    override fun initViews() {
        val intent = intent
        if (intent != null) {
            val bundle = intent!!.getExtras()
            // Requires extras holding a MyDeclareListModel under the key "data"; a missing bundle
            // or a missing value throws here instead of skipping the request.
            myDeclareListModel = bundle!!.getSerializable("data") as MyDeclareListModel
            getData(myDeclareListModel!!)
        }

    }

    /**
     * Sends the declaration's insId, processKey and runnumber together with a fixed insState
     * value, and the response fills the views in onSuccess.
     */
    private fun getData(myDeclareListModel: MyDeclareListModel) {
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("insId", myDeclareListModel.insId)
        params.put("processKey", myDeclareListModel.processKey)
        params.put("runnumber", myDeclareListModel.runnumber)
        params.put("insState", "批准")
        HttpUtil.httpGet("/v3/publicFile/publicFile", params, object : JsonCallback<BaseModel<PublicFileModel>>() {
            override fun onSuccess(t: BaseModel<PublicFileModel>?, call: Call, response: Response) {
                U.closeLoadingDialog()
                // A null body shows a no-data alert; for a non-null body, results, info and
                // publicFile are read below without further null checks.
                if (null != t) {
                    tv_runnumber.text = t.results.info.runnumber
                    tv_applayer.text = t.results.info.appPersonName
                    tv_subject_name.text = t.results.info.processname
                    tv_atch_accecpt_time.text = t.results.info.receviedtime

                    tv_accecpt_time.text = t.results.info.starttime
                    tv_pass_time.text = t.results.info.completeTime
                    tv_state.text = t.results.info.insstate
                    listView.setAdapter(PublicFileListAdapter(this@PublicFileActivity, t.results.publicFile))
                    // The same publicFile list backs the adapter, so the clicked position indexes
                    // the entry shown in that row; its ftpUrl and file_real_name go to the
                    // download helper.
                    listView.setOnItemClickListener { parent, view, position, id ->
                        val ftpUrl = t.results.publicFile.get(position).ftpUrl
                        FileUtils.downLoadAttachFile(this@PublicFileActivity, ftpUrl, t.results.publicFile.get(position).file_real_name)
                    }
                } else {
                    AlertUtil.showMsgAlert(this@PublicFileActivity, "暂无相关数据")
                }
            }

            // Closes the loading dialog after the base class handles the error, so a failed
            // request does not leave the dialog open.
            override fun onError(call: Call, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }
        })
    }
}
