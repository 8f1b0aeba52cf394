/*
 * Adapter that shows a list of AnnouncementModel notices, one row per item, with each row showing
 * the notice title and its add_date. getView reuses a recycled row when one is given, keeps the
 * two TextViews in a ViewHolder stored in the tag, and rewrites both texts on every bind.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.model.AnnouncementModel

class NoticesListAdapter(val context: Context, val listData: List<AnnouncementModel>) : BaseAdapter() {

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
        lateinit var view: View
        lateinit var holder: ViewHolder

        if (convertView == null) {
            holder = ViewHolder()
            // The root is null, so the row is not attached and gets no layout parameters from the
            // list.
            view = LayoutInflater.from(context).inflate(R.layout.item_notices_list, null, false)
            holder.tv_child = view.findViewById(R.id.tv_child)
            holder.tv_time = view.findViewById(R.id.tv_time)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // The date is shown exactly as stored on the model, with no formatting. Both texts are set
        // on every call so a recycled row drops the previous notice's values.
        holder.tv_time.text = listData[position].add_date
        holder.tv_child.text = listData[position].title
        return view
    }

    /**
     * The fields are assigned only when a row is first inflated, and reused rows get them back
     * through the tag.
     */
    inner class ViewHolder {
        lateinit var tv_child: TextView
        lateinit var tv_time: TextView
    }

}
