/*
 * Lists PublicFileBean entries one row per bean, showing name_cn and file_real_name. getView
 * inflates item_public_file_list only when no recycled view is supplied. It caches the row's text
 * views in a ViewHolder kept as the view tag, so a reused row just gets its two texts replaced.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.mydeclare.model.PublicFileModel

class PublicFileListAdapter (val context: Context, val listData: List<PublicFileModel.PublicFileBean>) : BaseAdapter(){
    /**
     * The bean itself is returned typed as Any, so reading its fields needs a cast to
     * PublicFileModel.PublicFileBean.
     */
    override fun getItem(position: Int): Any = listData[position]

    override fun getCount() = listData.size


    override fun getItemId(position: Int) =  position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        val holder:ViewHolder
        if (convertView==null){
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_public_file_list, null, false)
            holder.tv_name = view.findViewById(R.id.tv_name)
            holder.tv_accach_name = view.findViewById(R.id.tv_accach_name)
            holder.tv_operate = view.findViewById(R.id.tv_operate)
            view.tag = holder
        }else{
            view = convertView
            // The cast holds as long as every view handed back was produced by this method, which
            // always sets the tag.
            holder = view.tag as ViewHolder
        }
        holder.tv_name.text = listData[position].name_cn
        holder.tv_accach_name.text = listData[position].file_real_name
        return view
    }


    inner class ViewHolder{
        lateinit var tv_name: TextView
        lateinit var tv_accach_name: TextView
        lateinit var tv_operate: TextView

    }



}
