/*
 * Runs a step-by-step guide in which the user answers a chain of questions and finally gets a list
 * of matching items. onCreate reads a theme id and getBasicData loads the first question.
 * insertViewIntoTop turns each question into a block of answer buttons in ll_top, and viewList
 * keeps those blocks in the same order. An answer of type "Q" loads the next question through
 * getLevelTwoData and appends it. An answer of type "item" loads the final items through
 * findOutThings into listView. Answering an earlier question removes every block after it through
 * removeView, so only one path of answers stays on screen.
 */
package com.briverex.hrbzwt.homepage.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.homepage.adapter.GuideTheWorkListAdapter
import com.briverex.hrbzwt.homepage.model.GuideTheWorkDetailLevelModel
import com.briverex.hrbzwt.homepage.model.GuideTheWorkDetailListModel
import com.briverex.hrbzwt.homepage.model.GuideTheWorkDetailModel
import com.briverex.hrbzwt.ui.widget.FlowRadioGroup
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_guide_the_work_detail.*

import okhttp3.Call
import okhttp3.Response

class GuideTheWorkDetailActivity : BaseActivity() {

    /**
     * Theme id taken from the "data" intent extra in onCreate; it selects the first question that
     * getBasicData requests.
     */
    lateinit var id: String

    /**
     * 保存view的列表
     */
    var viewList = ArrayList<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_the_work_detail)

        iv_back_kt.setOnClickListener {
            finish()
        }

        tv_title.text = "引导办事"
        id = intent.getStringExtra("data")
        // Only the first level is requested here; every deeper level is requested from a button
        // click.
        getBasicData(id)
    }

    override fun initViews() {
    }

    private fun getBasicData(id: String) {
        // The results header stays hidden until findOutThings actually has items to show.
        ll_hint.visibility = View.GONE
        val httpParams = HttpParams().apply {
            put("appkey", "YOUR_APP_KEY")
            put("id", id)
        }
        // A non-null model shows the first level; a null model shows an alert whose button closes
        // the activity, since there is nothing to choose from.
        HttpUtil.httpGetHzRoot(
            "/theme/toChooseByPhone",
            httpParams,
            /**
             * 获得主题列表的回调
             */
            object : JsonCallback<BaseModel<GuideTheWorkDetailModel>>() {
                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                }

                override fun onSuccess(
                    model: BaseModel<GuideTheWorkDetailModel>?,
                    call: Call?,
                    response: Response?
                ) {
                    if (model != null) {
                        insertViewIntoTop(model.results)
                    } else {
                        AlertUtil.showMsgAlert(
                            this@GuideTheWorkDetailActivity,
                            "暂无数据",
                            DialogInterface.OnClickListener { _, _ -> finish() })
                    }
                }
            })
    }

    /**
     * 获得第二级列表的数据
     */
    private fun getLevelTwoData(id: String) {
        ll_hint.visibility = View.GONE
        // The loading dialog is closed in both onError and onSuccess so it cannot stay on screen
        // after the request ends.
        U.showLoadingDialog(this)
        val httpParams = HttpParams().apply {
            put("id", id)
            put("appkey", "YOUR_APP_KEY")
        }
        HttpUtil.httpGetHzRoot(
            "/theme/getNext",
            httpParams,
            object : JsonCallback<BaseModel<GuideTheWorkDetailLevelModel>>() {
                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    U.closeLoadingDialog()
                }

                override fun onSuccess(
                    model: BaseModel<GuideTheWorkDetailLevelModel>?,
                    call: Call?,
                    response: Response?
                ) {
                    U.closeLoadingDialog()
                    // An empty next level leaves the existing levels on screen and only shows a
                    // message.
                    if (model!!.results.list.size > 0) {
                        insertViewIntoTop(model.results)
                    } else {
                        AlertUtil.showMsgAlert(this@GuideTheWorkDetailActivity, "未查询到下一级")
                    }
                }
            })
    }

    private fun createRadioButton(
        text: String,
        id: String,
        type: String,
        onRadioClickListener: OnRadioClickListener
    ): RadioButton {
        val radioButton = RadioButton(this)
        radioButton.apply {
            layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(15, 10, 15, 10)
            }
            minHeight = 100
            setText(text)
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(10, 10, 10, 10)
            setBackgroundResource(R.drawable.selector_rb_guide_work)
            setTextColor(resources.getColorStateList(R.color.selector_rb_guide_work))
            // Removing the radio circle leaves the selector background and text colour as the only
            // sign of the checked state.
            buttonDrawable = null
            // Each click first empties the result list, so items from an earlier final choice
            // never stay under a newly chosen path.
            setOnClickListener {
                removeAllViewsInList()
                when (type) {
                    //下一级
                    "Q" -> {
                        // The listener trims the deeper levels in this same click, while the new
                        // level is only appended later by the request's callback, so it lands
                        // directly under the clicked level.
                        getLevelTwoData(id)
                        onRadioClickListener.onRadioClick()
                    }
                    //找物
                    "item" -> {
                        findOutThings(id)
                        onRadioClickListener.onRadioClick()
                    }
                    else -> {
                        // Any other type starts no request and calls no listener, so the existing
                        // levels stay as they are.
                        Toast.makeText(
                            this@GuideTheWorkDetailActivity,
                            "暂无搜索结果", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        return radioButton
    }

    /**
     * 插入下一层级数据
     */
    private fun insertViewIntoTop(model: GuideTheWorkDetailLevelModel) {
        // Builds one question block: its title is the level name plus a question mark, followed by
        // one button per answer.
        val ll = LayoutInflater.from(this)
        val itemView = ll.inflate(R.layout.item_guide_work_detail, null, false)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val rg = itemView.findViewById<FlowRadioGroup>(R.id.radioGroup)
        tvTitle.text = model.titleMap.name + "?"
        for (i in 0 until model.list.size) {
            // A when with only an else branch runs its body for every index.
            when (i) {
                else -> {
                    val title = model.list[i].name
                    val id = model.list[i].id
                    val type = model.list[i].type
                    // Each button's listener captures this itemView, so a click removes every
                    // block added after the one the button belongs to.
                    val radioButton = createRadioButton(title, id, type, object : OnRadioClickListener {
                        override fun onRadioClick() {
                            removeView(findViewById(R.id.ll_top), itemView)
                        }
                    })
                    rg.addView(radioButton)
                }
            }
        }
        // viewList and ll_top get the block in the same order, so a block's index in viewList is
        // its depth; removeView relies on this.
        viewList.add(itemView)
        findViewById<LinearLayout>(R.id.ll_top).addView(itemView)
    }

    /**
     * 创建rb和view on the top
     */
    private fun insertViewIntoTop(data: GuideTheWorkDetailModel) {
        // Same as the other overload but takes the title from map instead of titleMap; only the
        // first-level response uses it.
        val ll = LayoutInflater.from(this)
        val itemView = ll.inflate(R.layout.item_guide_work_detail, null, false)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val rg = itemView.findViewById<FlowRadioGroup>(R.id.radioGroup)
        tvTitle.text = data.map.name + "?"
        for (i in 0 until data.list.size) {
            when (i) {
                else -> {
                    val title = data.list[i].name
                    val id = data.list[i].id
                    val type = data.list[i].type
                    val radioButton = createRadioButton(title, id, type, object : OnRadioClickListener {
                        override fun onRadioClick() {
                            removeView(findViewById(R.id.ll_top), itemView)
                        }
                    })
                    rg.addView(radioButton)
                }
            }
        }
        viewList.add(itemView)
        findViewById<LinearLayout>(R.id.ll_top).addView(itemView)
    }

    /**
     * 获得最后一级列表
     */
    private fun findOutThings(id: String) {
        // On error the header is hidden and the list keeps the empty adapter that was set by the
        // click.
        U.showLoadingDialog(this)
        val httpParams = HttpParams().apply {
            put("appkey", "YOUR_APP_KEY")
            put("id", id)
        }
        HttpUtil.httpGetHzRoot(
            "/theme/getThing",
            httpParams,
            object : JsonCallback<BaseModel<GuideTheWorkDetailListModel>>() {

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    U.closeLoadingDialog()
                    //关闭提示信息
                    ll_hint.visibility = View.GONE
                }

                override fun onSuccess(
                    t: BaseModel<GuideTheWorkDetailListModel>?,
                    call: Call?,
                    response: Response?
                ) {
                    U.closeLoadingDialog()
                    // With items, the header is shown and the list is bound to them; with none, a
                    // toast is shown and the list stays empty.
                    if (t!!.results.list.isNotEmpty()) {
                        ll_hint.visibility = View.VISIBLE
                        listView.adapter = GuideTheWorkListAdapter(this@GuideTheWorkDetailActivity, t.results)
                    } else {
                        Toast.makeText(
                            this@GuideTheWorkDetailActivity,
                            "暂无相关数据", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        )
    }

    /**
     * Removes every block stacked after childView from both parentView and viewList, and keeps
     * childView itself.
     */
    fun removeView(parentView: LinearLayout, childView: View) {
        // With one block or none there is nothing after childView to remove.
        if (viewList.isEmpty() || viewList.size <= 1) return
        // Counts down from size to one past childView's index, and the check below skips i ==
        // size. Example: for [A, B, C] and a click in A (index 0), i=3 is skipped, i=2 removes C
        // and i=1 removes B, leaving [A]. Counting down keeps the lower indices valid while items
        // are removed. If childView is not in the list, indexOf gives -1 and the loop goes down to
        // 0, removing every block.
        for (i in viewList.size downTo viewList.indexOf(childView) + 1) {
            if (i < viewList.size) {
                parentView.removeView(viewList[i])
                viewList.removeAt(i)
            }
        }
    }

    /**
     * 删除list的数据
     */
    private fun removeAllViewsInList() {
        // Binds an adapter over an empty list, so listView shows no rows.
        val model = GuideTheWorkDetailListModel()
        model.list = ArrayList()
        listView.adapter = GuideTheWorkListAdapter(this, model)
    }

    /**
     * Lets a button tell its own block to drop the blocks after it; both insertViewIntoTop
     * overloads implement it with removeView.
     */
    interface OnRadioClickListener {
        fun onRadioClick()
    }

}
