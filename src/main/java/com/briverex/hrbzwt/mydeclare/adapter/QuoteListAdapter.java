/*
 * Backs an expandable list in which each group is a folder and each child is one attachment in
 * that folder. The constructors copy every folder's item list into childData, so folders and their
 * attachments are looked up by the same group position. Group rows let the user delete, rename or
 * add to a folder, each keyed by a folder id kept in the view's tag. Child rows preview an
 * attachment by its extension or quote it to the server with insId and menu_id. The context is
 * cast to Activity on several paths, so it must be one.
 */
package com.briverex.hrbzwt.mydeclare.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.PreviwPicActivity;
import com.briverex.hrbzwt.mine.activity.IntroducingAccessoriesActivity;
import com.briverex.hrbzwt.mine.helper.MyMaterialHelper;
import com.briverex.hrbzwt.mine.model.MyMaterialListModel;
import com.briverex.hrbzwt.mydeclare.activity.QuoteLibraryActivity;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.bradarex.fileview.FileDisplayActivity;
import org.json.JSONObject;

public class QuoteListAdapter extends BaseExpandableListAdapter {
    public static final String TAG = QuoteListAdapter.class.getSimpleName();
    /**
     * listData and childData are parallel: childData.get(i) is the item list of listData.get(i),
     * so any removal must drop the same index from both lists to keep them aligned.
     */
    private List<MyMaterialListModel> listData;
    private List<List<MyMaterialListModel.Items>> childData;
    private Context context;
    /**
     * Told about every check change on a group row, with that group's position.
     */
    private QuoteLibraryActivity.OnMenueShowListener onMenueShowListener;
    private Boolean isFolderEmpty = false;
    /**
     * Both identifiers stay empty when the three-argument constructor is used, and quoteAttch then
     * sends empty strings for them.
     */
    private String insId = "";//办事标识
    private String menu_id = "";//业务标识

