/*
 * Runs the first step of granting access to cards. It fetches the user's cards from the server and
 * shows them in a grid where several can be picked. It then hands the picked share ids and alias
 * names, each joined into one comma-separated string, to StartAuthority2Activity. The ids and
 * names lists are kept in step by the grid's click listener: both get an entry when a card is
 * selected, and both lose the first matching entry when it is deselected. onCreate first clears
 * the lists and registers the screen in initView, then starts the request in getData, and only
 * then wires the next button.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.service.ShowCards.adapter.StartAuthorityListAdapter
import com.briverex.hrbzwt.service.ShowCards.model.AuthoritiedCardsListModel
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.http_util.HttpUtil
import com.briverex.hrbzwt.util.http_util.callback.BaseModel
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback

import kotlinx.android.synthetic.main.activity_start_authority.*

import nsu.edu.com.library.SwipeBackActivity

import okhttp3.Call
import okhttp3.Response

/**
 * 发起授权——用户选择需要授权的证照列表
 */
class StartAuthority1Activity : SwipeBackActivity() {
    //存放授权证照的id
    val ids = ArrayList<String>()
    /**
     * Alias names of the selected cards, added and removed alongside ids in the grid's click
     * listener.
     */
    val names = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_authority)
        initView()
        getData()
        // The next button only moves on when at least one card is selected; otherwise a toast asks
        // the user to choose one.
        bt_blue.setOnClickListener {
            if (ids.size == 0) {//未选择证照的情况
                val toast = Toast.makeText(this@StartAuthority1Activity, "请选择您要授权的证照", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                val intentAuthority2 = Intent(this@StartAuthority1Activity, StartAuthority2Activity::class.java)
                var ids1 = ""
                var names1 = ""
                // Joins both lists with commas and no trailing separator; for example, ids
                // ["a","b","c"] becomes "a,b,c", and a single selection ["a"] becomes just "a".
                for (i in ids.indices) {
                    if (i != ids.size - 1) {
                        ids1 = ids1 + ids[i] + ","
                        names1 = names1 + names[i] + ","
                    } else {
                        ids1 = ids1 + ids[i]
                        names1 = names1 + names[i]
                    }
                }
                // StartAuthority2Activity reads these "ids" and "names" keys and passes them on
                // unchanged.
                intentAuthority2.putExtra("ids", ids1)
                intentAuthority2.putExtra("names", names1)
                println("数据**ids:$ids1")
                println("数据**names:$names1")
                startActivity(intentAuthority2)
            }
        }
    }

    /**获取用户已有的证照列表 */
    private fun getData() {
        // The loading dialog is closed in both onError and onSuccess, so it is dismissed whether
        // the request fails or succeeds.
        U.showLoadingDialog(this)
        val httpParams = HttpParams()
        httpParams.put("token", U.access_token)
        httpParams.put("appKey", "YOUR_APP_KEY")
        httpParams.put("user_id", U.uid)
        // Sends token, appKey and user_id, and parses the reply into a BaseModel whose results
        // list holds the cards that can be granted.
        HttpUtil.httpPostHzRoot("/grant/GrantListCard", httpParams, object :
                JsonCallback<BaseModel<List<AuthoritiedCardsListModel>>>() {
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

            override fun onSuccess(
                    result: BaseModel<List<AuthoritiedCardsListModel>>?,
                    call: Call?,
                    response: Response?
            ) {
                U.closeLoadingDialog()
                // A non-empty results list shows the grid and hides the placeholder; an empty list
                // does the reverse.
                if (!result!!.results.isEmpty()) {
                    tv_nodata.visibility = View.GONE
                    ll_data.visibility = View.VISIBLE
                    val mAdapter = StartAuthorityListAdapter(this@StartAuthority1Activity, true, result.results)
                    gv_license.adapter = mAdapter
                    // changeState toggles the adapter's selection for the tapped position, and
                    // isSelected is read afterwards to tell whether the tap selected or deselected
                    // the card.
                    gv_license.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                        mAdapter.changeState(position)
                        if (mAdapter.isSelected[position]) {//选中
                            ids.add(result.results[position].share_id)
                            names.add(result.results[position].share_another_name)
                        } else {//取消选中，需要将其从ids和names中剔除
                            // On deselect, only the first entry equal to the card's share_id is
                            // removed from ids and the first equal alias from names, because each
                            // loop breaks after one removal.
                            if (ids.size > 0) {
                                for (i in ids.indices) {
                                    if (ids[i] == result.results[position].share_id) {
                                        ids.removeAt(i)
                                        break
                                    }
                                }
                                for (i in names.indices) {
                                    if (names[i] == result.results[position].share_another_name) {
                                        names.removeAt(i)
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else { //没有可以授权的证照，显示缺省页
                    tv_nodata.visibility = View.VISIBLE
                    ll_data.visibility = View.GONE
                    // The placeholder text is replaced with a prompt to complete real-name
                    // verification only when the stored bangding value is "2"; otherwise the
                    // layout's own text stays.
                    val identityInfo = SharedPreferenceUtil.getIdentityInfo(this@StartAuthority1Activity)
                    if (identityInfo.bangding == "2") {
                        tv_nodata.text = "您尚未实名，请实名后再进行授权操作"
                    }
                }

            }

        })
    }


    private fun initView() {
        tv_title.text = "发起授权"
        iv_back.setOnClickListener { finish() }//关闭页面
        // Starts with no selection, so the button check sees an empty list until the user taps a
        // card.
        ids.clear()
        names.clear()
        //登记到发起授权页面列表
        ConstantString.AUTHORITY_ACTIVITIES.add(this)
    }
}
