/*
 * Shows a detail screen for a card record passed in the launching intent, with personal or
 * enterprise wording chosen from the stored user's flag. onCreate reads the serialized model,
 * fills the header through setPageData, and hands the same model to CardFileDetailAdapter for the
 * list. The adapter's checkbox callback then shows or hides each visible row's content panel,
 * using the adapter's position-to-boolean map. For personal users, an eye toggle in the header
 * switches the name, age and ID text between full and masked forms. When the record has no resMap,
 * a prompt asks the user to complete their profile instead.
 */
package com.briverex.hrbzwt.service.ShowCards.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.service.ShowCards.adapter.CardFileDetailAdapter
import com.briverex.hrbzwt.service.ShowCards.model.MyCardsListModel
import com.briverex.hrbzwt.service.model.CardFileDetailModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.StrUtils
import kotlinx.android.synthetic.main.activity_file_card_detail.*

/**
 * 档案详情页面
 */
class FileCardDetailActivity :BaseActivity(){

    // Assigned in onCreate from the intent extras and given to the adapter, so it must not be read
    // before that point.
    lateinit var dataModel: CardFileDetailModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_card_detail)

        val pernalInfoModel = SharedPreferenceUtil.getPernalInfoModel(this)
        if ("1" == pernalInfoModel.flag){
            tv_title.text = "个人档案"
        }else{
            tv_title.text = "企业档案"
        }


        if (intent!=null){
            // Expects the caller to have stored a CardFileDetailModel under the "data" key; the
            // cast fails for anything else.
            dataModel = intent.extras.getSerializable("data") as CardFileDetailModel

            var dataModel1 = dataModel.cardInfo
            setPageData(dataModel1)
            val adapter = CardFileDetailAdapter(this,dataModel)
            listView.adapter = adapter
            adapter.setListener(object : CardFileDetailAdapter.OnCheckBoxCheckedListener{
                override fun OnCheckBoxChecked(pos: Int) {
                    for (entry in adapter.map.entries) {
                        // Map keys are adapter positions, so subtracting the first visible
                        // position gives the child index. For example, with firstVisiblePosition
                        // 3, position 5 maps to child 2. Rows scrolled off screen have no child
                        // and are skipped.
                        val child = listView.getChildAt(entry.key - listView.firstVisiblePosition) ?: continue
                        if (entry.value) {
                            child
                                    .findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                        } else {
                            child.findViewById<LinearLayout>(R.id.ll_content)
                                    .visibility = View.GONE
                        }
                    }
                }

            })
        }


        iv_back_kt.setOnClickListener {
            finish()
        }
    }
    override fun initViews() {

    }

    // Fills the header from the card's resMap, attaches the mask toggle for personal users and
    // loads the card image; it is called once from onCreate.
    private fun setPageData(dataModel1: MyCardsListModel.CardMapBean) {

        if (dataModel1.resMap!=null){
            rl_top.visibility = View.VISIBLE
            var pernalInfoModel = SharedPreferenceUtil.getPernalInfoModel(this)
            // Only flag "2" takes the enterprise branch; every other value is handled as a
            // personal user.
            if (pernalInfoModel.flag=="2"){ //企业用户
                tv_id_title.visibility = View.GONE

                tv_name.text = dataModel1.resMap.mc
                tv_line1.text = 	"法人:"+dataModel1.resMap.fr
                tv_line2.text =  "经营状态:"+dataModel1.resMap.jyzt
                tv_line3.text = "注册资本:"+dataModel1.resMap.zczb

            }else { //个人用户
                var gmsfhNum = dataModel1.resMap.gmsfhm
                tv_id_title.visibility = View.GONE
                tv_name.text = dataModel1.resMap.xm
                tv_line1.text = 	StrUtils.getCarInfo(gmsfhNum).get("sex").toString()+"  "+
                        StrUtils.getCarInfo(gmsfhNum).get("age").toString()+"岁  "+dataModel1.resMap.mzdm
                tv_line2.text =  gmsfhNum.toString()
                tv_line3.text = dataModel1.resMap.getCSD_SSXQDM().toString()


                // Keeps the first six characters and appends twelve asterisks, so an 18-character
                // number stays 18 characters long; a value shorter than six characters makes
                // substring throw.
                var idCardHide = gmsfhNum.substring(0,6)+"************" //只显示前6位
                var nameHide = makeNameHide(dataModel1.resMap.xm)
                var ageHide = StrUtils.getCarInfo(gmsfhNum).get("sex").toString()+"  "+"**岁  "+dataModel1.resMap.mzdm

                cb_eyes.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        if (isChecked){
                            tv_line2.text =  idCardHide
                            tv_name.text = nameHide
                            tv_line1.text = ageHide

                        } else{
                            tv_line2.text =  gmsfhNum.toString()
                            tv_name.text = dataModel1.resMap.xm
                            tv_line1.text = 	StrUtils.getCarInfo(gmsfhNum).get("sex").toString()+"  "+
                                    StrUtils.getCarInfo(gmsfhNum).get("age").toString()+"岁  "+dataModel1.resMap.mzdm

                        }
                    }

                })
                // Checked after the listener is registered so that the callback runs and the
                // masked values are what the user sees first.
                cb_eyes.isChecked = true

            }
            if (dataModel1.cardPath!=null){
                // Loads only when the path text contains .png or .jpg; any other path leaves the
                // image view unchanged.
                if (dataModel1.cardPath.toString().contains(".png")|| dataModel1.cardPath.toString().contains(".jpg")){//是图片可以加载
                    // Backslashes become forward slashes before Glide loads the path, and the
                    // default photo shows while loading.
                    Glide.with(context).load(dataModel1.cardPath.replace("\\","/")).placeholder(R.mipmap.id_photo_default)
                            .into(iv_pic)
                }
            }

        }else{//等于空的情况，提示完善信息
            // Without resMap the header fields stay unfilled, and the prompt wording depends on
            // whether the account is an enterprise or a personal one.
            var pernalInfoModel = SharedPreferenceUtil.getPernalInfoModel(this)
            if (pernalInfoModel.flag=="2"){
                AlertUtil.showMsgAlert(this,"请您在修改资料处确认您的企业信息填写是否准确，以查看更多证照信息")
            }else{
                AlertUtil.showMsgAlert(this,"请您在修改资料处完善您的个人信息以查看更多证照信息")
            }
        }

    }

    //姓名保护隐藏
    private fun makeNameHide(name : String ) : String{
        var realName = ""
        // Keeps the first character and adds one asterisk per remaining character, so a
        // three-character name becomes its first character plus "**"; an empty name makes
        // substring throw.
        realName = name.substring(0,1).toString() //拿到姓
            for (i in 0..name.length-2){//***隐藏名字
            realName+="*"
        }
        return realName
    }
}
