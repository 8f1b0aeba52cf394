/*
 * Turns a list of RiskProveApplyAreaModel entries into single-line rows showing each entry's
 * simple_name. The item_back_to_work_apply layout is inflated only when no recycled view is given.
 * Its one TextView is cached in a ViewHolder stored as the view tag and rebound on each call.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.RiskProveApplyAreaModel

class RiskProveApplyApplyListAdapter (val context: Context, val listData: List<RiskProveApplyAreaModel>) : BaseAdapter(){
    override fun getItem(position: Int): Any = listData[position]

    override fun getCount() = listData.size


    /**
     * Row ids equal positions, and an empty listData gives a count of zero, so getView is never
     * asked for a row.
     */
    override fun getItemId(position: Int) =  position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        val holder:ViewHolder
        if (convertView==null){
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_back_to_work_apply, null, false)
            holder.tv_content = view.findViewById(R.id.tv_content)
            view.tag = holder
        }else{
            view = convertView
            holder = view.tag as ViewHolder
        }
        holder.tv_content.text = listData[position].simple_name
        return view
    }


    inner class ViewHolder{
        lateinit var tv_content: TextView

    }



}
