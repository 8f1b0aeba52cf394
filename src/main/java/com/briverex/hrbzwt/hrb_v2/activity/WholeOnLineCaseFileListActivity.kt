/*
 * Lists the attachments that WholeNetworkCaseActivity passes in the "data" extra. Tapping a file
 * asks for confirmation before FileUtils.downLoadFile fetches its URL, and an empty list shows a
 * message whose button closes the screen.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.hrb_v2.adapter.WholeOnLineCaseFileListAdapter
import com.briverex.hrbzwt.hrb_v2.model.WholeOnLineCaseFileListModel
import com.briverex.hrbzwt.util.AlertUtil
import com.briverex.hrbzwt.util.FileUtils

import java.io.Serializable

import nsu.edu.com.library.SwipeBackActivity

class WholeOnLineCaseFileListActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whole_on_line_case_file_list)
        this.findViewById<ImageView>(R.id.iv_back_kt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        this.findViewById<TextView>(R.id.tv_title).setText("全网案例")

        if (intent != null) {


            // The extra is read as Serializable and then treated as a List, so the sender must put
            // a list under "data".
            val dataList = intent.getSerializableExtra("data") as Serializable
            if ((dataList as List<*>).size > 0) {
                // The element type is unchecked; it holds only because the sender builds the list
                // with a WholeOnLineCaseFileListModel TypeToken.
                this@WholeOnLineCaseFileListActivity.findViewById<ListView>(R.id.listView).adapter = WholeOnLineCaseFileListAdapter(this@WholeOnLineCaseFileListActivity, dataList as List<WholeOnLineCaseFileListModel>, object : WholeOnLineCaseFileListAdapter.OnItemFileClickedListener {
                    override fun onItemFileClicked(fileUrl: String) {
                        // The first listener starts the download of fileUrl; the second is empty,
                        // so declining does nothing beyond what AlertUtil does with the dialog.
                        AlertUtil.showCustomAlert(this@WholeOnLineCaseFileListActivity
                                , "确定"
                                , "取消", "即将开始下载附件"
                                , DialogInterface.OnClickListener { dialog, which -> FileUtils.downLoadFile(this@WholeOnLineCaseFileListActivity, fileUrl) }

                                , DialogInterface.OnClickListener({ dialog, which ->

                        }))
                    }

                })
            } else {
                // With no attachments, the alert's button finishes this activity and returns to
                // the case list.
                AlertUtil.showMsgAlert(this@WholeOnLineCaseFileListActivity, "暂时没有相关附件数据", DialogInterface.OnClickListener { dialog, which -> finish() })
            }
        }

    }
}
