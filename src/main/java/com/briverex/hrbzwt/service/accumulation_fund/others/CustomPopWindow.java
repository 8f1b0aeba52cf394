/*
 * Builds a fixed-size popup that shows a title and three head counts taken from a list of
 * LineUpDetailModel entries. The constructor inflates the layout first and stores its arguments.
 * It then fills the text views in initView before configuring the window in initPopWindow, so view
 * must exist before either runs. Creating the popup also dims the host activity's window to half
 * opacity, and nothing in this class shows the popup.
 */
package com.briverex.hrbzwt.service.accumulation_fund.others;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.accumulation_fund.model.LineUpDetailModel;
import com.briverex.hrbzwt.util.U;

import java.util.List;

public class CustomPopWindow extends PopupWindow {
    private final View view;
    private static final String TAG = "CustomPopWindow";
    private Activity context;
    private String title;
    private List<LineUpDetailModel> listData;

    public CustomPopWindow(Activity context, String title, List<LineUpDetailModel> listData) {
        super(context);
        //利用布局填充器填充布局
        view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_accumlation_fund_line_up, null);
        this.context = context;
        this.title = title;
        this.listData = listData;
        initView();
        initPopWindow();
    }

    private void initView() {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView thisWindow = view.findViewById(R.id.tv_a_3);
        TextView thWindow = view.findViewById(R.id.tv_b_3);
        TextView accountWindow = view.findViewById(R.id.tv_c_3);
        tvTitle.setText(title);
        // Each entry's type string is matched against three fixed labels, and entries with any
        // other label are skipped. A later entry with the same label overwrites the earlier count,
        // so the last duplicate wins. An empty list leaves the layout's own texts in place.
        for (int i = 0; i < listData.size(); i++) {
            switch (listData.get(i).getYwlx()) {
                case "归集业务":
                    thisWindow.setText(listData.get(i).getRenshu());
                    break;
                case "提取业务":
                    thWindow.setText(listData.get(i).getRenshu());
                    break;
                case "咨询业务":
                    accountWindow.setText(listData.get(i).getRenshu());
                    break;
            }
        }
    }

    private void initPopWindow() {
        this.setContentView(view);
        this.setWidth(U.dip2px(300f));
        this.setHeight(U.dip2px(270f));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style_down);
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);
        // Dimming happens here at construction, before the popup is shown. backgroundAlpha is
        // public, so a caller can pass 1.0f to bring the window back to full opacity.
        backgroundAlpha(context, 0.5f);
    }

    /**
     * 设置背景灰色
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Reads the activity's current window attributes, changes only alpha, and writes them
        // back, because editing lp alone does not update the window. FLAG_DIM_BEHIND is added on
        // every call and is not cleared here.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
