/*
 * Shows the first few HotServiceModel entries as numbered rows, each with department name, process
 * name and applicant count. The row views are reused through a MyHolder kept in the view's tag.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.model.HotServiceModel

class HotServiceAdapterKt : BaseAdapter {

    private val context: Context
    private val list: List<HotServiceModel>

    constructor(context: Context, list: List<HotServiceModel>) : super() {
        this.context = context
        this.list = list
    }

    override fun getItem(position: Int): Any {
        return list.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Shows at most six hot services
    override fun getCount(): Int {
        // For example, 10 items give 6 rows and 4 items give 4, so getView never gets a position
        // past the list's end.
        return minOf(6, list.size)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: MyHolder?
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hot_service, null)
            holder = MyHolder()
            holder.tv_department_name = view.findViewById(R.id.tv_department_name) as TextView
            holder.tv_num = view.findViewById(R.id.tv_num) as TextView
            holder.tv_processName = view.findViewById(R.id.tv_processName) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as MyHolder
        }
        holder!!.tv_department_name!!.text = list[position].department_name
        // Numbering starts at one: position 0 with name "A" shows "1.A".
        holder.tv_processName!!.text = (position + 1).toString() + "." + list[position].processName
        // The count is converted to a string, then the fixed suffix is appended.
        holder.tv_num!!.text = list[position].num.toString() + "位申请人申请"
        return view
    }

    /**
     * Fields start null and are filled only when a row is inflated, which is why getView reads
     * them with !!.
     */
    inner class MyHolder {
        var tv_department_name: TextView? = null
        var tv_processName: TextView? = null
        var tv_num: TextView? = null
    }
}
