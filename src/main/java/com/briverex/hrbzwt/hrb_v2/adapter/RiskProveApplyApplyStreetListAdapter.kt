/*
 * Renders RiskProveApplyStreetsModel entries as one-line rows of simple_name, using the same
 * item_back_to_work_apply layout as the area list adapter, so both lists look alike. A row and its
 * ViewHolder are built only when convertView is null. Recycled rows get their holder back from the
 * tag and only have their text rewritten.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.RiskProveApplyStreetsModel

class RiskProveApplyApplyStreetListAdapter (val context: Context, val listData: List<RiskProveApplyStreetsModel>) : BaseAdapter(){
    /**
     * The street model is returned typed as Any, so reading its fields needs a cast to
     * RiskProveApplyStreetsModel.
     */
    override fun getItem(position: Int): Any = listData[position]

    override fun getCount() = listData.size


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
