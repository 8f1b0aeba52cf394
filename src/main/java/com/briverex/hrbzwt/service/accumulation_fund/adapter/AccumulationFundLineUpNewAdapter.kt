/*
 * Shows the title of each LineUpNewModel.ListBean as one row of an Android list widget, using the
 * item_accumulation_fund_paidui row layout. A row is inflated only when no recycled view arrives;
 * its TextView goes into a ViewHolder stored as the view's tag, which later calls read back
 * instead of searching the view again.
 */
package com.briverex.hrbzwt.service.accumulation_fund.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.mine.model.LineUpNewModel

class AccumulationFundLineUpNewAdapter(val context: Context, val listData: kotlin.collections.List<LineUpNewModel.ListBean>) : BaseAdapter() {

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
        lateinit var tv_title: TextView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        lateinit  var holder:ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_accumulation_fund_paidui, null, false)
            holder.tv_title = convertView!!.findViewById(R.id.tv_title)

            convertView!!.setTag(holder)//给View添加一个格外的数据
        } else {
            holder = convertView!!.getTag() as ViewHolder//把拿到的数据交个holder存储
        }
        // Set on every call, so a reused row shows this position's title, not the one it last
        // held.
        holder.tv_title.setText(listData[position].title)

        return convertView
    }
}
