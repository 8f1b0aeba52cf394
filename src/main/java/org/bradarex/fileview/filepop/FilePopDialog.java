/*
 * Shows the shared file list in a nearly full-screen dialog; tapping an entry dismisses the dialog
 * and opens that entry's URL in FileDisplayActivity. The list is read from ConstantString.filelist
 * in onCreate, so it must be set before the dialog is first shown. If the list is null, no adapter
 * is set and the list area stays empty.
 */
package org.bradarex.fileview.filepop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.bradarex.apprtc.R;
import org.bradarex.apprtc.helper.ConstantString;
import org.bradarex.apprtc.model.UrlModel;
import org.bradarex.fileview.FileDisplayActivity;

public class FilePopDialog extends Dialog {

    private FilePopAdapter adapter;
    private RecyclerView recyclerView;
    private Context mContext;

    public FilePopDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_file_list);

        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080x1920 display gives a 980x1820 dialog.
        p.width = d.getWidth() - 100; // 宽度设置为屏幕宽度减100
        p.height = d.getHeight()-100;
        getWindow().setAttributes(p); // 设置生效

        ImageView iv_back = findViewById(R.id.head_back_iv);
        TextView tv_title = findViewById(R.id.comm_head_title);
        recyclerView = findViewById(R.id.recycler);

        iv_back.setVisibility(View.GONE);
        tv_title.setText("文件列表");
        if (ConstantString.filelist!=null) {
            adapter = new FilePopAdapter(mContext, ConstantString.filelist);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new FilePopAdapter.OnChildItemClickListener() {
                @Override
                public void onChildItemClicked(RecyclerView parent, View v, int position, UrlModel data) {
                    // The dialog is closed first, then the viewer is started with the context that
                    // created the dialog.
                    dismiss();
                    FileDisplayActivity.show(mContext,data.getUrl());
                }
            });
        }
    }

}
