/*
 * Lists process records in a RecyclerView and lets the user import chosen attachments from one
 * record into a folder. Each row's button opens a centred popup with one checkbox per attachment
 * of that row. Confirming collects the checked attachment ids and sends them with folderId to the
 * import endpoint. While the popup is up, the host activity's window is dimmed to half opacity,
 * and the dismiss listener restores full opacity. The context passed in must be an Activity that
 * contains a view with id recycler, because the popup is shown on it.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.model.IntroducingAccessoriesModel;
import com.briverex.hrbzwt.mine.model.IntroducingMaterialModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IntroducingAccessoriesAdapter extends RecyclerView.Adapter<IntroducingAccessoriesAdapter.MyHolder> {

    private Context context;
    private List<IntroducingAccessoriesModel> listData;
    /**
     * Target folder id given at construction; every import started from this adapter goes to this
     * one folder.
     */
    private String folderId;
    public static final String TAG = IntroducingAccessoriesAdapter.class.getSimpleName();

    public IntroducingAccessoriesAdapter(List<IntroducingAccessoriesModel> listData, Context context, String folderId) {
        this.listData = listData;
        this.context = context;
        this.folderId = folderId;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_introducing_accessories, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tv_name.setText(listData.get(position).getProcessName());
        holder.tv_num.setText(listData.get(position).getRunnumber());
        holder.tv_date.setText(listData.get(position).getStartTime());
        // position is captured when the row is bound, and the click reads that item's attachment
        // list.
        holder.btn_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createNewFolder(context, listData.get(position).getItems());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_num;
        private TextView tv_date;
        private Button btn_choose;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            btn_choose = (Button) itemView.findViewById(R.id.btn_choose);
        }
    }

    /**
     * Builds and shows the selection popup. The checkboxes are added to ll_container in data
     * order, which lets the confirm handler map child i back to data.get(i).
     */
    private void createNewFolder(final Context context, final List<IntroducingAccessoriesModel.Item> data) {
        final Activity activity = ((Activity) context);
        // Dims the activity window to alpha 0.5; the dismiss listener below sets it back to 1.
        WindowManager.LayoutParams lp1 = activity.getWindow().getAttributes();
        String setBgAlpha = "0.5";
        lp1.alpha = Float.parseFloat(setBgAlpha);
        activity.getWindow().setAttributes(lp1);
        View vPopWindow = LayoutInflater.from(context).inflate(R.layout.pop_introducing_accessories, null, false);
        final LinearLayout ll_container = (LinearLayout) vPopWindow.findViewById(R.id.ll_container);
        ll_container.removeAllViews();
        final Button btn_comfirm = (Button) vPopWindow.findViewById(R.id.btn_comfirm);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 5, 5, 0);
        for (int i = 0; i < data.size(); i++) {
            CheckBox rb = new CheckBox(context);
            rb.setLayoutParams(params);
            rb.setText(data.get(i).getReal_name());
            rb.setButtonDrawable(R.drawable.selector_radiobutton_orange);
            rb.setPadding(15, 0, 0, 0);
            ll_container.addView(rb);
        }
        // The last argument makes the popup focusable so it receives input.
        final PopupWindow window = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // The activity must contain R.id.recycler for the popup to be shown, centred on screen.
        window.showAtLocation((View) activity.findViewById(R.id.recycler), Gravity.CENTER, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 当popupwindow消失的时候，将activity的alpha重置为1
                WindowManager.LayoutParams lp1 = ((Activity) context).getWindow().getAttributes();
                lp1.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp1);
            }
        });//窗体关闭，屏幕恢复全亮
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String attach_ids = "";
                // Builds a comma-terminated id list, e.g. checked ids 7 and 9 give "7,9,".
                for (int i = 0; i < ll_container.getChildCount(); i++) {
                    CheckBox rb = (CheckBox) ll_container.getChildAt(i);
                    if (rb.isChecked()) {
                        attach_ids += data.get(i).getAttach_id() + ",";
                    }
                }
                // Any checked id makes the string at least two characters ("x,"), so length > 1
                // means at least one box was ticked.
                if (attach_ids.length() > 1) {
                    importAttachments(folderId, attach_ids, window);
                } else {
                    ToastUtil.showToast("请选择要引入的附件");
                }
            }
        });
    }

    /**
     * Sends the chosen ids as a GET with app key, access token and folder id. A nonzero error_code
     * shows the server message and keeps the popup open for another try. Success and network
     * errors both dismiss it, closing the loading dialog first.
     */
    private void importAttachments(String folderId, String attach_ids, final PopupWindow window) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("access_token", U.access_token, new boolean[0]);
        params.put("folder_id", folderId, new boolean[0]);
        Log.i(TAG, "attachs: " + attach_ids.substring(0, attach_ids.length() - 1));
        // Drops the trailing comma, so "7,9," is sent as "7,9". attach_ids must be non-empty,
        // which the caller's length check ensures.
        params.put("attachs", attach_ids.substring(0, attach_ids.length() - 1), new boolean[0]);
        U.showLoadingDialog(context);
        HttpUtil.httpGet("/v2/attachs/import", params, new JsonCallback<BaseModel<List<IntroducingMaterialModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                window.dismiss();
            }

            @Override
            public void onSuccess(BaseModel<List<IntroducingMaterialModel>> listBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                if (listBaseModel.error_code != 0) {
                    ToastUtil.showToast(listBaseModel.error_msg);
                } else {
                    ToastUtil.showToast("引入成功！");
                    window.dismiss();
                }
            }
        });
    }

}
