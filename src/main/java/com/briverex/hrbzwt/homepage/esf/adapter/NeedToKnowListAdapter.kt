/*
 * Supplies ListView rows that show each model's title, text content and image, inflating
 * item_esf_xz only when no recycled row is passed in and otherwise reusing the ViewHolder kept in
 * the row's tag. getView, getCount, getItem and getItemId all read the same list given at
 * construction.
 */
package com.briverex.hrbzwt.homepage.esf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.homepage.esf.model.SecondHandsHouseMainModel

class NeedToKnowListAdapter(val context: Context, private val listData: List<SecondHandsHouseMainModel>): BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_esf_xz, parent, false)
            holder.tv_content = view.findViewById(R.id.tv_content)
            holder.tv_title = view.findViewById(R.id.tv_title)
            holder.iv_icon = view.findViewById(R.id.iv_icon)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val data = listData[position]
        holder.tv_title.text = data.title
        // The literal two characters slash and n in the content become real line breaks, so "a/nb"
        // is shown as two lines.
        holder.tv_content.text = data.content.replace("/n", "\n")
        // Glide loads the image asynchronously into the reused ImageView, so a recycled row's old
        // image is replaced.
        Glide.with(context).load(data.img).into(holder.iv_icon)
        return view
    }

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    override fun getCount(): Int {
        return listData.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder {
        lateinit var tv_title: TextView
        lateinit var tv_content: TextView
        lateinit var iv_icon: ImageView
    }
}
