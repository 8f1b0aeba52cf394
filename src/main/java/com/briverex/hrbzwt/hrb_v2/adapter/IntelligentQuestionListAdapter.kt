/*
 * Lists processes, each with a title and a vertical stack of its question texts built from
 * questionList. The outer rows are recycled through a ViewHolder in the view tag, but the stack
 * inside is cleared and rebuilt on each bind. A process with no questions shows only its title.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.IntelligentQuestionExpendableModel

class IntelligentQuestionListAdapter(val context: Context, val listData: List<IntelligentQuestionExpendableModel>) :
    BaseAdapter() {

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
        var viewHolder: ViewHolder? = null
        var view: View? = null
        if (convertView == null) {
            viewHolder = ViewHolder()
            // Inflating against parent with attachToRoot false gives the row its layout params
            // without adding it to the list yourself.
            view = LayoutInflater.from(context).inflate(R.layout.item_intelligent_question, parent, false)
            viewHolder.tv_sb = view.findViewById(R.id.tv_sb)
            viewHolder.ll_sb_items = view.findViewById(R.id.ll_sb_items)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        viewHolder.tv_sb.text = listData[position].processName
        // A recycled row still holds the question views of its previous item
        viewHolder.ll_sb_items.removeAllViews()
        // An empty questionList hides the container; for example three questions add three
        // sub-views and make it visible.
        if (listData[position].questionList.size > 0) {
            repeat(listData[position].questionList.size) {
                // Sub-rows are never recycled: each bind inflates one new view per entry and puts
                // its problem_content (the question) into tv_question.
                val sub_view = LayoutInflater.from(context).inflate(R.layout.item_intelligent_question_text, null, false)
                val itemTextView = sub_view.findViewById<TextView>(R.id.tv_question)
                itemTextView.text = listData[position].questionList[it].problem_content
                viewHolder.ll_sb_items.addView(sub_view)
            }
            // Visibility is set on both branches because a recycled row may have been hidden by an
            // earlier empty item.
            viewHolder.ll_sb_items.visibility = View.VISIBLE
        } else {
            viewHolder.ll_sb_items.visibility = View.GONE
        }
        return view
    }

    inner class ViewHolder {
        lateinit var tv_sb: TextView
        /**
         * Holds the sub-views added in getView; its children are removed and rebuilt on each bind.
         */
        lateinit var ll_sb_items: LinearLayout
    }
}
