/*
 * Feeds a list widget with one row per ChildListBean, showing its name in the area text view of
 * the switch-area row layout. A row view and its ViewHolder are created together when no recycled
 * view is given. The holder rides in the view's tag, so later reuse skips findViewById.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.ChildItemsModel

class ChildItemsAdapter(val context: Context, val listData: List<ChildItemsModel.ChildListBean>) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder?
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_switch_area, null, false)
            holder.tv_area = view.findViewById(R.id.tv_area) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // Rebinding on every call, not only when the row is created, keeps a reused row from
        // showing the previous item's name.
        holder.tv_area.text = listData[position].name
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
        lateinit var tv_area: TextView
    }
}
