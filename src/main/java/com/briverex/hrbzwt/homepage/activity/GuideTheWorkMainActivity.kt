/*
 * Loads a list of guidance topics from the "/theme/getMore" endpoint and shows them in listView.
 * Two tabs choose the subject: ll_personal sends subject_object "1" and ll_legal sends "2".
 * getData shows a loading dialog, sends area_id and appkey with the subject, and replaces the
 * adapter when the response arrives. An empty result shows an alert that closes the screen.
 * Tapping a row opens GuideTheWorkDetailActivity with that row's id.
 */
package com.briverex.hrbzwt.homepage.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.adapter.GuideWorkMainAdapter
import com.briverex.hrbzwt.homepage.model.GuideTheWorkMainModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import kotlinx.android.synthetic.main.activity_guide_the_work_main.*
import okhttp3.Call
import okhttp3.Response

class GuideTheWorkMainActivity : BaseActivity() {

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_the_work_main)

        iv_back_kt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        tv_title.setText("引导办事")


        ll_personal.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // Each tap on the personal tab starts a new request with "1", then moves the
                // indicator by showing v_personal and hiding v_legal.
                getData("1")
                v_legal.setVisibility(View.GONE)
                v_personal.setVisibility(View.VISIBLE)
            }
        })

        ll_legal.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // This mirrors the personal tab with "2". The two indicator views are toggled in
                // opposite directions, so after any tap only the tapped tab's indicator is
                // visible.
                getData("2")
                v_legal.setVisibility(View.VISIBLE)
                v_personal.setVisibility(View.GONE)
            }
        })

        // The first load uses "1", the same subject as the personal tab.
        getData("1");
    }




    private fun getData(subject_object: String) {
        // Both onSuccess and onError close this dialog, so any new callback path must also call
        // closeLoadingDialog or the dialog stays up.
        U.showLoadingDialog(this@GuideTheWorkMainActivity)
        val params = HttpParams()
        params.put("subject_object", subject_object)
        params.put("area_id", ConstantString.area_id)
        params.put("appkey", "YOUR_APP_KEY")
        HttpUtil.httpGetHzRoot("/theme/getMore", params, object : JsonCallback<BaseModel<GuideTheWorkMainModel>>() {
            override fun onSuccess(t: BaseModel<GuideTheWorkMainModel>?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                val results = t!!.results
                // A null or empty list shows the alert, and its button finishes the activity. The
                // return skips the adapter setup, so rows from an earlier tab stay visible until
                // the alert is dismissed.
                if (results.list == null || results.list.isEmpty()) {
                    AlertUtil.showMsgAlert(this@GuideTheWorkMainActivity, "暂无数据", DialogInterface.OnClickListener { dialog, which -> finish() })
                    return
                }
                listView.adapter = GuideWorkMainAdapter(this@GuideTheWorkMainActivity, results.list)
                // The listener captures this response's results, so position indexes the same list
                // the adapter shows. The "data" extra carries the item's id, not its position.
                listView.setOnItemClickListener { parent, view, position, id ->
                    var intent = Intent(this@GuideTheWorkMainActivity, GuideTheWorkDetailActivity::class.java)
                    intent.putExtra("data", results.list.get(position).id)
                    startActivity(intent)
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                // On error the list is left untouched, so whatever was shown before stays on
                // screen.
                U.closeLoadingDialog()
            }
        })
    }
}
