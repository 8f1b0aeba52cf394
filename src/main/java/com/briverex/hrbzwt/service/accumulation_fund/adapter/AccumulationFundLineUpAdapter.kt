/*
 * Shows each LineUpModel's title as one row of an Android list widget. Rows are inflated from
 * item_accumulation_fund_paidui only when no recycled view is passed; the single TextView is
 * cached in a ViewHolder kept as the view's tag and taken back on reuse.
 */
package com.briverex.hrbzwt.service.accumulation_fund.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.service.accumulation_fund.model.LineUpModel

class AccumulationFundLineUpAdapter(val context: Context, val listData: kotlin.collections.List<LineUpModel>) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    /**
     * Ids are positions, so the entry at index 2 has id 2 and its id changes if the list's order
     * changes.
     */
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
            // The cast holds only for views this getView inflated, since only those carry a
            // ViewHolder tag.
            holder = convertView!!.getTag() as ViewHolder//把拿到的数据交个holder存储
        }
        holder.tv_title.setText(listData[position].title)

        return convertView
    }
}
