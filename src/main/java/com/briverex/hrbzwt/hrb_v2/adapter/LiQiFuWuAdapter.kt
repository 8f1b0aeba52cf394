/*
 * Adapter that fills a list of service items, one row per ListBean. Each row shows the process
 * name and up to three buttons: guidance, appointment and online handling. getView inflates a row
 * once and keeps its views in a ViewHolder stored in the row's tag, so recycled rows skip the
 * findViewById lookups. Button visibility and click listeners are set again on every bind, so a
 * recycled row never keeps another item's state. Both the appointment and online paths check
 * U.isLogin first and send users who are not logged in to LoginActivity.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity
import com.briverex.hrbzwt.hrb_v2.model.LiQiFuWuModel
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.mydeclare.activity.AppointmentActivity
import com.briverex.hrbzwt.mydeclare.helper.MyDeclareListHelper
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.U

/**
 * listData is read directly by position in every method and click handler, so the list must stay
 * in step with what the ListView was last told about.
 */
class LiQiFuWuAdapter(val context: Context, val listData: List<LiQiFuWuModel.ListBean>) :
        BaseAdapter() {

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.size
    }

    /**
     * Builds a new row only when convertView is null, and otherwise reuses it together with the
     * holder in its tag. Everything below runs on both paths, because a reused row still shows the
     * previous item's values.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var view: View
        lateinit var holder: ViewHolder

        if (convertView == null) {
            holder = ViewHolder()
            view =
                    LayoutInflater.from(context).inflate(R.layout.item_themeclassify_child2, null, false)
            holder.tv_child_logo = view.findViewById(R.id.tv_child_logo)
            holder.tv_child = view.findViewById(R.id.tv_child)
            holder.btn_appointment = view.findViewById(R.id.btn_appointment)
            holder.btn_guidance = view.findViewById(R.id.btn_guidance)
            holder.btn_online = view.findViewById(R.id.btn_online)
            // The holder is stored in the tag so the reuse branch can cast it back instead of
            // searching the view tree again.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // The logo is hidden for every row, whatever the item contains.
        holder.tv_child_logo.visibility = View.GONE
        //预约办理按钮是否显示
        if ("1" == listData[position].appointmentFlag) {
            holder.btn_appointment.visibility = View.VISIBLE
            holder.btn_appointment.text = "预约办理"
        } else {
            holder.btn_appointment.visibility = View.GONE
        }
        //在线办理按钮是否显示
        if (listData[position].spIsreport == "0" || listData[position].spIsreport == "2") {
            println("-----------支持在线办理")
            holder.btn_online.visibility = View.VISIBLE
        } else {
            println("-----------不支持在线办理")
            holder.btn_online.visibility = View.GONE
        }
        holder.tv_child.text = listData[position].processName
        // New listeners replace the old ones on each bind. Each one captures this position, so the
        // item is read from listData at the moment of the click.
        holder.btn_guidance.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, WorkGuideActivity::class.java)
                // Alongside the item's own fields, the extras hold the fixed markers "bszn" and
                // "pro", and the spIsreport value is passed under the key "online".
                intent.putExtra("webview", "bszn")
                intent.putExtra("flowkey", listData[position].processKey)
                intent.putExtra("tag", "pro")
                intent.putExtra("departmentId", listData[position].department_id)
                intent.putExtra("sp_object", listData[position].sp_object)
                intent.putExtra("online", listData[position].spIsreport)
                context.startActivity(intent)
            }
        })
        holder.btn_appointment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val sharedPref =
                        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                val flag = U.isLogin()
                if (flag) {
                    // A stored flag of "2" is treated as an enterprise user and goes straight to
                    // booking. A missing flag reads as "" and falls into the other branch.
                    if (sharedPref.getString("flag", "") == "2") {
                        //2表示企业 法人预约
                        val intent = Intent(context, AppointmentActivity::class.java)
                        intent.putExtra("processKey", listData[position].processKey)
                        intent.putExtra("subject", listData[position].processName)
                        intent.putExtra("department", listData[position].department_name)
                        context.startActivity(intent)
                    } else {
                        // Users who are not enterprise users are stopped with a dialog when the
                        // item's audience text contains the word for enterprise. Otherwise they
                        // get the same AppointmentActivity extras as the enterprise path.
                        if (listData[position].sp_object.contains("企业")) {
                            AlertDialog.Builder(context)
                                    .setTitle("提示")
                                    .setMessage("公众类型用户无法在线预约法人事项！")
                                    .setPositiveButton("确定", null)
                                    .show()
                        } else {
                            val intent =
                                    Intent(context, AppointmentActivity::class.java)
                            intent.putExtra("processKey", listData[position].processKey)
                            intent.putExtra("subject", listData[position].processName)
                            intent.putExtra("department", listData[position].department_name)
                            context.startActivity(intent)
                        }
                    }
                } else {
                    ToastUtil.showToast("请先登录")
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }
            }
        })
        holder.btn_online.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                context.getSharedPreferences(
                        "userInfo",
                        Context.MODE_PRIVATE
                )
                // This name check comes before the login check, so a matching process shows the
                // desktop-site message even to users who are not logged in.
                if (listData[position].processName.toString().contains(
                                "企业开办直通车"
                        )
                ) {
                    AlertUtil.showMsgAlert(
                            context,
                            "请用电脑登录哈尔滨政务服务网http://zwfw.harbin.gov.cn办理\n"
                    )
                } else {
                    val flag = U.isLogin()
                    if (flag) {
                        //登录后申请在线办理
                        MyDeclareListHelper.applyOnLine(context, listData[position].processTag, "")
                    } else {
                        ToastUtil.showToast("请先登录")
                        context.startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
            }
        })
        return view
    }


    /**
     * The lateinit fields are assigned only in the inflate branch of getView. Reading one on a
     * holder that was not filled there throws.
     */
    inner class ViewHolder {
        lateinit var tv_child_logo: TextView
        lateinit var tv_child: TextView
        lateinit var btn_appointment: Button
        lateinit var btn_guidance: Button
        lateinit var btn_online: Button
    }
}
