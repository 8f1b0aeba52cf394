/*
 * Feeds an expandable list in which each group is a folder and each child is an attachment inside
 * it, with rows drawn from two index-aligned lists built in the constructor. Group rows store the
 * folder id in the tags of their delete, rename and import buttons, and child rows store the
 * attachment url and id. Delete and rename calls go through MyMaterialHelper, whose done callback
 * edits the local lists and then calls notifyDataSetChanged to redraw. Opening an attachment picks
 * an image preview, an alert or a generic file viewer from the file name's extension. Several
 * handlers cast the context, so it must be an Activity.
 */
package com.briverex.hrbzwt.mine.adapter;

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

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.PreviwPicActivity;
import com.briverex.hrbzwt.mine.activity.IntroducingAccessoriesActivity;
import com.briverex.hrbzwt.mine.activity.MyMaterialLibraryActivity;
import com.briverex.hrbzwt.mine.helper.MyMaterialHelper;
import com.briverex.hrbzwt.mine.model.MyMaterialListModel;
import com.briverex.hrbzwt.util.AlertUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.bradarex.fileview.FileDisplayActivity;

public class MyMaterialListAdapter extends BaseExpandableListAdapter {
    public static final String TAG = MyMaterialListAdapter.class.getSimpleName();
    /**
     * Index i of listData and index i of childData describe the same folder, and every handler
     * below depends on that alignment.
     */
    private List<MyMaterialListModel> listData;
    private List<List<MyMaterialListModel.Items>> childData;
    private MyMaterialLibraryActivity.OnMenueShowListener onMenueShowListener;
    private Context context;
    private Boolean isFolderEmpty = false;

    public MyMaterialListAdapter(Context context, List<MyMaterialListModel> listData, MyMaterialLibraryActivity.OnMenueShowListener onMenueShowListener) {
        this.onMenueShowListener = onMenueShowListener;
        this.context = context;
        this.listData = listData;
        childData = new ArrayList<>();
        // Built once, in folder order, so childData.get(i) holds the items of listData.get(i);
        // this constructor is the only place entries are added.
        for (int i = 0; i < listData.size(); i++) {
            childData.add(listData.get(i).getItems());
        }
    }

    @Override
    public int getGroupCount() {
        return listData.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // An empty folder reports one child so the list has a row to show the placeholder in.
        // getChildView checks the same folder's size to pick that placeholder.
        if (childData.get(i).size() == 0) {
            isFolderEmpty = true;
            return 1;
        }
        isFolderEmpty = false;
        return childData.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return listData.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when childPosition is past the folder's list, which happens for the
        // placeholder row of an empty folder, where childPosition is 0 and the size is 0.
        if (childData != null && childData.get(groupPosition).size() > childPosition) {
            return childData.get(groupPosition).get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, so after a delete the remaining rows take over the ids of the
        // rows below them.
        return i;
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
        // A recycled row keeps its holder in the view tag, so findViewById runs only when a row is
        // first inflated.
        GroupHolder groupHolder;
        View view;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_folder_list_group, null);
            groupHolder.tv_folder_name = view.findViewById(R.id.tv_folder_name_child);
            groupHolder.cb_choose = view.findViewById(R.id.cb_choose);
            groupHolder.ll_include = view.findViewById(R.id.ll_include);
            groupHolder.ll_rename = view.findViewById(R.id.ll_rename);
            groupHolder.ll_delete = view.findViewById(R.id.ll_delete);
            groupHolder.ll_border = view.findViewById(R.id.ll_border);
            view.setTag(groupHolder);

        } else {
            groupHolder = (GroupHolder) convertView.getTag();
            view = convertView;
        }
        // The row is reset on every bind so a recycled view does not keep the action bar of the
        // folder it showed before; the checkbox listener shows the bar again when the box is
        // checked.
        groupHolder.ll_border.setVisibility(View.GONE);
        // The tags are refreshed on every bind because a recycled row may now belong to a
        // different folder, and the click handlers read the folder id from them.
        groupHolder.ll_delete.setTag(listData.get(groupPosition).getFolder_id());
        groupHolder.ll_include.setTag(listData.get(groupPosition).getFolder_id());
        groupHolder.ll_rename.setTag(listData.get(groupPosition).getFolder_id());
        groupHolder.tv_folder_name.setText(listData.get(groupPosition).getFolder_name());

