/*
 * Adapter that backs a list with LogisticsQueryModel items, using the item_intelligent_question
 * row layout. getView inflates a row only when none is recycled, caches its tv_sb and ll_sb_items
 * views in a ViewHolder kept in the row's tag, and returns the row.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.LogisticsQueryModel

class LogisticsQueryListAdapter(val context: Context, val listData: List<LogisticsQueryModel>) : BaseAdapter() {
    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.size
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var holder: ViewHolder? = null
        // Shadows the parameter so the inflated view can be assigned to it and returned.
        var convertView = convertView
        if (convertView == null) {
            holder = ViewHolder()
            // Passing parent with attachToRoot false gives the row layout parameters from the
            // parent without adding it to the parent. The list adds the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_intelligent_question, parent, false)
            holder.tv_sb = convertView!!.findViewById(R.id.tv_sb)
            holder.ll_sb_items = convertView.findViewById(R.id.ll_sb_items)
            convertView.tag = holder
        } else {
            // Reads back the holder cached when this row was first inflated.
            holder = convertView.tag as ViewHolder
        }
        return convertView
    }

    inner class ViewHolder {
        lateinit var tv_sb: TextView
        lateinit var ll_sb_items: LinearLayout
    }

}
