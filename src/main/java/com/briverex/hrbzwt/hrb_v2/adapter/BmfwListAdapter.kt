/*
 * Feeds a list widget with rows that each show a line item's name and an image loaded by Glide.
 * getView inflates a row and its ViewHolder only when no recycled view is passed in. A reused row
 * gets its holder back from the view tag, and both the text and the image are rebound for the
 * current position.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.BmfwModel
import com.briverex.hrbzwt.util.http_util.HttpUtil

class BmfwListAdapter(val context: Context, val listData: List<BmfwModel.LineDataBean>) : BaseAdapter() {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_profit_list, null, false)
            holder.tv_name = view.findViewById(R.id.tv_name) as TextView
            holder.iv_img = view.findViewById(R.id.iv_img) as ImageView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        holder.tv_name.text = listData[position].name
        // A slash is put before bmimg_url so that HttpUtil can build an absolute address from it.
        // If the load fails, Glide shows R.mipmap.kz_a. Because Glide targets the reused
        // ImageView, a new load replaces any load still pending for the row's earlier item.
        Glide.with(context)
                .load(HttpUtil.getAbsolteWebViewUrl("/" + listData[position].bmimg_url))
                .error(R.mipmap.kz_a)
                .into(holder.iv_img)
        return view
    }


    inner class ViewHolder {
        lateinit var tv_name: TextView
        lateinit var iv_img: ImageView
    }
}
