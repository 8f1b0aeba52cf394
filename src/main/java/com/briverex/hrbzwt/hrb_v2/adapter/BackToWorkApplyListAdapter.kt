/*
 * Feeds a list widget with one row per BackToWorkApplyModel, showing only its name in a single
 * text view. A row is inflated only when the widget passes no view to recycle. Its ViewHolder is
 * kept in the view's tag, so a reused row skips the lookup and just gets the new text.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.model.BackToWorkApplyModel

class BackToWorkApplyListAdapter(val context: Context, val listData: List<BackToWorkApplyModel>) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    /**
     * The id is simply the position, so an item's id changes if the list is reordered.
     */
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
            view = LayoutInflater.from(context).inflate(R.layout.item_back_to_work_apply, null, false)
            holder.tv_content = view.findViewById(R.id.tv_content) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // Setting the text on every call keeps a reused row from showing the name of the item it
        // held before.
        holder.tv_content.text = listData[position].name
        return view
    }

    inner class ViewHolder {
        lateinit var tv_content: TextView
    }
}
