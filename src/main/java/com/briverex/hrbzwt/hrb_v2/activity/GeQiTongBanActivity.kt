/*
 * Lists personal or enterprise services in a two-column staggered grid, chosen by two checkboxes.
 * Checking cb1 in onCreate fires onCheckedChanged, which requests "grystb" data. Each successful
 * response replaces the adapter and layout manager through initGui. Switching to cb2 repeats the
 * request with "qyystb".
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.adapter.GeQiTongBanAdapter
import com.briverex.hrbzwt.hrb_v2.model.PersonalBusinessUniversalModel
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback
import nsu.edu.com.library.SwipeBackActivity
import okhttp3.Call
import okhttp3.Response

class GeQiTongBanActivity : SwipeBackActivity(),CompoundButton.OnCheckedChangeListener{

    private val spanCount = 2
    /**
     * Column count, passed both to the adapter and to the layout manager so they agree.
     */
    private val spanCountMore = 2
    /**
     * Offset on each side of every item in pixels, also passed to the adapter.
     */
    private val spanSize = 15
    private var layoutManager : StaggeredGridLayoutManager? = null
    private var adapter: GeQiTongBanAdapter? = null
    /**
     * Category sent as the selecttype query parameter: "grystb" for cb1, "qyystb" for cb2.
     */
    private var selecttype = "grystb"
    /**
     * Listeners are attached before cb1 is checked; otherwise setting isChecked would not trigger
     * the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ge_qi_tong_banctivity)
        (findViewById(R.id.iv_back_kt) as ImageView).setOnClickListener {  finish() }
        (findViewById(R.id.tv_title) as TextView).setText("个企通办")
        (findViewById(R.id.cb1) as CheckBox).setOnCheckedChangeListener(this)
        (findViewById(R.id.cb2) as CheckBox).setOnCheckedChangeListener(this)
        // Added once here, because addItemDecoration appends, so adding it in initGui would stack
        // offsets on every reload.
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpaceItemDecoration(spanSize))
        (findViewById(R.id.cb1) as CheckBox).isChecked = true
    }

    /**
     * Builds a new adapter and layout manager on each successful load, so the old list is
     * discarded rather than updated.
     */
    private fun initGui(listData: List<PersonalBusinessUniversalModel>, selecttype: String) {
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        adapter = GeQiTongBanAdapter(this, spanCountMore, spanSize,listData,selecttype)
        layoutManager = StaggeredGridLayoutManager(spanCountMore, StaggeredGridLayoutManager.VERTICAL)
        // Stops the staggered layout from moving items around to fill gaps between columns.
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(adapter)
        findViewById<RecyclerView>(R.id.recyclerView).setItemAnimator(DefaultItemAnimator())

    }

    /**
     * isChecked is ignored, so both checking and unchecking either box re-sends the request for
     * that box's category.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView?.id){
            R.id.cb1 ->{
                (findViewById(R.id.v1) as View).visibility = View.VISIBLE
                (findViewById(R.id.v2) as View).visibility = View.GONE
                selecttype = "grystb"
                getListData(selecttype)
            }
            R.id.cb2 ->{
                (findViewById(R.id.v1) as View).visibility = View.GONE
                (findViewById(R.id.v2) as View).visibility = View.VISIBLE
                selecttype = "qyystb"
                getListData(selecttype)
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; the callback uses this parameter.
     */
    private fun getListData(selecttype: String) {
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("selecttype", selecttype)


        // Only onSuccess is overridden here, so this class shows no message of its own when the
        // request fails.
        HttpUtil.httpGetHzRoot("/enterPrise/getInfo", params, object : JsonCallback<BaseModel<MutableList<PersonalBusinessUniversalModel>>>() {
            override fun onSuccess(t: BaseModel<MutableList<PersonalBusinessUniversalModel>>?, call: Call?, response: Response?) {
                // A null or empty result shows a toast and leaves any previously shown list in
                // place; a null t throws.
                if (t!!.results==null||t.results.isEmpty()){
                    Toast.makeText(this@GeQiTongBanActivity, "获取数据失败，请重试。", Toast.LENGTH_SHORT).show()
                }else{
                    initGui(t.results,selecttype)
                }
            }

        })
    }

    /**
     * Gives every item space pixels on all four sides. With space 15, adjacent items are 30 px
     * apart and the outer edges get 15 px.
     */
    inner class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View,
                                    parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
            outRect.top = space
            outRect.bottom = space

        }
    }
}
