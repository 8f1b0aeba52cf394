/*
 * Fills a ListView with attachment rows: a 1-based number, the file name and an operate label
 * whose tap sends that row's file_url to the OnItemFileClickedListener given at construction.
 * getView inflates item_public_file_list only when no recycled row is offered, and keeps the three
 * TextViews in a ViewHolder stored as the view's tag. Later calls then only rebind the text and
 * the click handler.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.WholeOnLineCaseFileListModel

/**
 * 全网案例的附件：每行一个文件名和“下载”，点击后把文件地址交给监听器。
 */
class WholeOnLineCaseFileListAdapter(val context: Context, val listData: List<WholeOnLineCaseFileListModel>,
                                     val listener: OnItemFileClickedListener) : BaseAdapter() {

    interface OnItemFileClickedListener {
        fun onItemFileClicked(fileUrl: String)
    }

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
            view = LayoutInflater.from(context).inflate(R.layout.item_public_file_list, null, false)
            holder.tv_name = view.findViewById(R.id.tv_name)
            holder.tv_accach_name = view.findViewById(R.id.tv_accach_name)
            holder.tv_operate = view.findViewById(R.id.tv_operate)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // Rows count from one: position 0 shows "1" and position 4 shows "5".
        holder.tv_name.text = (position + 1).toString()
        holder.tv_accach_name.text = listData[position].file_name
        // The handler is set on every bind, not only at inflation, because a recycled row must
        // drop the lambda that captured its old position.
        holder.tv_operate.setOnClickListener { listener.onItemFileClicked(listData[position].file_url) }
        return view
    }

    inner class ViewHolder {
        lateinit var tv_name: TextView
        lateinit var tv_accach_name: TextView
        lateinit var tv_operate: TextView
    }
}
