/*
 * Binds a list of GuessYourAttentionModel items to list rows, each showing the item's processName
 * and up to three buttons whose visibility depends on the item's own flags. Rows are recycled
 * through a ViewHolder kept in the view's tag. The guidance button always opens WorkGuideActivity.
 * The appointment and online buttons first check U.isLogin() and send users who are not logged in
 * to LoginActivity with a toast. Logged-in users go on to AppointmentActivity, a blocking dialog,
 * or MyDeclareListHelper.applyOnLine.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity
import com.briverex.hrbzwt.hrb_v2.model.GuessYourAttentionModel
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.mydeclare.activity.AppointmentActivity
import com.briverex.hrbzwt.mydeclare.helper.MyDeclareListHelper
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.U

class GuessYourAttentionAdapter : BaseAdapter {

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    val context: Context
    /**
     * Each click listener reads listData[position] when the click happens, not when the row is
     * bound, so the extras it sends come from this list at that moment.
     */
    val listData: List<GuessYourAttentionModel>

    constructor(context: Context, listData: List<GuessYourAttentionModel>) : super() {
        this.context = context
        this.listData = listData
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every item gets a row; there is no cap on the count.
     */
    override fun getCount(): Int {
        return listData.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val holder: ViewHolder
        val view: View
        // Only a freshly inflated row looks up its child views; a recycled row gets its holder
        // back from the tag, so a missing tag would fail the cast below.
        if (convertView == null) {
            holder = ViewHolder()
            view =
                LayoutInflater.from(
                    context
                ).inflate(R.layout.item_themeclassify_child2, null, false)
            holder.tv_child_logo = view.findViewById(R.id.tv_child_logo)
            holder.tv_child = view.findViewById(R.id.tv_child)
            holder.btn_appointment = view.findViewById(R.id.btn_appointment)
            holder.btn_guidance = view.findViewById(R.id.btn_guidance)
            holder.btn_online = view.findViewById(R.id.btn_online)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // Recycled rows keep their earlier visibility, so each visibility below is set on every
        // bind, never only in the inflate branch.
        holder.tv_child_logo!!.visibility = View.GONE

        // Only the exact string "1" shows the appointment button; any other value, including null,
        // hides it, because == on a String is null-safe here.
        if ("1" == listData[position].appointmentFlag) {
            holder.btn_appointment.visibility = View.VISIBLE
            holder.btn_appointment.text = "预约办理"
        } else {
            holder.btn_appointment.visibility = View.GONE
        }


        // "0" or "2" show the online button; any other value such as "1" hides it.
        if (listData[position].spIsreport == "0" || listData[position].spIsreport == "2") {
            holder.btn_online.visibility = View.VISIBLE
        } else {
            holder.btn_online.visibility = View.GONE
        }


        holder.tv_child!!.text = listData[position].processName
        // Listeners are replaced on every bind, so a recycled row's click uses this call's
        // position rather than the one it was first built for.
        holder.btn_guidance!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, WorkGuideActivity::class.java)
                intent.putExtra("webview", "bszn")
                intent.putExtra("flowkey", listData[position].processKey)
                intent.putExtra("sp_object", listData[position].sp_object)
                intent.putExtra("online", listData[position].spIsreport)
                context.startActivity(intent)
            }

        })


        // Users who are not logged in get the login redirect; logged-in users are routed by the
        // stored "flag" value.
        holder.btn_appointment!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val userInfo = context.getSharedPreferences(
                    "userInfo",
                    Context.MODE_PRIVATE
                )
                val isLogin = U.isLogin()
                if (isLogin) {
                    // A missing key falls back to "", which takes the else branch just like any
                    // value other than "2".
                    val flag = userInfo.getString("flag", "")
                    // Flag "2" opens the appointment screen at once, with no sp_object check.
                    if (flag == "2") {
                        val intent = Intent(
                            context,
                            AppointmentActivity::class.java
                        )
                        intent.putExtra("processKey", listData[position].processKey)
                        intent.putExtra("subject", listData[position].processName)
                        intent.putExtra(
                            "department",
                            listData[position].department_name
                        )
                        context.startActivity(intent)
                    } else {
                        val s = listData[position].sp_object
                        // For non-"2" users, an sp_object containing this text shows a dialog
                        // instead of opening the appointment screen.
                        if (s.contains("企业")) {
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle("提示").setMessage("公众类型用户无法在线预约法人事项！")
                                .setPositiveButton("确定", null)
                                .show()
                        } else {
                            val intent = Intent(
                                context,
                                AppointmentActivity::class.java
                            )
                            // Same three extras as the flag "2" branch, so both paths start
                            // AppointmentActivity with identical data.
                            intent.putExtra("processKey", listData[position].processKey)
                            intent.putExtra("subject", listData[position].processName)
                            intent.putExtra(
                                "department",
                                listData[position].department_name
                            )
                            context.startActivity(intent)
                        }
                    }
                } else {
                    ToastUtil.showToast("请先登录")
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                }
            }

        })


        holder.btn_online.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val userInfo: SharedPreferences = context.getSharedPreferences(
                    "userInfo",
                    Context.MODE_PRIVATE
                )
                val isLogin = U.isLogin()
                // The online path only checks login; it does not look at the stored flag.
                if (isLogin) {
                    // processTag is passed with an empty string as the third argument.
                    MyDeclareListHelper.applyOnLine(
                        context, listData[position].processTag,
                        ""
                    )
                } else {
                    ToastUtil.showToast("请先登录")
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }
            }
        })
        return view
    }


    /**
     * The lateinit fields are assigned only in the inflate branch, before the holder is stored in
     * the tag, so they are set before any later read.
     */
    inner class ViewHolder {
        lateinit var tv_child_logo: TextView
        lateinit var tv_child: TextView
        lateinit var btn_guidance: Button
        lateinit var btn_appointment: Button
        lateinit var btn_online: Button
    }

}
