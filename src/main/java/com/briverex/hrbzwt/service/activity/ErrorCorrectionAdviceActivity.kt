/*
 * Collects a correction suggestion and submits it, addressed either to a general target (type
 * "TJ") or to a department process (type "BM"). Choosing the second radio button opens
 * DepartmentListActivityV2 for a result. The chosen process is not read from the returned intent
 * but from the shared ConstantString.chooseCallBackModel, which onActivityResult displays and
 * submitData later sends. Submitting needs non-empty text and a confirmation dialog.
 */
package com.briverex.hrbzwt.service.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.briverex.hrbzwt.ConstantString
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.StrUtils
import com.briverex.hrbzwt.util.http_util.HttpUtil

import okhttp3.Call
import okhttp3.Response

import org.json.JSONObject

class ErrorCorrectionAdviceActivity : BaseActivity() {
    /**
     * Starts as "TJ" to match radio_a. onCreate checks radio_a before the listener is attached, so
     * that initial check does not open the department picker.
     */
    var type: String = "TJ";
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error_correction_advice)
        findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_title).text = "纠错建议"
        findViewById<RadioButton>(R.id.radio_a).isChecked = true

        StrUtils.limitEditTextInput(findViewById<EditText>(R.id.et_content))

        findViewById<RadioGroup>(R.id.rg_name).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // radio_a hides the process row. radio_b shows the row and starts the department
                // list with request code 0, passing the JUMP_TO_DEPARTMENT_LIST_KEY extra.
                when (checkedId) {
                    R.id.radio_a -> {
                        type = "TJ";
                        findViewById<LinearLayout>(R.id.ll_things_name).visibility = View.GONE
                    }
                    R.id.radio_b -> {
                        type = "BM";
                        findViewById<LinearLayout>(R.id.ll_things_name).visibility = View.VISIBLE;
                        var intent = Intent(this@ErrorCorrectionAdviceActivity, DepartmentListActivityV2::class.java)
                        intent.putExtra("JUMP_TO_DEPARTMENT_LIST_KEY", "JUMP_TO_ERROR_CORRECTION_ADVICE");
                        startActivityForResult(intent, 0);
                    }
                }
            }
        })
        findViewById<Button>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var content = findViewById<EditText>(R.id.et_content).text.toString();
                if (content != "") {
                    AlertUtil.showCustomAlert(this@ErrorCorrectionAdviceActivity, "确定", "取消", "您确定提交该纠错建议？", DialogInterface.OnClickListener { p0, p1 -> submitData() }, null)
                } else {
                    Toast.makeText(this@ErrorCorrectionAdviceActivity, "请填写建议内容", Toast.LENGTH_SHORT).show();
                }
            }

        })
    }

    override fun initViews() {

    }

    /**
     * requestCode, resultCode and data are not examined. Any return refreshes the label from the
     * shared model whenever that model is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ConstantString.chooseCallBackModel != null) {
            findViewById<TextView>(R.id.tv_things_name).text = ConstantString.chooseCallBackModel.conslutThings;
        }
    }

    /**
     * Builds the request from the current state at confirmation time. The three process fields are
     * added only for "BM" and come from the shared model, so they reflect the most recent
     * department choice.
     */
    fun submitData() {
        var params = HttpParams();
        params.put("appkey", "YOUR_APP_KEY")
        if (type == "BM") {
            params.put("processKey", ConstantString.chooseCallBackModel.processKey);
            params.put("processName", ConstantString.chooseCallBackModel.conslutThings);
            params.put("apply_department_id", ConstantString.chooseCallBackModel.department_id);
        }
        var content = findViewById<EditText>(R.id.et_content).text.toString()
        params.put("advise_content", content)
        params.put("toObject", type)
        HttpUtil.httpGetHzRoot("/onlinequestion/APPcreateAdvise", params, object : StringCallback() {
            override fun onSuccess(t: String?, call: Call?, response: Response?) {
                val jsonObject = JSONObject(t!!);
                val error_code = jsonObject.getString("error_code");
                val results = jsonObject.getString("results");

                // Success requires error_code "0" and results exactly "true"; pressing the success
                // alert's button closes the screen. Any other outcome shows a failure toast and
                // leaves the typed text in place.
                if (error_code == "0") {

                    if (results == "true") {
                        AlertUtil.showMsgAlert(this@ErrorCorrectionAdviceActivity, "提交成功", DialogInterface.OnClickListener { p0, p1 -> finish() });
                    } else {
                        Toast.makeText(this@ErrorCorrectionAdviceActivity, "提交失败", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@ErrorCorrectionAdviceActivity, "提交失败", Toast.LENGTH_SHORT).show()
                }
            }

        });
    }

}
