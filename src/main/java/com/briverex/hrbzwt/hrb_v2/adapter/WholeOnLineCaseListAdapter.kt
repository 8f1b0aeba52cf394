/*
 * Lists case items by processName through SelectNameAdapter, and turns a tap on a row into a call
 * on the listener with that item's processKey.
 */
package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.briverex.hrbzwt.hrb_v2.model.WholeNetworkCaseModel

/**
 * 全网案例：每行一个事项，点击后把它的 processKey 交给监听器。
 */
class WholeOnLineCaseListAdapter(context: Context, listData: List<WholeNetworkCaseModel>,
                                 val listener: OnWholeOneLineCaseListItemClickListener) :
        SelectNameAdapter<WholeNetworkCaseModel>(context, listData, { it.processName }) {

    interface OnWholeOneLineCaseListItemClickListener {
        fun onWholeOneLineCaseListItemClick(processKey: String)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The superclass builds or recycles the row; the click handler is reattached each time so
        // it always carries the current position.
        val view = super.getView(position, convertView, parent)
        view.setOnClickListener { listener.onWholeOneLineCaseListItemClick(listData[position].processKey) }
        return view
    }
}
