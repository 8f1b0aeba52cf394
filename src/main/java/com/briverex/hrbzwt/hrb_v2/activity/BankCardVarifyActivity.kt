/*
 * A bank card verification form with two buttons. The send-code button checks the phone number,
 * shows a success toast and starts a 60-second countdown. The submit button checks every field in
 * a fixed order; on success it closes the screen and stores levelThree as true in the config
 * preferences. The countdown runs on a Timer thread that posts a message with what = 1 every
 * second to a main-thread Handler. That Handler lowers MAX_TIME and rewrites the button label, and
 * once MAX_TIME reaches 0 it calls stopTimer, which restores the button.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.util.RegularUtil
import com.briverex.hrbzwt.util.SharedPreferenceUtil
import com.briverex.hrbzwt.util.SoftInputUtil
import com.briverex.hrbzwt.util.StrUtils
import com.briverex.hrbzwt.util.ToastUtil

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_bankcard_varify.*

import nsu.edu.com.library.SwipeBackActivity

class BankCardVarifyActivity : SwipeBackActivity(), View.OnClickListener {

    private var timer: Timer? = null
    private var timerTask: MyTimerTask? = null
    /**
     * Seconds left in the countdown. startTimer, the handler and stopTimer all share it, and
     * stopTimer resets it to 60.
     */
    private var MAX_TIME: Int = 60


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bankcard_varify)
        initViews()
    }

    private fun initViews() {
        ll_parent_include.visibility = View.GONE
        iv_scan.visibility = View.GONE
        iv_back_kt.setOnClickListener(this)
        btn_send_code.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "银行卡认证"

        // A long press on submit runs the same validation path as a tap.
        btn_submit.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                onClick(view)
                return true

            }

        })
    }

    override fun onClick(v: View?) {
        // The view id picks the branch, and a null view throws here.
        when (v!!.id) {
            R.id.iv_back_kt -> {
                finish()
            }
            R.id.btn_send_code -> {
                SoftInputUtil.hideSoftInput(this, et_phone_num)
                // On failure, isPhoneNumChecked has already shown its own toast, so this branch
                // only handles success.
                val isMobile = isPhoneNumChecked()
                if (isMobile) {
                    val toast = Toast.makeText(this, "发送成功！", Toast.LENGTH_SHORT)
                    toast.show()
                    startTimer();
                }
            }
            R.id.btn_submit -> {
                if (checkData()) {
                    val toast = Toast.makeText(this, "验证成功！", Toast.LENGTH_SHORT)
                    toast.show()
                    finish()
                    SharedPreferenceUtil.getConfig(this).putBoolean("levelThree", true)
                }
            }
        }
    }

    /**
     * 验证手机号码是否符合，为空或不正确时给出提示
     * */
    private fun isPhoneNumChecked(): Boolean {
        // Returns true only for a non-empty number that RegularUtil.isPhoneNumCorrect accepts; an
        // empty field and a malformed number each show a different string resource.
        var isChecked = false
        val edtTxtEmpty = StrUtils.isEdtTxtEmpty(et_phone_num)
        if (edtTxtEmpty) {
            ToastUtil.showToast(R.string.want_to_conslut_phone_not_null)
            return isChecked
        } else {
            val contentStr = StrUtils.getEdtTxtContent(et_phone_num)
            if (RegularUtil.isPhoneNumCorrect(contentStr)) {
                isChecked = true
                return isChecked
            } else {
                ToastUtil.showToast(R.string.want_to_conslut_phone_not_correct)
                return isChecked
            }
        }
    }

    /**
     * 验证数据
     */
    fun checkData(): Boolean {

        // Checks run top to bottom and stop at the first failure, so only one toast shows. For
        // example, an empty name with a bad ID number reports only the name. The code field is
        // checked only for being non-empty.
        if (StrUtils.isEdtTxtEmpty(et_name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show()
            return false
        }

        if (StrUtils.isEdtTxtEmpty(et_id_num)) {
            Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show()
            return false
        }
        if (!RegularUtil.isValidate18Idcard(et_id_num.text.toString())) {
            Toast.makeText(this, "身份证号不正确", Toast.LENGTH_SHORT).show()
            return false
        }
        if (StrUtils.isEdtTxtEmpty(et_card_num)) {
            Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_SHORT).show()
            return false
        }
        if (StrUtils.isEdtTxtEmpty(et_phone_num)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show()
            return false
        }
        if (!RegularUtil.isPhoneNumCorrect(et_phone_num.text.toString())) {
            Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show()
            return false
        }
        if (StrUtils.isEdtTxtEmpty(et_code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    //停止倒计时
    private fun stopTimer() {
        // Restores the button's clickability, label and counter so the next startTimer begins
        // again from 60.
        btn_send_code.isClickable = true
        btn_send_code.text = "获取验证码"
        MAX_TIME = 60
        if (null != timerTask) {
            timerTask!!.cancel()
            this.timerTask = null
        }
        if (null != timerTask) {
            timerTask!!.cancel()
            this.timerTask = null
        }
    }

    //开始倒计时
    private fun startTimer() {
        // Disabling the button stops a second send during the countdown. The label shows the
        // current MAX_TIME, for example 60, at once, before the first tick.
        btn_send_code.isClickable = false
        val format = resources.getString(R.string.btn_reRendValidate)
        val format1 = String.format(format, MAX_TIME)
        btn_send_code.text = format1
        // Timer(true) runs on a daemon thread; it is created once and then reused.
        if (null == timer) {
            timer = Timer(true)
        }
        // Cancels any earlier task so only one task ticks at a time.
        timerTask?.let { timerTask!!.cancel() }
        timerTask = MyTimerTask()
        // The first tick comes after one second, then one every second.
        timer!!.schedule(timerTask!!, 1000, 1000)
    }

    inner class MyTimerTask : TimerTask() {
        override fun run() {
            // This runs on the timer thread, so it only posts a message and leaves every view
            // change to the handler.
            val message = Message()
            message.what = 1
            handler.run { sendMessage(message) }
        }
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, which
     * is the main thread during activity construction.
     */
    private val handler: Handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            // The post-decrement shows the value before lowering it. Trace: startTimer shows 60;
            // tick 1 shows 60 and leaves 59; tick 60 shows 1 and leaves 0; tick 61 takes the else
            // branch and stopTimer cancels the task.
            if (MAX_TIME > 0 && msg.what == 1) {
                val str = resources.getString(R.string.btn_reRendValidate)
                val format = String.format(str, MAX_TIME--)
                btn_send_code.text = format
            } else {
                stopTimer()
            }
        }
    }
}
