/*
 * Binds each entry of a GuideTheWorkDetailListModel list to a row showing the process name and
 * three buttons: guidance, appointment and online handling. getView inflates item_guide_work_list
 * only when no recycled view is supplied, caches its views in a ViewHolder stored as the view's
 * tag, and then sets text, button visibility and click listeners on every bind. Guidance opens
 * WorkGuideActivity with the item's keys. The appointment and online buttons first check
 * U.isLogin() and open LoginActivity with a toast when it returns false.
 */
package com.briverex.hrbzwt.homepage.adapter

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
import com.briverex.hrbzwt.homepage.model.GuideTheWorkDetailListModel
import com.briverex.hrbzwt.mine.activity.LoginActivity
import com.briverex.hrbzwt.mydeclare.activity.AppointmentActivity
import com.briverex.hrbzwt.mydeclare.helper.MyDeclareListHelper
import com.briverex.hrbzwt.util.ToastUtil
import com.briverex.hrbzwt.util.U

/**
 * getItem, getView and every click handler index listData.list directly by the adapter position,
 * and getCount reports its size.
 */
class GuideTheWorkListAdapter(val context: Context, val listData: GuideTheWorkDetailListModel) : BaseAdapter() {
    override fun getItem(position: Int): Any {
        return listData.list[position]
    }

    override fun getItemId(position: Int): Long {

        // The row id is just the position, so it does not follow an item if the list is reordered.
        return position.toLong()
    }

    override fun getCount(): Int {

        return listData.list.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder
        var convertView = convertView
        // A row is inflated only when nothing is recycled; its four views are looked up once and
        // kept in the tag, and the else branch reads them back.
        if (convertView == null) {
            viewHolder = ViewHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_guide_work_list, null, false)
            viewHolder.tv_child = convertView!!.findViewById(R.id.tv_child)
            viewHolder.btn_appointment = convertView!!.findViewById(R.id.btn_appointment)
            viewHolder.btn_guidance = convertView!!.findViewById(R.id.btn_guidance)
            viewHolder.btn_online = convertView!!.findViewById(R.id.btn_online)
            convertView!!.setTag(viewHolder)
        } else {
            viewHolder = convertView!!.getTag() as ViewHolder
        }
        // Both branches set visibility because a recycled row keeps its previous state. Only the
        // string "1" shows the button; null or "0" hides it.
        if ("1" == listData.list[position].appointmentFlag) {
            viewHolder.btn_appointment.visibility = View.VISIBLE
            viewHolder.btn_appointment.text = "预约办理"
        } else {
            viewHolder.btn_appointment.visibility = View.GONE
        }
        // spIsreport values "2" and "0" both show the online button, and any other value, for
        // example "1", hides it.
        if (listData.list[position].spIsreport == "2") {
            //是在线办理流程
            println("-----------支持在线办理")
            viewHolder.btn_online.visibility = View.VISIBLE
        } else if (listData.list[position].spIsreport == "0") {
            println("-----------支持在线办理")
            viewHolder.btn_online.visibility = View.VISIBLE
        } else {
            println("-----------不支持在线办理")
            viewHolder.btn_online.visibility = View.GONE
        }



        viewHolder.tv_child.text = listData.list[position].processName
        // Listeners are replaced on each bind so that a recycled view acts on the item at its
        // current position, which each anonymous object captures.
        viewHolder.btn_guidance.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, WorkGuideActivity::class.java)
                // WorkGuideActivity receives a fixed "webview" value plus the item's process key,
                // department id, sp_object and spIsreport.
                intent.putExtra("webview","bszn")
                intent.putExtra("flowkey",listData.list.get(position).processKey)
                intent.putExtra("departmentId",listData.list.get(position).department_id)
                intent.putExtra("sp_object",listData.list.get(position).sp_object)
                intent.putExtra("online",listData.list.get(position).spIsreport)
                context.startActivity(intent)
            }
        })
        viewHolder.btn_appointment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                val sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                //判断是否登录
                val isLogin = U.isLogin()
                if (isLogin) {
                    // With a stored flag of "2", booking always proceeds. Otherwise, an item whose
                    // sp_object contains the given text shows a dialog instead of booking, and all
                    // other items book normally. For example, flag "1" with a matching sp_object
                    // gives the dialog.
                    if (sharedPreferences.getString("flag", "") == "2") {
                        val intent = Intent(context, AppointmentActivity::class.java)
                        intent.putExtra("processKey", listData.list[position].processKey)
                        intent.putExtra("subject", listData.list[position].processName)
                        intent.putExtra("department", listData.list[position].department_name)
                        context.startActivity(intent)
                    } else if (listData.list[position].sp_object.contains("企业")) {
                        AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("公众类型用户无法在线预约法人事项！")
                            .setPositiveButton("确定", null)

                            .show()
                    } else {
                        val intent = Intent(context, AppointmentActivity::class.java)
                        intent.putExtra("processKey", listData.list[position].processKey)
                        intent.putExtra("subject", listData.list[position].processName)
                        intent.putExtra("department", listData.list[position].department_name)
                        context.startActivity(intent)
                    }
                } else {
                    ToastUtil.showToast("请先登录")
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                }
            }
        })
        viewHolder.btn_online.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                context.getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                //判断是否登录
                val isLogin = U.isLogin()
                if (isLogin) {
                    // Online handling is delegated to MyDeclareListHelper.applyOnLine with the
                    // item's processTag.
                    MyDeclareListHelper.applyOnLine(context,listData.list[position].processTag,"")
                } else {
                    ToastUtil.showToast("请先登录")
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                }
            }
        })

        // convertView is non-null here because one of the two branches above has assigned or read
        // it.
        return convertView!!
    }

    /**
     * The lateinit fields are set right after inflation, before the holder is stored as a tag, so
     * every holder read back from a tag has them assigned.
     */
    inner class ViewHolder {
        lateinit var tv_child: TextView
        lateinit var btn_appointment: Button
        lateinit var btn_guidance: Button
        lateinit var btn_online: Button
    }
}
