/*
 * Lists a user's buyer authorization records, each row showing the buyer's name, apply time, a
 * numbered label and a confirmation state. Rows are recycled through a ViewHolder kept as the
 * view's tag. The state and insId decide which action buttons show. The progress button opens
 * ApplyProgressListActivity with the whole record in the extra "data". The online-apply button
 * passes the record's authorization_id to the OnApplayBtnPressedListener supplied by the host
 * screen, which decides what happens next.
 */
package com.briverex.hrbzwt.homepage.esf.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.esf.activity.ApplyProgressListActivity
import com.briverex.hrbzwt.homepage.esf.activity.GuideActivity
import com.briverex.hrbzwt.homepage.esf.model.BuyerOrSellerListModel
import com.briverex.hrbzwt.util.SharedPreferenceUtil

import java.io.Serializable

import org.jetbrains.anko.startActivity

class BuyerInfoListAdapter(val context: Context, private val listData: List<BuyerOrSellerListModel>, private val listener:OnApplayBtnPressedListener) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_buyer_list, parent, false)
            holder.btn_apply_onLine = view.findViewById(R.id.btn_apply_onLine)
            holder.btn_zn = view.findViewById(R.id.btn_zn)
            holder.tv_name = view.findViewById(R.id.tv_name)
            holder.tv_phone = view.findViewById(R.id.tv_phone)
            holder.tv_state_head = view.findViewById(R.id.tv_state_head)
            holder.tv_confirm_time = view.findViewById(R.id.tv_confirm_time)
            holder.tv_confirm_state = view.findViewById(R.id.tv_confirm_state)
            holder.btn_apply_progress = view.findViewById(R.id.btn_apply_progress)
            holder.ll_operate = view.findViewById(R.id.ll_operate)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        val model = listData[position]
        holder.tv_name.text = model.buyer_real_name
        holder.tv_confirm_time.text = model.apply_time
        // The label is 1-based, so position 0 shows "No.1".
        holder.tv_state_head.text = "No." + (position + 1)
        // The phone comes from the stored personal info, not from the record, so every row shows
        // the same number; it is read again on each bind.
        holder.tv_phone.text = SharedPreferenceUtil.getPernalInfoModel(context).phone

        // Only "0" and "1" have their own branches; any other value falls into the rejected
        // branch. That branch hides all actions.
        when (model.authorization_state) {
            "0" -> {    // 待确认
                // Rows are recycled, so every branch sets the visibility of all three action
                // views; otherwise a reused row could keep buttons from the row it showed before.
                holder.btn_apply_progress.visibility = View.GONE
                holder.btn_apply_onLine.visibility = View.GONE
                holder.ll_operate.visibility = View.GONE
                holder.tv_confirm_state.text = "待确认"
            }
            "1" -> {    // 已确认
                // Either null or an empty insId counts as missing. The online-apply and progress
                // buttons are never visible together; the operation area is visible in both cases.
                if (model.insId == null || model.insId == "") {
                    // 不显示办件进度按钮
                    holder.btn_apply_onLine.visibility = View.VISIBLE
                    holder.btn_apply_progress.visibility = View.GONE
                    holder.ll_operate.visibility = View.VISIBLE
                } else {
                    // 显示办件进度按钮
                    holder.btn_apply_onLine.visibility = View.GONE
                    holder.btn_apply_progress.visibility = View.VISIBLE
                    holder.ll_operate.visibility = View.VISIBLE
                }
                holder.tv_confirm_state.text = "已确认"
            }
            else -> {
                holder.btn_apply_progress.visibility = View.GONE
                holder.btn_apply_onLine.visibility = View.GONE
                holder.ll_operate.visibility = View.GONE
                holder.tv_confirm_state.text = "已拒绝"
            }
        }
        // 指南
        holder.btn_zn.visibility = View.GONE
        holder.btn_zn.setOnClickListener {
            context.startActivity<GuideActivity>()
        }
        // 申请进度
        holder.btn_apply_progress.setOnClickListener {
            val bundle = Bundle()
            // The cast throws ClassCastException if the model does not implement Serializable.
            bundle.putSerializable("data", listData[position] as Serializable)
            val intent = Intent(context, ApplyProgressListActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        // 线上申请
        holder.btn_apply_onLine.setOnClickListener {
            // The lambda captures the model bound in this call, so the id sent is the one for the
            // row that was clicked.
            listener.onApplayBtnPressed(model.authorization_id)
        }

        return view
    }

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.size

    }

    inner class ViewHolder {
        lateinit var tv_confirm_time: TextView
        lateinit var tv_confirm_state: TextView
        lateinit var tv_state_head: TextView
        lateinit var tv_name: TextView
        lateinit var tv_phone: TextView
        lateinit var btn_apply_onLine: Button
        lateinit var btn_apply_progress: Button
        lateinit var btn_zn: Button
        lateinit var ll_operate: LinearLayout
    }
    /**
     * The host screen implements this to react when online apply is pressed for a confirmed record
     * without an insId.
     */
    interface OnApplayBtnPressedListener{
        fun onApplayBtnPressed(authorization_id:String)
    }
}
