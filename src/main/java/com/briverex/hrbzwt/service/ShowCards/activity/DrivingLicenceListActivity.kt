/*
 * Shows a list of card entries fetched from the server. On creation it sets up the title bar and
 * reads the "id" extra. It then posts that id, with the user id and token, to a preview endpoint.
 * The response decides whether the list or the empty-state text is visible. The add button opens
 * the add screen for a result, and on return onActivityResult repeats the same request so the list
 * is reloaded.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.service.ShowCards.adapter.DrivingLicenceListAdapter
import com.briverex.hrbzwt.service.ShowCards.model.MyCardDetailModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_driving_licence_list.*

import okhttp3.Call
import okhttp3.Response

class DrivingLicenceListActivity : BaseActivity() {

    /**
     * Holds the "id" extra and stays empty when there is no intent; onActivityResult reuses it for
     * reloads.
     */
    var id:String = ""

    /**
     * Left empty; view setup happens in initView, which onCreate calls after setContentView.
     */
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driving_licence_list)
        initView()
    }

    /**
     * Must run after setContentView, since the synthetic view references resolve against the
     * inflated layout.
     */
    private fun initView() {
        tv_title.text = "行驶证"
        iv_back.setOnClickListener { finish() }

        iv_right.visibility = View.VISIBLE
        iv_right.setImageResource(R.mipmap.kz_add)

        if (intent != null) {
            id = intent.getStringExtra("id")
        }

        // A non-negative request code is needed for onActivityResult to reload the list
        iv_right.setOnClickListener {
            startActivityForResult( Intent(this, DrivingLicenceAddActivity::class.java),1)
        }

        getData(id)

    }

    /**
     * Each call opens the loading dialog, and both the success and error callbacks close it.
     */
    private fun getData(id: String) {

        U.showLoadingDialog(this)

        var httpParams = HttpParams()
        // library_id carries the id taken from the intent extra.
        httpParams.put("library_id",id)
        httpParams.put("user_id", U.uid)
        httpParams.put("appKey", "YOUR_APP_KEY")
        httpParams.put("token", U.access_token)

        HttpUtil.httpPostHzRoot("/wdkzPhone/previewLicence",httpParams,object:JsonCallback<BaseModel<MyCardDetailModel>>() {
            override fun onSuccess(t: BaseModel<MyCardDetailModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()


                var model = t!!
                // An empty datasArray switches to the empty state: with zero entries, listView is
                // hidden and tv_nodata is shown.
                if (model.results.datasArray.size != 0) {

                    var tv_nodata = findViewById<TextView>(R.id.tv_nodata)
                    tv_nodata.visibility = View.GONE

                    var listView = findViewById<ListView>(R.id.listView)
                    listView.visibility = View.VISIBLE

                    // The adapter is rebuilt from the whole results object on each successful
                    // load, replacing the previous one.
                    listView.adapter = DrivingLicenceListAdapter(this@DrivingLicenceListActivity,t.results)

                    // Clicks open the detail screen without passing the position or any extra.
                    listView.setOnItemClickListener { parent, view, position, id ->
                        startActivity(Intent(this@DrivingLicenceListActivity, DrivingLicenceDetailActivity::class.java))
                    }
                }else {
                    var tv_nodata = findViewById<TextView>(R.id.tv_nodata)
                    tv_nodata.visibility = View.VISIBLE

                    var listView = findViewById<ListView>(R.id.listView)
                    listView.visibility = View.GONE
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()

            }
        })
    }

    /**
     * Reloads regardless of requestCode or resultCode, so leaving the add screen with back also
     * triggers a request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getData(id)
    }


    /**
     * Scans in order and returns the value of the first entry whose key matches, or an empty
     * string when none does.
     */
    private fun getNumData(datasArray: List<MyCardDetailModel.DatasArrayBean>, key: String): String {
        datasArray.forEach {
            if (it.key == key) {
                return it.value
            }
        }
        return ""
    }
}
