/*
 * Scans an ID card with the OCR library and checks that it belongs to the logged-in account before
 * uploading it. The first scan starts as soon as the screen opens, and the result comes back
 * through onActivityResult. There the JSON fields are copied into identityInfo, and the card
 * number is compared with the "idCard" value in the "userInfo" preferences. A match sets canNext
 * and stores the base64 head image; the next button needs both before it uploads through
 * PersonalInfoHelper. After upload, the bangding flag decides between closing the screen and
 * opening BindBankCardActivity.
 */
package com.briverex.hrbzwt.idcard_face

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast

import com.msd.ocr.idcard.LibraryInitOCR
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.idcard_face.model.IdentifyVariableInfoModel
import com.briverex.hrbzwt.idcard_face.model.IdentityInfo
import com.briverex.hrbzwt.mine.activity.BindBankCardActivity
import com.briverex.hrbzwt.mine.helper.PersonalInfoHelper
import com.briverex.hrbzwt.mine.model.PersonalInfoModel
import com.briverex.hrbzwt.util.ImageUtil
import com.briverex.hrbzwt.util.RegularUtil
import com.briverex.hrbzwt.util.SharedPreferenceUtil

import kotlinx.android.synthetic.main.activity_id_card_result.*

import org.json.JSONException
import org.json.JSONObject

class IdCardResultActivity : BaseActivity() {

