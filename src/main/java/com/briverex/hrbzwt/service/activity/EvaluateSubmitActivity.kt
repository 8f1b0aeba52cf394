/*
 * Lets the user rate one declared item on a one-to-five star scale, pick preset evaluation clauses
 * for that score, write a suggestion and submit it. onCreate reads the item id from the launching
 * intent and calls getEvaluateInfor, which loads five clause lists, one per star level, and wires
 * the rating bar and list view. Changing the rating swaps the list shown by building a new adapter
 * over the matching list. submitUserData reads ratingSize and the current adapter's checked map,
 * turns them into a comma-joined clause string and sends it with the suggestion text.
 */
package com.briverex.hrbzwt.service.activity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.RatingBar
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel
import com.briverex.hrbzwt.service.adapter.EvaluteInfoAdapter
import com.briverex.hrbzwt.service.model.EvaluateModel
import com.briverex.hrbzwt.util.U
import com.briverex.hrbzwt.util.http_util.HttpUtil

import kotlinx.android.synthetic.main.activity_evaluate_submit.*

import okhttp3.Call
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

class EvaluateSubmitActivity : BaseActivity() {
    override fun initViews() {
    }

    lateinit var insId: String
    lateinit var adapter: EvaluteInfoAdapter
    /**
     * Starts at 5 to match the five-star list shown on first load; a rating-bar change updates it,
     * and submitUserData reads it to pick both the list and the score.
     */
    var ratingSize = 5f
    /**
     * Clause lists per star level, filled in from results entries 4 down to 0; they stay unset
     * until the page info request succeeds.
     */
    lateinit var listFive:List<EvaluateModel>
    lateinit var listFour:List<EvaluateModel>
    lateinit var listThree:List<EvaluateModel>
    lateinit var listTwo:List<EvaluateModel>
    lateinit var listOne:List<EvaluateModel>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluate_submit)
        head_back_iv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        });
        comm_head_title.text = "评价"

        val intent= intent
        val bundle= intent.extras
        // Expects the launching intent to carry a serializable MyDeclareListModel under "data";
        // its insId keys both requests.
        val data= bundle.getSerializable("data") as MyDeclareListModel
        insId = data.insId
        tv_pj_name.text = data.processName


        getEvaluateInfor(insId)
        bt_submit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                submitUserData()
            }

        })
    }

    private fun getEvaluateInfor(insId: String) {
        U.showLoadingDialog(this)
        val params =  HttpParams()
        params.put("appkey", "YOUR_APP_KEY");
        params.put("insId",insId);
        params.put("access_token",U.access_token);
        HttpUtil.httpPostHzRoot("/evaluation/getPageInfo", params, object : StringCallback(){
            override fun onSuccess(s: String?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                var jobject = JSONObject(s)
                val error_code= jobject.getString("error_code")
                val error_msg= jobject.getString("error_msg")
                if(error_code.equals("0")){
                    // results must hold at least five arrays in star order, index 0 for one star
                    // through index 4 for five stars.
                    val jsamry: JSONArray = jobject!!.optJSONArray("results")
                    listOne = Gson().fromJson(jsamry.get(0).toString(), object : TypeToken<List<EvaluateModel>>() {}.type)
                    listTwo = Gson().fromJson(jsamry.get(1).toString(), object : TypeToken<List<EvaluateModel>>() {}.type)
                    listThree = Gson().fromJson(jsamry.get(2).toString(), object : TypeToken<List<EvaluateModel>>() {}.type)
                    listFour = Gson().fromJson(jsamry.get(3).toString(), object : TypeToken<List<EvaluateModel>>() {}.type)
                    listFive = Gson().fromJson(jsamry.get(4).toString(), object : TypeToken<List<EvaluateModel>>() {}.type)

                    adapter = EvaluteInfoAdapter(this@EvaluateSubmitActivity, listFive)

                    // The listener is attached only after the lists exist, so every branch below
                    // can read them.
                    ratingbar.onRatingBarChangeListener= object : RatingBar.OnRatingBarChangeListener{
                        override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                            ratingSize = ratingBar!!.rating
                            // Only whole ratings match a branch. A half-star value such as 3.5
                            // keeps the previous adapter and label, and submitUserData then finds
                            // no case and shows the clause prompt.
                            when(ratingSize){
                                1f ->{
                                    tv_level.text = "非常不满意"
                                    // Each branch builds a fresh adapter. The checked state read
                                    // at submit therefore covers only the clauses ticked since the
                                    // last rating change.
                                    adapter = EvaluteInfoAdapter(this@EvaluateSubmitActivity, listOne)
                                }
                                2f ->{
                                    tv_level.text = "不满意"
                                    adapter = EvaluteInfoAdapter(this@EvaluateSubmitActivity, listTwo)
                                }
                                3f ->{
                                    tv_level.text = "基本满意"
                                    adapter = EvaluteInfoAdapter(this@EvaluateSubmitActivity, listThree)
                                }
                                4f ->{
                                    tv_level.text = "满意"
                                    adapter = EvaluteInfoAdapter(this@EvaluateSubmitActivity, listFour)
                                }
                                5f ->{
                                    tv_level.text = "非常满意"
                                    adapter = EvaluteInfoAdapter(this@EvaluateSubmitActivity, listFive)
                                }

                            }
                            listView.adapter = adapter

                        }

                    }


                    // Shows the five-star list by default, matching the initial ratingSize of 5.
                    adapter = EvaluteInfoAdapter(this@EvaluateSubmitActivity, listFive)
                    listView.adapter = adapter

                    listView.onItemClickListener = object : AdapterView.OnItemClickListener{
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Tapping anywhere on a row flips that row's checkbox.
                            val ch = view!!.findViewById<CheckBox>(R.id.checkbox) as CheckBox
                            ch.isChecked = !ch.isChecked
                        }

                    }

                }else{
                    Toast.makeText(this@EvaluateSubmitActivity, error_msg, Toast.LENGTH_SHORT).show()
                }
            }

            // Closes the loading dialog so it does not stay open after a failed request.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

        })


    }

    /**
     * Uses adapter.indexCheck, whose keys are row positions in the list currently shown, so it
     * must be paired with the list chosen by ratingSize.
     */
    private fun submitUserData() {

        println("***q***:"+ratingSize)
        var evaluateData:String = ""
        var score:String = ""
        // adapter is only assigned after a successful page info load, so a tap before then returns
        // without any message.
        if(!::adapter.isInitialized) return
        // Example: a rating of 2f with rows 0 and 3 checked reads listTwo with that map and sends
        // score "2".
        when(ratingSize){
            1f -> {
                evaluateData = getLicenceString(listOne, adapter.indexCheck)
                score="1"
            }
            2f -> {
                evaluateData = getLicenceString(listTwo, adapter.indexCheck)
                score="2"
            }
            3f -> {
                evaluateData = getLicenceString(listThree, adapter.indexCheck)
                score="3"
            }
            4f -> {
                evaluateData = getLicenceString(listFour, adapter.indexCheck)
                score="4"
            }
            5f -> {
                evaluateData = getLicenceString(listFive, adapter.indexCheck)
                score="5"
            }
        }

        // An empty result means no row was checked, or the rating matched none of the whole-number
        // cases.
        if(evaluateData.equals("")){
            Toast.makeText(this@EvaluateSubmitActivity, "请选择评价条款", Toast.LENGTH_SHORT).show()
            return
        }
        if(et_sugest.text.toString().equals("")){
            Toast.makeText(this@EvaluateSubmitActivity, "请填写您的意见", Toast.LENGTH_SHORT).show()
            return
        }
        U.showLoadingDialog(this)
        val params = HttpParams()
        params.put("appkey", "YOUR_APP_KEY")
        params.put("insId", insId)
        params.put("evaluate_writing", et_sugest.text.toString())
        params.put("evaluation_score", score)
        params.put("evaluation_content", evaluateData)
        params.put("access_token", U.access_token)

        // The save call goes through the GET helper, while the page info load uses the POST
        // helper.
        HttpUtil.httpGetHzRoot("/evaluation/saveEvaluation", params, object : StringCallback(){
            override fun onSuccess(s: String?, call: Call?, response: Response?) {
                U.closeLoadingDialog()
                var jobject = JSONObject(s)
                val error_code= jobject.getString("error_code")
                val error_msg= jobject.getString("error_msg")
                if(error_code.equals("0")){
                    val jobResults = jobject.optJSONObject("results")
                    val resultFlag = jobResults.getString("resultFlag")
                    // Success needs both error_code "0" and results.resultFlag equal to the string
                    // "true". Only then does the screen close.
                    if(resultFlag.equals("true")){
                        Toast.makeText(this@EvaluateSubmitActivity, "评价成功", Toast.LENGTH_SHORT).show()
                        finish()
                    }else{
                        Toast.makeText(this@EvaluateSubmitActivity, error_msg, Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(this@EvaluateSubmitActivity, error_msg, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                U.closeLoadingDialog()
            }

        })
    }

    /**
     * Builds a comma-separated list of indexNum values for the positions marked true, in the map's
     * key iteration order. Example: a map {0=true, 1=false, 2=true} whose rows have indexNum 7 and
     * 9 gives "7,9," and then "7,9". A key past the end of listData makes get throw.
     */
    private fun getLicenceString(listData:List<EvaluateModel>,map:Map<Int,Boolean>):String{
        var licenceStr = ""
        for (key in map.keys){
            if(map.getValue(key) == true){
                licenceStr += listData.get(key).indexNum+","
            }
        }
        // Drops the trailing comma. An empty string is returned as is, and the caller treats it as
        // nothing selected.
        if(!licenceStr.equals("")) licenceStr = licenceStr.substring(0,licenceStr.length-1)
        return licenceStr
    }
}
