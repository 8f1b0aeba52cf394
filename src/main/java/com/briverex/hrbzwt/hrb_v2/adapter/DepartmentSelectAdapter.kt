/*
 * Feeds a list widget with department rows, each showing a model's simple_name. Rows follow the
 * usual holder pattern. The text view is found and cached on first inflation, and the cached
 * holder is pulled from the view tag when the widget hands back a recycled row.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.DepartmentListModel

class DepartmentSelectAdapter(val context: Context, val listData: List<DepartmentListModel>) : BaseAdapter() {
    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder?
        if (convertView == null) {
            holder = ViewHolder()
            // Passing the parent with attach set to false lets the row take its layout parameters
            // from the list. The list itself adds the view later.
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_department_search, parent, false)
            holder.tv_department = view.findViewById(R.id.tv_department) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        holder.tv_department.text = listData[position].simple_name
        return view
    }

    inner class ViewHolder {
        lateinit var tv_department: TextView
    }
}
