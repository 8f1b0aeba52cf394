/*
 * Backs an expandable list in which each group is a file category (FilesListModel) and each child
 * is a file uploaded to that category. The constructors capture each group's item list into
 * childList, which the count, child and child-view methods read; group binding and preview read
 * through listData instead. Group rows show a confirm dialog before the upload popup, which passes
 * the group's menu through the static U.menu_id, and open QuoteLibraryActivity for a result. Child
 * rows hand delete and rename to host-set listeners and choose a previewer by file extension.
 */
package com.briverex.hrbzwt.mydeclare.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.PreviwPicActivity;
import com.briverex.hrbzwt.interfaces.CustomOnClickListener;
import com.briverex.hrbzwt.mydeclare.activity.QuoteLibraryActivity;
import com.briverex.hrbzwt.mydeclare.helper.PopWindowHelper;
import com.briverex.hrbzwt.mydeclare.model.FilesListModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;

import java.util.ArrayList;
import java.util.List;

import org.bradarex.fileview.FileDisplayActivity;

public class UploadFilesListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<FilesListModel> listData;
    /**
     * Index-aligned with listData: entry i is what getItems() returned for group i when the
     * adapter was built, and nothing in this adapter rebuilds it afterwards.
     */
    private List<List<FilesListModel.Items>> childList;
    /**
     * Must be set before any delete button is tapped, since the delete handler calls it without a
     * null check.
     */
    private DeleteFileListener deleteFileListener;
    /**
     * Optional; rename taps do nothing while this is null.
     */
    private RenameListener renameListener;
    /**
     * Stays empty when the two-argument constructor is used, and is forwarded unchanged to
     * QuoteLibraryActivity.
     */
    private String insId="";

    public UploadFilesListAdapter(Context context, List<FilesListModel> list) {
        this.context = context;
        this.listData = list;
        childList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            childList.add(list.get(i).getItems());
        }
    }

    public UploadFilesListAdapter(Context context, List<FilesListModel> list, String insId){
        this.context = context;
        this.listData = list;
        this.insId = insId;
        childList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            childList.add(list.get(i).getItems());
        }
    }

    public void setDeleteFileListener(DeleteFileListener deleteFileListener) {
        this.deleteFileListener = deleteFileListener;
    }

    public void setRenameListener(RenameListener renameListener) {
        this.renameListener = renameListener;
    }
    @Override
    public int getGroupCount() {
        return listData.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Reads childList, so a group index at or beyond childList's size throws instead of
        // returning zero.
        return childList.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return listData.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Returns null instead of throwing when the child index is past the end of its group; the
        // group index itself must still be in range.
        if(childList != null && childList.get(i).size()>i1){
            return childList.get(i).get(i1);
        }
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Child ids are positions within their own group, so children in different groups can
        // share an id.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        View view = null;
        // Inflates and caches the views only for a new row; a recycled row reuses the holder
        // stored in its tag, so every field below must be set again on each bind.
        if (convertView == null) {
            holder = new GroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_files_list_group, parent, false);
            holder.tv_title = view.findViewById(R.id.tv_title_group);
            holder.tv_hint = view.findViewById(R.id.tv_hint_group);
            holder.tv_required = view.findViewById(R.id.tv_required);
            holder.chk_more = view.findViewById(R.id.chk_more);
            holder.chk_folder = view.findViewById(R.id.chk_folder);
            holder.ll_upload = view.findViewById(R.id.ll_upload_layout);
            holder.ll_upload_btn = view.findViewById(R.id.ll_upload_btn);
            holder.ll_yy = view.findViewById(R.id.ll_yy);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupHolder) view.getTag();
        }




        holder.tv_title.setText(listData.get(groupPosition).getName_cn());
        holder.tv_hint.setVisibility(View.GONE);
        // Set on every bind because a recycled row carries the listener of its previous group;
        // checking chk_more shows the upload area and unchecking hides it.
        holder.chk_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.ll_upload.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_upload.setVisibility(View.GONE);
                }
            }
        });
        //判断是否是必填项
        if (listData.get(groupPosition).getRequired()) {
            // INVISIBLE keeps the marker's space in the layout, whereas GONE would remove it.
            holder.tv_required.setVisibility(View.VISIBLE);
        } else {
            holder.tv_required.setVisibility(View.INVISIBLE);
        }

        if (isExpanded) {
            // chk_folder only mirrors the expansion state passed in, so its arrow follows the list
            // rather than user taps.
            holder.chk_folder.setChecked(true);
        } else {
            holder.chk_folder.setChecked(false);
        }

        holder.ll_upload_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("支持上传的文件类型:" + listData.get(groupPosition).getType())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The static U.menu_id is set before the popup opens, so anything
                                // reading it afterwards sees this group's menu; confirming on
                                // another group overwrites it.
                                U.menu_id = listData.get(groupPosition).getMenu_id();
                                new PopWindowHelper(context).showUploadPop(context);
                            }
                        })
                        .create().show();

            }
        });
        holder.ll_yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 357 identifies this result to the hosting activity; the cast below
                // requires the adapter's context to be an Activity, or the tap throws
                // ClassCastException.
                Intent intentBBB = new Intent(context, QuoteLibraryActivity.class);
                intentBBB.putExtra("insId", insId);
                intentBBB.putExtra("menu_id",listData.get(groupPosition).getMenu_id());
                ((Activity)context).startActivityForResult(intentBBB,357);

            }
        });

        // When menuids is null or empty, ll_upload keeps whatever visibility the chk_more toggle
        // or the recycled row left; only a non-empty value decides it here, by whether it contains
        // this group's menu_id.
        if (!"".equals(listData.get(groupPosition).getMenuids()) &&
                listData.get(groupPosition).getMenuids() != null) {
            if (listData.get(groupPosition).getMenuids()
                    .contains(listData.get(groupPosition).getMenu_id())) {
                holder.ll_upload.setVisibility(View.VISIBLE);
            } else {
                holder.ll_upload.setVisibility(View.GONE);
            }
        }


        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup parent) {
        ChildHolder holder;

        View view = null;
        if (convertView == null) {
            holder = new ChildHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_files_list_child, parent, false);
            holder.ll_preview_child = view.findViewById(R.id.ll_preview_child);
            holder.ll_delete_child = view.findViewById(R.id.ll_delete_child);
            holder.ll_rename_child = view.findViewById(R.id.ll_rename_child);
            holder.ll_border = view.findViewById(R.id.ll_border);
            holder.tv_title = view.findViewById(R.id.tv_title_child);
            holder.cb_choose = view.findViewById(R.id.cb_choose);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildHolder) view.getTag();
        }

        // The border starts hidden on every bind and only reappears through the cb_choose listener
        // below.
        holder.ll_border.setVisibility(View.GONE);
        holder.tv_title.setText(childList.get(groupPosition).get(childPosition).getReal_name());
        Drawable drawable = context.getResources().getDrawable(R.mipmap.bs_term);
        // setCompoundDrawables draws nothing unless bounds are set, so they are taken from the
        // drawable's minimum size.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        holder.tv_title.setCompoundDrawables(drawable,null,null,null);
        //判断证照是否是范本
        if (Boolean.parseBoolean(childList.get(groupPosition).get(childPosition).getIs_example())){
            holder.ll_rename_child.setVisibility(View.INVISIBLE);
            holder.ll_delete_child.setVisibility(View.INVISIBLE);
        }else {
            holder.ll_rename_child.setVisibility(View.VISIBLE);
            holder.ll_delete_child.setVisibility(View.VISIBLE);
        }

        // Runs after the example check and overrides it: with non-empty menuids, an example file
        // in a group whose menuids contain menu_id still gets visible rename and delete buttons,
        // and non-matching groups get them GONE.
        if (!"".equals(listData.get(groupPosition).getMenuids()) &&
                listData.get(groupPosition).getMenuids() != null){
            if (listData.get(groupPosition).getMenuids()
                    .contains(listData.get(groupPosition).getMenu_id())){
                holder.ll_rename_child.setVisibility(View.VISIBLE);
                holder.ll_delete_child.setVisibility(View.VISIBLE);
            }else {
                holder.ll_rename_child.setVisibility(View.GONE);
                holder.ll_delete_child.setVisibility(View.GONE);
            }
        }


        //删除
        holder.ll_delete_child.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                // Only the onSingleClick path acts; the onFastClick branch below is empty.
                deleteFileListener.deleteFile(childList.get(groupPosition).get(childPosition).getAttach_id());
            }

            @Override
            protected void onFastClick() {

            }
        });

        //重命名
        holder.ll_rename_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (renameListener!=null){
                    // The host receives just the attach_id and does the renaming itself.
                    renameListener.onRename(childList.get(groupPosition).get(childPosition).getAttach_id());
                }

            }
        });
        //预览
        holder.ll_preview_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("123", "文件名字: " + listData.get(groupPosition).getItems().get(childPosition).getReal_name());
                String str=listData.get(groupPosition).getItems().get(childPosition).getReal_name();
                // The last dot-separated segment is treated as the extension, e.g. "scan.v2.jpg"
                // splits into ["scan","v2","jpg"] and yields "jpg"; a name with no dot gives one
                // segment and falls to the unsupported toast.
                String[] strings=str.split("\\.");
                Log.i("预览文件地址---", listData.get(groupPosition).getItems().get(childPosition).getUrl());
                if (strings.length>1){
                    String strType=strings[strings.length-1];
                    // The checks are case-sensitive, so "PHOTO.JPG" yields "JPG", fails both
                    // checks and goes to FileDisplayActivity rather than the picture viewer.
                    if (strType.endsWith("jpg")||strType.endsWith("png")||strType.endsWith("jpeg")||strType.endsWith("bmp")||strType.endsWith("gif")){
                        Intent intent = new Intent(context, PreviwPicActivity.class);
                        intent.putExtra("title",str);
                        intent.putExtra("url", listData.get(groupPosition).getItems().get(childPosition).getUrl());
                        context.startActivity(intent);
                    }else {
                        // pdf, txt, ofd and xlsx get the unsupported-format toast; any other
                        // extension, such as docx, is opened by FileDisplayActivity with the
                        // item's url.
                        if (strType.endsWith("pdf")||strType.endsWith("txt")||strType.endsWith("ofd")||strType.endsWith("xlsx")){
                            ToastUtil.showToast("暂不支持预览此格式的文件");
                        }else {
                            String urlparm = listData.get(groupPosition).getItems().get(childPosition).getUrl();
                            FileDisplayActivity.show(context, urlparm);
                        }

                    }
                }else {
                    ToastUtil.showToast("暂不支持预览此格式的文件");
                }

            }
        });

        // Reassigned on every bind so a recycled row's box toggles this row's border; its checked
        // state is not reset here.
        holder.cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.ll_border.setVisibility(View.VISIBLE);

                } else {
                    holder.ll_border.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child reports as selectable regardless of group or example status.
        return true;
    }

    /**
     * Caches a group row's views once per inflated row; it is stored as the row's tag and read
     * back on recycling.
     */
    class GroupHolder {
        TextView tv_title;
        TextView tv_hint;
        TextView tv_required;
        CheckBox chk_more;
        CheckBox chk_folder;
        LinearLayout ll_upload;
        LinearLayout ll_upload_btn;
        LinearLayout ll_yy;
    }

    /**
     * Same caching for child rows; ll_border is the highlight shown while cb_choose is checked.
     */
    class ChildHolder {
        LinearLayout ll_preview_child;
        LinearLayout ll_delete_child;
        LinearLayout ll_rename_child;
        LinearLayout ll_border;
        TextView tv_title;
        CheckBox cb_choose;
    }

    /**
     * Receives the attach_id of the file whose delete button was tapped; performing the deletion
     * is left to the implementer.
     */
    public interface DeleteFileListener {
        void deleteFile(String attachId);
    }

    public interface RenameListener {
        void onRename(String attachId);
    }
}