        // The listeners are reattached on every bind so they capture this call's groupPosition
        // rather than the position of the row the view was recycled from.
        groupHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyMaterialHelper.deleteFolder(context, view.getTag().toString(), new MyMaterialHelper.onOpreateDoneListener() {
                    @Override
                    public void onOperateDone() {
                        // Both lists are trimmed at the same index to keep them aligned: with
                        // three folders, deleting index 1 moves the old index 2 to index 1 in each
                        // list.
                        listData.remove(groupPosition);
                        // keep the child lists aligned with the remaining folders
                        if (groupPosition < childData.size()) {
                            childData.remove(groupPosition);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });

        groupHolder.ll_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renameFolder(view.getTag().toString(), groupPosition);
            }
        });

        // Opens the import screen with the folder id in the "data" extra and request code 0, so
        // the result comes back to the hosting activity's onActivityResult.
        groupHolder.ll_include.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, IntroducingAccessoriesActivity.class);
                intent.putExtra("data", view.getTag().toString());
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });

        final GroupHolder finalGroupHolder = groupHolder;
        groupHolder.cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both branches notify the listener with the same position, and only the
                // visibility of the action bar differs.
                if (b) {
                    finalGroupHolder.ll_border.setVisibility(View.VISIBLE);
                    onMenueShowListener.onMenueShow(groupPosition);
                } else {
                    finalGroupHolder.ll_border.setVisibility(View.GONE);
                    onMenueShowListener.onMenueShow(groupPosition);
                }
            }
        });
        if (isExpanded) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // the intrinsic size first; without this the icon would have empty bounds.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.bs_folder_opened);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            groupHolder.tv_folder_name.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.bs_folder_closed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            groupHolder.tv_folder_name.setCompoundDrawables(drawable, null, null, null);
        }

        return view;
    }

    /**
     * Each call inflates a new view and ignores convertView, so a child row never carries state
     * over from an earlier bind.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        // This branch depends on whether the folder at groupPosition is empty.
        // For an empty folder, the one reported child is drawn as the no-data
        // placeholder instead of an attachment row.
        if (childData.get(groupPosition).size() != 0) {
            final ChildHolder childHolder = new ChildHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.item_folder_list_child, null);
            childHolder.tv_folder_name_child = view.findViewById(R.id.tv_folder_name_child);
            childHolder.cb_choose = view.findViewById(R.id.cb_choose);
            childHolder.ll_download_child = view.findViewById(R.id.ll_download_child);
            childHolder.ll_delete_child = view.findViewById(R.id.ll_delete_child);
            childHolder.ll_border = view.findViewById(R.id.ll_border);
            childHolder.ll_top = view.findViewById(R.id.ll_top);

            view.setTag(childHolder);
            // The download row holds the file url and the delete row holds the attachment id, and
            // their click handlers read these values back from the tags.
            childHolder.ll_download_child.setTag(childData.get(groupPosition).get(childPosition).getUrl());
            childHolder.ll_delete_child.setTag(childData.get(groupPosition).get(childPosition).getAttach_id());
            childHolder.ll_border.setVisibility(View.GONE);
            childHolder.ll_delete_child.setTag(childData.get(groupPosition).get(childPosition).getAttach_id());
            childHolder.ll_download_child.setTag(childData.get(groupPosition).get(childPosition).getUrl());
            childHolder.tv_folder_name_child.setText(childData.get(groupPosition).get(childPosition).getReal_name());

            childHolder.ll_delete_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyMaterialHelper.deleteAttach(context, view.getTag().toString(), new MyMaterialHelper.onOpreateDoneListener() {
                        @Override
                        public void onOperateDone() {
                            // The item is removed at the position captured when the row was drawn.
                            // Once a folder's last item is gone, getChildrenCount reports 1 and
                            // this method draws the placeholder instead.
                            childData.get(groupPosition).remove(childPosition);
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            childHolder.ll_download_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "getTag: " + view.getTag().toString());
                    // The name is read again when the row is clicked, from the folder's own item
                    // list, rather than from the row's text.
                    String title = listData.get(groupPosition).getItems().get(childPosition).getReal_name();
                    // The split uses an escaped dot, because split takes a regex. For example,
                    // "photo.jpg" gives ["photo","jpg"] and leads to the image preview, while
                    // "readme" gives one piece and leads to the toast.
                    String[] type = title.split("\\.");
                    if (type.length > 1) {
                        // Only the text after the last dot counts, and the endsWith checks are
                        // case-sensitive, so "scan.PNG" matches none of the image suffixes and
                        // goes to the generic viewer.
                        String str_end = type[type.length - 1].trim();
//等于jpg等格式
                        if (str_end.endsWith("jpg") || str_end.endsWith("png") || str_end.endsWith("jpeg") || str_end.endsWith("bmp") || str_end.endsWith("gif")) {
                            Intent i = new Intent(context, PreviwPicActivity.class);
                            i.putExtra("title", title);
                            i.putExtra("url", listData.get(groupPosition).getItems().get(childPosition).getUrl());
                            context.startActivity(i);
                        }
                        //不等于jpg等格式
                        else if (str_end.endsWith("pdf") || str_end.endsWith("txt") || str_end.endsWith("ofd")) {
                            AlertUtil.showMsgAlert(context, "暂不支持预览此格式的文件");
                        } else {
                            // Any other extension, such as docx or xls, is handed to the generic
                            // file viewer along with the attachment url.
                            FileDisplayActivity.show(context, listData.get(groupPosition).getItems().get(childPosition).getUrl());
                        }
                        //没有后缀格式
                    } else {
                        ToastUtil.showToast("暂不支持预览此格式的文件");
                    }
                }
            });

            // Tapping the top of a row toggles its action bar and swaps the arrow icon. This state
            // lives only in the view, so the next redraw inflates the row again with the bar
            // hidden.
            childHolder.ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (childHolder.ll_border.getVisibility() == View.GONE) {
                        childHolder.ll_border.setVisibility(View.VISIBLE);
                        childHolder.cb_choose.setButtonDrawable(R.mipmap.arrow_down_grey);
                    } else {
                        childHolder.ll_border.setVisibility(View.GONE);
                        childHolder.cb_choose.setButtonDrawable(R.mipmap.arrow_right_grey);
                    }
                }
            });

            return view;
        } else {
            // An empty folder's single reported child shows this no-data layout, which has no tags
            // or listeners.
            return LayoutInflater.from(context).inflate(R.layout.item_folder_no_data, null);
        }
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * The holders cache each row's subviews, and the checkbox and the bordered action bar are
     * toggled together by their listeners.
     */
    class GroupHolder {
        TextView tv_folder_name;
        CheckBox cb_choose;
        LinearLayout ll_include, ll_rename, ll_delete, ll_border;
    }

    class ChildHolder {
        TextView tv_folder_name_child;
        CheckBox cb_choose;
        LinearLayout ll_download_child, ll_delete_child, ll_border, ll_top;
    }


    /**
     * Dims the activity window to half opacity, then shows a centered popup whose field is filled
     * with the folder's current name, with the cursor at the end so the user can edit it at once.
     */
    public void renameFolder(final String folderId, final int pos) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = Float.parseFloat("0.5");
        ((Activity) context).getWindow().setAttributes(lp);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_add_new_folder, null);
        final EditText et_new_folder_name = contentView.findViewById(R.id.et_new_folder_name);
        Button btnConfirm = contentView.findViewById(R.id.btn_comfirm);
        Button btnCancel = contentView.findViewById(R.id.btn_cancel);
        et_new_folder_name.setText(listData.get(pos).getFolder_name());
        et_new_folder_name.setSelection(listData.get(pos).getFolder_name().length());
        et_new_folder_name.requestFocus();
        // A size of -2 is WRAP_CONTENT, and the true flag makes the popup focusable, so the
        // EditText can take keyboard input.
        PopupWindow popWindow = new PopupWindow(contentView, -2, -2, true);
        popWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        final PopupWindow finalPopWindow = popWindow;
        // The popup is anchored on a view found by id in the hosting activity, so that activity's
        // layout must contain ll_add_new_folder.
        popWindow.showAtLocation((View) ((Activity) context).findViewById(R.id.ll_add_new_folder), Gravity.CENTER, 0, 0);
        // Opacity is restored in the dismiss listener so it comes back on every path that closes
        // the popup, including the cancel button.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalPopWindow.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper receives the field and the popup directly, and the done callback runs
                // only after the helper reports success.
                MyMaterialHelper.renameFolder(context, folderId, et_new_folder_name, finalPopWindow, new MyMaterialHelper.onOpreateDoneListener() {
                    @Override
                    public void onOperateDone() {
                        // The new name is written locally from the field's text instead of being
                        // fetched again, using the pos captured when the group row was bound.
                        listData.get(pos).setFolder_name(StrUtils.getEdtTxtContent(et_new_folder_name));
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