    /**
     * Loaded from preferences in onCreate; only its bangding value is read, and "1" means the
     * screen closes after upload.
     */
    lateinit var identifyVariableInfoModel: IdentifyVariableInfoModel
    /**
     * Number of the logged-in account; if the preference holds no "idCard", it stays "" and no
     * valid scan can match it.
     */
    private var idCardNum: String = ""
    var base64Imge: String = ""
    var canNext: Boolean = false
    lateinit var personalInfoModel: PersonalInfoModel;
    /**
     * Passed to the scanner inside the bundle; onActivityResult treats any other request code like
     * a failure and closes the screen.
     */
    private val SCAN_IDCARD_REQUEST = 1
    /**
     * Built once in onCreate and reused for the first scan, the manual rescan and the automatic
     * rescans.
     */
    private val bundle = Bundle()
    /**
     * Filled one field at a time from the OCR result and sent as-is to identifyCardSave.
     */
    var identityInfo = IdentityInfo()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_card_result)
        iv_back_kt.setOnClickListener {
            finish()
        }
        tv_title.text = "实名认证"
        identifyVariableInfoModel = SharedPreferenceUtil.getIdentityInfo(this)
        personalInfoModel = SharedPreferenceUtil.getPernalInfoModel(this)
        idCardNum = if (getSharedPreferences("userInfo", Context.MODE_PRIVATE) != null) {
            getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("idCard", "")
        } else {
            ""
        }
        // The library must be initialised before the first startScan call below.
        LibraryInitOCR.initOCR(this@IdCardResultActivity) // 初始化

        bundle.putBoolean("saveImage", true)

        bundle.putBoolean("showSelect", false)
        bundle.putInt("requestCode", SCAN_IDCARD_REQUEST)

        bundle.putInt("type", 0)
        LibraryInitOCR.startScan(this@IdCardResultActivity, bundle) //第一次进来拍照
        btn_again.setOnClickListener {
            LibraryInitOCR.startScan(this@IdCardResultActivity, bundle)//再次识别
        }
        btn_next.setOnClickListener {
            // Both are set only by a scan whose number matched the account; without them the
            // mismatch toast shows.
            if (canNext && "" != base64Imge) {
                PersonalInfoHelper.identifyCardSave(this@IdCardResultActivity, identityInfo, base64Imge, object : PersonalInfoHelper.OnIdCardUploadCompleteListener {
                    override fun onIdCardUploadComplete() {
                        //本程序判断是更换绑定卡还是开卡
                        if ("1" == identifyVariableInfoModel.bangding) {
                            //1为更换
                            finish()
                        } else {
                            //无卡
                            val intent = Intent()
                            // These values come from the stored personal info, not from the
                            // freshly scanned card.
                            intent.putExtra("realName", personalInfoModel!!.real_name)
                            intent.putExtra("phone", personalInfoModel!!.phone)
                            intent.putExtra("idCard", personalInfoModel!!.id_card)
                            intent.putExtra("type", "open")
                            intent.putExtra("medium_id", "")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.setClass(this@IdCardResultActivity, BindBankCardActivity::class.java)
                            context.startActivity(intent)
                        }
                    }
                })
            } else {
                val toast = Toast.makeText(this@IdCardResultActivity, "您的身份证信息与当前登录账户不符，请重试", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that is not OK, such as the scanner being closed, ends this screen as well.
        if (RESULT_OK == resultCode) {
            if (requestCode == SCAN_IDCARD_REQUEST) {
                if (data != null) {
                    //展示结果
                    try {
                        //获取数据
                        val jsonObject = JSONObject(data.getStringExtra("OCRResult"))

                        identityInfo.address = jsonObject.optString("addr")
                        identityInfo.birthday = jsonObject.optString("birt")
                        identityInfo.certid = jsonObject.optString("num")
                        identityInfo.name = jsonObject.optString("name")
                        identityInfo.sex = jsonObject.optString("sex")
                        // The "folk" value is stored in the field named fork.
                        identityInfo.fork = jsonObject.optString("folk")

                        (iv_head as ImageView).setImageBitmap(BitmapFactory.decodeFile(jsonObject.optString("imgPath")))

                        // The 18-digit number check runs before the account comparison, so a
                        // misread number causes a rescan, not a mismatch message.
                        if (RegularUtil.isValidate18Idcard(jsonObject.optString("num"))) {
                            //身份证有效
                            if (identityInfo.certid == idCardNum) {
                                // headPath points to the cropped portrait; it is base64-encoded
                                // here for the upload.
                                canNext = true
                                //拍摄面像采集
                                base64Imge = ImageUtil.getImageStr(jsonObject.optString("headPath"))
                                btn_next.setBackgroundColor(Color.parseColor("#1e88e5"))
                                tv_hint.text = "您的身份证信息与当前登录账户相符"
                                tv_hint.setTextColor(Color.parseColor("#00fe00"))
                            } else {
                                canNext = false
                                btn_next.setBackgroundColor(Color.parseColor("#cccccc"))
                                tv_hint.text = "您的身份证信息与当前登录账户不符，请重试"
                                tv_hint.setTextColor(Color.parseColor("#fe0000"))
                            }
                        } else {
                            val toast = Toast.makeText(this@IdCardResultActivity, "身份证号有误，请重新识别", Toast.LENGTH_SHORT)
                            toast.show()
                            btn_next.setBackgroundColor(Color.parseColor("#cccccc"))
                            // The counter is a shared static that is not reset by a successful
                            // scan. Starting from 0, invalid results at counts 0, 1 and 2 rescan
                            // and raise it to 3. The next invalid result resets it to 0 and closes
                            // the screen.
                            if (ConstantString.ID_CARD_FAIL_COUNT < 3) {
                                LibraryInitOCR.startScan(this@IdCardResultActivity, bundle)
                                ConstantString.ID_CARD_FAIL_COUNT++
                            } else {
                                ConstantString.ID_CARD_FAIL_COUNT=0
                                finish()
                            }
                        }
                    } catch (e: JSONException) {
                        // A malformed result is only logged; the screen and canNext stay as they
                        // were.
                        e.printStackTrace()
                    }
                } else {
                    // An OK result with no data also closes the screen.
                    finish()
                    canNext = false
                }
            } else {
                finish()
                canNext = false
            }
        } else {
            finish()
            canNext = false
        }

    }

    override fun initViews() {

    }
}
