/*
 * Shows a list of question and answer pairs, one row per IntelligentQuestionDetailModel, with the
 * two texts put into a recycled two-TextView row.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.model.IntelligentQuestionDetailModel

class IntelligentQuestionDetailAdapter(val context: Context, val listData: List<IntelligentQuestionDetailModel>) :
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

    /**
     * A new row is inflated only when there is no convertView to reuse, and its two TextViews are
     * cached in the tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var viewHolder: ViewHolder? = null
        var view: View? = null
        if (null == convertView) {
            viewHolder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_intelligent_question_detail, null, false)
            viewHolder.tv_q = view.findViewById(R.id.tv_q)
            viewHolder.tv_answer = view.findViewById(R.id.tv_answer)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        // Both texts are set on every bind, so a recycled row never shows text from its previous
        // item.
        viewHolder.tv_q.text = listData[position].problem_content
        viewHolder.tv_answer.text = listData[position].problem_answer
        return view
    }

    inner class ViewHolder {
        /**
         * tv_q holds problem_content and tv_answer holds problem_answer of the bound item.
         */
        lateinit var tv_q: TextView
        lateinit var tv_answer: TextView
    }
}
