/*
 * Shows a list of SecondHandsHouseMainModel entries as rows with a title and a content text.
 * getView inflates item_esf_zn only when no recycled row is passed in, stores the two TextViews in
 * a ViewHolder kept as the view's tag, and on later calls reads them back from the tag, so each
 * row is only looked up once.
 */
package com.briverex.hrbzwt.homepage.esf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.esf.model.SecondHandsHouseMainModel

class BSZYListAdapter(val context: Context, private val listData: List<SecondHandsHouseMainModel>) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null){
            holder = ViewHolder()
            view  = LayoutInflater.from(context).inflate(R.layout.item_esf_zn, parent, false)
            holder.tv_content = view.findViewById(R.id.tv_content)
            holder.tv_title = view.findViewById(R.id.tv_title)
            view.tag = holder
        }else{
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        val model = listData[position]
        holder.tv_title.text = model.title
        // The two-character sequence "/n" in the content is turned into a real line break, so
        // "a/nb" is shown on two lines.
        holder.tv_content.text = model.content.replace("/n","\n")
        return view
    }

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the row position, so it follows the position and not the record if the
        // list changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return listData.size

    }
    inner class ViewHolder {
        lateinit var tv_content: TextView
        lateinit var tv_title: TextView
    }
}