    /**
     * Fills childData with one item list per folder, in folder order, so childData.get(i) belongs
     * to listData.get(i).
     */
    public QuoteListAdapter(Context context, List<MyMaterialListModel> listData, QuoteLibraryActivity.OnMenueShowListener onMenueShowListener) {
        this.onMenueShowListener = onMenueShowListener;
        this.context = context;
        this.listData = listData;
        childData = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            childData.add(listData.get(i).getItems());
        }
    }

    /**
     * Same setup as the other constructor, and it also keeps the two identifiers that every quote
     * request sends.
     */
    public QuoteListAdapter(Context context, List<MyMaterialListModel> listData, QuoteLibraryActivity.OnMenueShowListener onMenueShowListener, String insId, String menu_id) {
        this.context = context;
        this.listData = listData;
        this.onMenueShowListener = onMenueShowListener;
        this.insId = insId;
        this.menu_id = menu_id;
        childData = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            childData.add(listData.get(i).getItems());
        }
    }

    @Override
    public int getGroupCount() {
        // One group per folder, in list order.
        return listData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty group still reports one child so a placeholder row can be shown. The flag is
        // shared across groups, so getChildView checks the group's own children instead.
        if (childData.get(groupPosition).size() == 0) {
            isFolderEmpty = true;
            return 1;
        } else {
            isFolderEmpty = false;
            return childData.get(groupPosition).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For an empty folder getChildrenCount reports one placeholder child, and position 0 is
        // not below size 0, so this returns null for that row.
        if (childData != null && childData.get(groupPosition).size() > childPosition) {
            return childData.get(groupPosition).get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups, for example child 0 of every
        // folder has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The group row is reused through the GroupHolder kept in the view tag, so only a new view
        // is inflated and looked up.
        final GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_folder_list_group_quote, null);
            groupHolder.tv_folder_name = (TextView) convertView.findViewById(R.id.tv_folder_name_child);
            groupHolder.cb_choose = (CheckBox) convertView.findViewById(R.id.cb_choose);
            groupHolder.ll_include = (LinearLayout) convertView.findViewById(R.id.ll_include);
            groupHolder.ll_rename = (LinearLayout) convertView.findViewById(R.id.ll_rename);
            groupHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            groupHolder.ll_border = (LinearLayout) convertView.findViewById(R.id.ll_border);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // The action border is hidden on every bind, so a reused row does not keep a menu that was
        // open for another folder.
        groupHolder.ll_border.setVisibility(View.GONE);
        // The folder id goes into the tag of each action view, and the click handlers read it back
        // from the clicked view.
        groupHolder.ll_delete.setTag(listData.get(groupPosition).getFolder_id());
        groupHolder.ll_include.setTag(listData.get(groupPosition).getFolder_id());
        groupHolder.ll_rename.setTag(listData.get(groupPosition).getFolder_id());
        groupHolder.tv_folder_name.setText(listData.get(groupPosition).getFolder_name());

        groupHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String id = v.getTag().toString();
                // The local lists change only after the helper reports that the delete is done.
                // Both lists lose the same index, and notifyDataSetChanged then rebinds every row,
                // so positions shift down.
                MyMaterialHelper.deleteFolder(context, id, new MyMaterialHelper.onOpreateDoneListener() {
                    @Override
                    public void onOperateDone() {
                        listData.remove(groupPosition);
                        childData.remove(groupPosition);
                        notifyDataSetChanged();
                    }
                });
            }
        });

        groupHolder.ll_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = v.getTag().toString();
                renameFolder(id, groupPosition);
            }
        });
        groupHolder.ll_include.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IntroducingAccessoriesActivity.class);
                // The folder id is passed as the "data" extra. Request code 0 means the result
                // comes back to the host activity's onActivityResult, not to this adapter.
                intent.putExtra("data", v.getTag().toString());
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });

        // A new listener replaces the old one on each bind, so a reused row reports its current
        // position. Both branches call onMenueShow alike, and only the border visibility depends
        // on the checked state.
        groupHolder.cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupHolder.ll_border.setVisibility(View.VISIBLE);
                    onMenueShowListener.onMenueShow(groupPosition);
                } else {
                    groupHolder.ll_border.setVisibility(View.GONE);
                    onMenueShowListener.onMenueShow(groupPosition);
                }
            }
        });
        // The folder icon follows the expansion state. setBounds is needed because
        // setCompoundDrawables draws with the drawable's own bounds, which would otherwise be
        // empty.
        if (isExpanded) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.bs_folder_opened);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            groupHolder.tv_folder_name.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.bs_folder_closed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            groupHolder.tv_folder_name.setCompoundDrawables(drawable, null, null, null);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        // convertView is ignored and a new row is inflated on every call. ChildHolder only gives
        // the click closures their view references, so any toggled state is lost when the row is
        // rebound.
        if (childData.get(groupPosition).size() != 0) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_folder_list_child_quote, null);
            childHolder.tv_folder_name_child = (TextView) convertView.findViewById(R.id.tv_folder_name_child);
            childHolder.cb_choose = (CheckBox) convertView.findViewById(R.id.cb_choose);
            childHolder.ll_download_child = (LinearLayout) convertView.findViewById(R.id.ll_download_child);
            childHolder.ll_delete_child = (LinearLayout) convertView.findViewById(R.id.ll_delete_child);
            childHolder.ll_border = (LinearLayout) convertView.findViewById(R.id.ll_border);
            childHolder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
            convertView.setTag(childHolder);
            // The download view's tag holds the attachment URL and the delete view's tag holds its
            // attach id.
            childHolder.ll_download_child.setTag(childData.get(groupPosition).get(childPosition).getUrl());
            childHolder.ll_delete_child.setTag(childData.get(groupPosition).get(childPosition).getAttach_id());

            childHolder.ll_border.setVisibility(View.GONE);

            childHolder.ll_delete_child.setTag(childData.get(groupPosition).get(childPosition).getAttach_id());
            childHolder.ll_download_child.setTag(childData.get(groupPosition).get(childPosition).getUrl());
            childHolder.tv_folder_name_child.setText(childData.get(groupPosition).get(childPosition).getReal_name());
            // This action quotes the attachment to the current task through quoteAttch, using the
            // ids given to the constructor.
            childHolder.ll_delete_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "---insId---: " + insId);
                    Log.i(TAG, "---menu_id---: " + menu_id);
                    Log.i(TAG, "---newIds---: " + listData.get(groupPosition).getItems().get(childPosition).getAttach_id());

                    quoteAttch(insId, menu_id, listData.get(groupPosition).getItems().get(childPosition).getAttach_id());
                }
            });
            // The preview button is shown for any URL other than the empty string; a null URL
            // counts as non-empty here.
            if (!"".equals(listData.get(groupPosition).getItems().get(childPosition).getUrl())) {
                childHolder.ll_download_child.setVisibility(View.VISIBLE);
            } else {
                childHolder.ll_download_child.setVisibility(View.GONE);
            }
            childHolder.ll_download_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "getTag: " + view.getTag().toString());
                    String realName = listData.get(groupPosition).getItems().get(childPosition).getReal_name();
                    // The extension is the part after the last dot. For example "scan.page1.png"
                    // splits into three parts, s is "png", and an image preview opens. A name with
                    // no dot gives one part and goes to the final toast.
                    String[] split = realName.split("\\.");
                    if (split.length > 1) {
                        String s = split[split.length - 1];
                        if (s.endsWith("jpg") || s.endsWith("png") || s.endsWith("jpeg") || s.endsWith("bmp") || s.endsWith("gif")) {
                            Intent intent = new Intent(context, PreviwPicActivity.class);
                            intent.putExtra("title", realName);
                            intent.putExtra("url", listData.get(groupPosition).getItems().get(childPosition).getUrl());
                            context.startActivity(intent);
                        } else if (s.endsWith("pdf") || s.endsWith("txt") || s.endsWith("ofd")) {
                            ToastUtil.showToast("暂不支持预览此格式的文件");
                        } else {
                            if (!"".equals(listData.get(groupPosition).getItems().get(childPosition).getUrl())) {
                                FileDisplayActivity.show(context, listData.get(groupPosition).getItems().get(childPosition).getUrl());
                            } else {
                                ToastUtil.showToast("暂时无法查看附件");
                            }
                        }
                    } else {
                        ToastUtil.showToast("暂不支持预览此格式的文件");
                    }
                }
            });
            // Tapping the header toggles the action border and swaps the arrow icon. The open or
            // closed state lives only in the view.
            childHolder.ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childHolder.ll_border.getVisibility() == View.GONE) {
                        childHolder.ll_border.setVisibility(View.VISIBLE);
                        childHolder.cb_choose.setButtonDrawable(R.mipmap.arrow_down_grey);
                    } else {
                        childHolder.ll_border.setVisibility(View.GONE);
                        childHolder.cb_choose.setButtonDrawable(R.mipmap.arrow_right_grey);
                    }
                }
            });
            return convertView;
        } else {
            // Placeholder row for the single child that an empty folder reports.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_folder_no_data, null);
            return convertView;
        }

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView tv_folder_name;
        LinearLayout ll_include;
        LinearLayout ll_delete;
        LinearLayout ll_rename;
        LinearLayout ll_border;
        CheckBox cb_choose;
    }

    class ChildHolder {
        TextView tv_folder_name_child;
        LinearLayout ll_download_child;
        LinearLayout ll_delete_child;
        LinearLayout ll_border;
        LinearLayout ll_top;
        CheckBox cb_choose;
    }

    /**
     * Dims the activity window to half alpha and shows a centered popup filled with the current
     * folder name, with the cursor placed at its end. The popup is anchored to ll_add_new_folder,
     * so the activity layout must contain that view. Dismissing the popup restores full alpha.
     */
    public void renameFolder(final String folderId, final int pos) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = Float.parseFloat("0.5");
        ((Activity) context).getWindow().setAttributes(params);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_add_new_folder, null);
        final EditText et_new_folder_name = (EditText) view.findViewById(R.id.et_new_folder_name);
        Button btn_comfirm = (Button) view.findViewById(R.id.btn_comfirm);
        et_new_folder_name.setText(listData.get(pos).getFolder_name());
        et_new_folder_name.setSelection(listData.get(pos).getFolder_name().length());
        et_new_folder_name.requestFocus();

        // Passing true makes the popup focusable, so its EditText can receive keyboard input.
        final PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 动画效果
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 设置PopupWindow可获得焦点
        window.setFocusable(true);
        // 设置PopupWindow外部是否可触摸
        window.setOutsideTouchable(false);
        window.showAtLocation((View) ((Activity) context).findViewById(R.id.ll_add_new_folder), Gravity.CENTER, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper gets the EditText and the popup window itself. The local name is
                // updated from the field only in the done callback, and the list is then redrawn.
                MyMaterialHelper.renameFolder(context, folderId, et_new_folder_name, window, new MyMaterialHelper.onOpreateDoneListener() {
                    @Override
                    public void onOperateDone() {
                        listData.get(pos).setFolder_name(StrUtils.getEdtTxtContent(et_new_folder_name));
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Shows a loading dialog and sends the task id, menu id and attachment id as query parameters
     * of a GET request. The dialog is closed on both the error and the success path.
     */
    private void quoteAttch(final String insId, String menu_id, String newIds) {
        U.showLoadingDialog(context);
        HttpParams httpParams = new HttpParams();
        httpParams.put("insId", insId, new boolean[0]);
        httpParams.put("menu_id", menu_id, new boolean[0]);
        httpParams.put("newIds", newIds, new boolean[0]);
        httpParams.put("appkey", "YOUR_APP_KEY", new boolean[0]);

        HttpUtil.httpGet("/v2/account/getFileList", httpParams, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure only the dialog is closed and no message is shown.
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "****onSuccess****: " + s);
                U.closeLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws if either key is missing. The catch below absorbs that, so
                    // the user then sees no toast.
                    String errorCode = jsonObject.getString("error_code");
                    String errorMsg = jsonObject.getString("error_msg");
                    // A reply such as {"error_code":"0","results":{"saveResult":true}} closes the
                    // host activity. A false saveResult or a nonzero code shows error_msg instead.
                    if ("0".equals(errorCode)) {
                        // optJSONObject returns null when "results" is absent, and the getBoolean
                        // call that follows then throws into the catch.
                        JSONObject results = jsonObject.optJSONObject("results");
                        Boolean saveResult = results.getBoolean("saveResult");
                        // Finishing the activity is the only feedback the user gets that the quote
                        // succeeded.
                        if (saveResult) {
                            ((Activity) context).finish();
                        } else {
                            ToastUtil.showToast(errorMsg);
                        }
                    } else {
                        ToastUtil.showToast(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
