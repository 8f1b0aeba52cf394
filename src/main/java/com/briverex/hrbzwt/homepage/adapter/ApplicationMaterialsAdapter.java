/*
 * Lists the required materials of a service item in a ListView and lets the user download a blank
 * form or a sample form for each one. getView fills a recycled row from the AnnexListBean at that
 * position and wires the two download buttons to downLoadFile. downLoadFile streams the file with
 * OkGo into the hrbFiles folder on external storage while a progress dialog tracks it. On success
 * a dialog offers to open the file, choosing an image preview, a toast or FileDisplayActivity by
 * the path's extension.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.PreviwPicActivity;
import com.briverex.hrbzwt.homepage.model.TransactionModel;
import com.briverex.hrbzwt.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.bradarex.fileview.FileDisplayActivity;

/**
 * 事项材料
 */
public class ApplicationMaterialsAdapter extends BaseAdapter {

    private List<TransactionModel.AnnexListBean> list = new ArrayList<>();
    private Context context;

    /**
     * Keeps the given list itself rather than a copy, so a null list makes getCount throw.
     */
    public ApplicationMaterialsAdapter(Context context, List<TransactionModel.AnnexListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps in a new list and redraws; later addDataSource calls append to this new list object.
     */
    public void onRefreshDataSource(List<TransactionModel.AnnexListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends each item in order onto the list last passed in, so the caller's list grows too;
     * duplicates are kept.
     */
    public void addDataSource(List<TransactionModel.AnnexListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i));
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when items are added or the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyHolder holder;
        // Views are inflated and looked up only for a fresh row; recycled rows reuse the holder
        // stored in the tag, so every bind below must reset each field an earlier bind may have
        // changed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_application_materials, null);
            holder = new MyHolder();
            holder.tvSerialNumber = convertView.findViewById(R.id.tv_serial_number);
            holder.tvMaterialName = convertView.findViewById(R.id.tv_material_name);
            holder.tvEssentialRequire = convertView.findViewById(R.id.tv_essential_require);
            holder.tvMaterialDescription = convertView.findViewById(R.id.tv_material_description);
            holder.tvMaterialBasis = convertView.findViewById(R.id.tv_material_basis);
            holder.tvMaterialForm = convertView.findViewById(R.id.tv_material_form);
            holder.tvMaterialSource = convertView.findViewById(R.id.tv_material_source);
            holder.tvCopies = convertView.findViewById(R.id.tv_copies);
            holder.tv_kb_download = convertView.findViewById(R.id.tv_kb_download);
            holder.tv_yb_download = convertView.findViewById(R.id.tv_yb_download);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        // Numbering is one-based: position 0 shows "1".
        holder.tvSerialNumber.setText((position + 1) + "");//序号
        holder.tvMaterialName.setText(list.get(position).getMaterial_name());//材料名称
        holder.tvEssentialRequire.setText(list.get(position).getMust_upload_flag());//是否必须提供
        holder.tvMaterialBasis.setText(list.get(position).getMaterial_basic());//材料依据
        // Putting the constant first makes a null flag behave like any unknown code and show "无";
        // only "1" and "2" select paper or electronic.
        if ("1".equals(list.get(position).getOriginal_flie_flag())) {//材料形式
            holder.tvMaterialForm.setText("纸质");
        } else if ("2".equals(list.get(position).getOriginal_flie_flag())) {
            holder.tvMaterialForm.setText("电子");
        } else {
            holder.tvMaterialForm.setText("无");
        }
        holder.tvMaterialSource.setText(list.get(position).getMaterial_source());//材料来源
        // getFile_num is concatenated with the unit, so 2 shows "2份" and a null shows "null份".
        holder.tvCopies.setText(list.get(position).getFile_num() + "份");//份数

        //空表
        if (list.get(position).getAttachUrl0().equals("")) {
            // The button is hidden when getAttachUrl0 is empty; that value must not be null, since
            // equals is called on it.
            holder.tv_kb_download.setVisibility(View.GONE);
        } else {
            holder.tv_kb_download.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, so it captures this row's position; the item is
            // read again at click time and its blank-form URL and name are downloaded.
            holder.tv_kb_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("123***", "空表地址: " + list.get(position).getKbUrl());

                    downLoadFile(list.get(position).getKbUrl(), list.get(position).getKbName());
                }
            });
        }
        //样表
        if (list.get(position).getAttachUrl1().equals("")) {
            // The button is hidden when getAttachUrl1 is empty; that value must not be null, since
            // equals is called on it.
            holder.tv_yb_download.setVisibility(View.GONE);
        } else {
            holder.tv_yb_download.setVisibility(View.VISIBLE);
            // Same per-bind listener as the blank form, but it downloads the sample form's URL and
            // name.
            holder.tv_yb_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("123***", "样表地址: " + list.get(position).getYbUrl());
                    downLoadFile(list.get(position).getYbUrl(), list.get(position).getYbName());
                }
            });
        }

        return convertView;
    }

    /**
     * Shared across downloads: each call replaces it, and the callbacks below reach the dialog
     * through this field rather than through a local variable.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds a horizontal progress dialog, then starts an asynchronous GET whose FileCallback
     * writes the body to the hrbFiles folder under external storage as the given name. The dialog
     * is shown in onBefore, advanced in downloadProgress and dismissed in onSuccess or onError.
     */
    private void downLoadFile(String url, String name) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载……");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条风格
         progressDialog.setCanceledOnTouchOutside(false);//设置点击屏幕进度条不会消失
         OkGo.get(url).cacheMode(CacheMode.DEFAULT).execute(new FileCallback(Environment.getExternalStorageDirectory().getPath() + "/hrbFiles", name) {
            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // progress is treated as a fraction scaled onto a 0–100 bar: 0.42 becomes 42.
                progressDialog.setMax(100);
                 progressDialog.setProgress((int) (progress * 100));
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onBefore(BaseRequest request) {
                 progressDialog.show();
                super.onBefore(request);
            }

            @Override
            public void onSuccess(final File file, Call call, Response response) {
                 progressDialog.dismiss();
                new AlertDialog.Builder(context)
                        .setMessage("下载成功，文件保存在手机文件管理器的 hrbFiles 文件夹中")
                        .setNegativeButton("确定", null)
                        .setPositiveButton("查看", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The extension checks use contains rather than endsWith, so a
                                // path like a.pdf.doc takes the pdf branch and a.jpg.zip opens as
                                // an image.
                                String filePath = file.getPath();
                                if (filePath.contains(".jpg") || filePath.contains(".png") || filePath.contains(".jpeg")
                                        || filePath.contains(".bmp") || filePath.contains(".gif")) {
                                    Intent intent = new Intent(context, PreviwPicActivity.class);
                                    intent.putExtra("title", "");
                                    intent.putExtra("url", filePath);
                                    context.startActivity(intent);
                                } else if (filePath.contains(".pdf") || filePath.contains(".txt") || filePath.contains(".ofd")) {
                                    ToastUtil.showToast("暂不支持预览此格式的文件");
                                    return;
                                } else {
                                    // Any other non-empty path is handed to FileDisplayActivity,
                                    // while an empty path gets a toast instead.
                                    if (!"".equals(filePath)) {
                                        FileDisplayActivity.show(context, filePath);
                                    } else {
                                        ToastUtil.showToast("暂时无法查看附件");
                                    }
                                }
                            }
                        })
                        .show();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the dialog is closed before the toast, so no progress dialog stays on
                // screen.
                progressDialog.dismiss();
                ToastUtil.showToast("下载失败");
            }
        });


    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    class MyHolder {
        private TextView tvSerialNumber;
        private TextView tvMaterialName;
        private TextView tvEssentialRequire;
        private TextView tvMaterialDescription;
        private TextView tvMaterialForm;
        private TextView tvMaterialBasis;
        private TextView tvMaterialSource;
        private TextView tvCopies;
        private LinearLayout ll_download;
        private TextView tv_kb_download;
        private TextView tv_yb_download;
    }
}
