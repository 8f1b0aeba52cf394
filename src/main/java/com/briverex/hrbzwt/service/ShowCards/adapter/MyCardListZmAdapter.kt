/*
 * Certificate variant of MyCardListAdapter that shows the update button on every cell. Each tap
 * forwards that row's library_id to an optional DoUpdateListener.
 */
package com.briverex.hrbzwt.service.ShowCards.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import com.briverex.hrbzwt.service.ShowCards.model.MyCardsListModel

/**
 * 我的证明：证明网格，每格可“更新”该证明（按 library_id 重新认证）
 */
class MyCardListZmAdapter(context: Context, listData: MutableList<MyCardsListModel.DatasArrayBean>) : MyCardListAdapter(context, listData) {

    /**
     * Optional. Until set, taps on the button do nothing.
     */
    private var doUpdateListener: DoUpdateListener? = null

    interface DoUpdateListener {
        fun doUpdate(library_id: String)
    }

    fun setDoUpdateListener(listener: DoUpdateListener) {
        doUpdateListener = listener
    }

    override fun bindUpdate(btnUpdate: Button, position: Int) {
        btnUpdate.visibility = View.VISIBLE
        // The listener is read when tapped, not when bound, so setting it after the grid is drawn
        // still works. Position is captured per bind, so a recycled button gets a fresh handler.
        btnUpdate.setOnClickListener {
            doUpdateListener?.doUpdate(listData[position].library_id)
        }
    }
}
