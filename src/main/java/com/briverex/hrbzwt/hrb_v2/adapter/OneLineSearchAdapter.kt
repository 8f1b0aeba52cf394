/*
 * Presents the pubList entries of a OneLineSearchModel as list rows: count, item lookup and ids
 * all read that list by position, and getView fills one row per entry. A new row is inflated only
 * when the widget passes no convertView. Its six text views are then looked up once and kept in a
 * ViewHolder stored as the view's tag, which later calls reuse.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.OneLineSearchModel

class OneLineSearchAdapter (val context: Context, val listData: OneLineSearchModel) : BaseAdapter(){
    override fun getItem(position: Int): Any = listData.pubList[position]

    override fun getCount() = listData.pubList.size


    /**
     * Ids are just the row position, so an entry's id changes whenever pubList shifts.
     */
    override fun getItemId(position: Int) =  position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View ?
        val holder:ViewHolder
        if (convertView==null){
            holder = ViewHolder()
            // Passing parent with attachToRoot false lets the row take its layout parameters from
            // the parent without being added to it, because the list widget adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_one_line_search, parent, false)
            holder.tv_personName = view.findViewById(R.id.tv_personName)
            holder.tv_runnumber = view.findViewById(R.id.tv_runnumber)
            holder.tv_processName = view.findViewById(R.id.tv_processName)
            holder.tv_department = view.findViewById(R.id.tv_department)
            holder.tv_endTime = view.findViewById(R.id.tv_endTime)
            holder.tv_startTime = view.findViewById(R.id.tv_startTime)

            view.tag = holder
        }else{
            view = convertView
            // This cast relies on every recycled view having been built by the branch above, which
            // set the tag.
            holder = view.tag as ViewHolder
        }
        val context1 = listData.pubList
        // tv_department is filled from the entry's name field.
        holder.tv_department.text = listData.pubList[position].name
        holder.tv_runnumber.text = listData.pubList[position].runNumber
        holder.tv_processName.text = listData.pubList[position].aeaaName
        holder.tv_personName.text = listData.pubList[position].appPersonName
        // Only the leading date part of the timestamps is shown
        holder.tv_endTime.text = listData.pubList[position].completeTime.take(11)
        // Timestamps shorter than 11 characters, including an empty string, are shown whole.
        holder.tv_startTime.text = listData.pubList[position].receviedTime.take(11)
        return view!!
    }


    inner class ViewHolder{
        lateinit var tv_personName: TextView
        lateinit var tv_runnumber: TextView
        lateinit var tv_processName: TextView
        lateinit var tv_department: TextView
        lateinit var tv_startTime: TextView
        lateinit var tv_endTime: TextView
    }



}
