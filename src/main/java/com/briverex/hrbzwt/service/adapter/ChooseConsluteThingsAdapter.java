/*
 * Drives a two-level expandable list. Each group is a category from listData showing its name,
 * type and department, and its children are that category's items, each either a single process or
 * a process group. The constructor copies each category's items list into childList once, so child
 * counts and lookups use those list references. Group rows switch between opened and closed folder
 * icons as the group expands. Child rows pick their icon and detail button by whether
 * getGroup_id() is null, and the button opens ShowDetailWebViewActivity with the item's process
 * key.
 */
package com.briverex.hrbzwt.service.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.activity.ShowDetailWebViewActivity;
import com.briverex.hrbzwt.service.model.ChooseConsluteThingsModelV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询事项分组列表，组为事项分类，子项为处理事项或处理事项组
 */

public class ChooseConsluteThingsAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ChooseConsluteThingsModelV2> listData;
    /**
     * childList.get(i) is the items list of listData.get(i), so the two lists must stay
     * index-aligned.
     */
    private List<List<ChooseConsluteThingsModelV2.ItemsBean>> childList ;

    public ChooseConsluteThingsAdapter(Context context, List<ChooseConsluteThingsModelV2> listData) {
        this.context = context;
        this.listData = listData;
        this.childList = new ArrayList<>();
        // getItems() must be non-null for every category, because getChildrenCount calls size() on
        // it. Categories added to listData after construction get no entry here.
        for (int i = 0 ;i<listData.size() ; i++){
            childList.add(listData.get(i).getItems());
        }
    }

    @Override
    public int getGroupCount() {
        return listData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group index past childList returns null instead of throwing, but an out-of-range
        // childPosition still throws.
        if (childList == null || childList.size() <= groupPosition){
            return null;
        }
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions. With stable ids claimed, the list takes the same position to
        // mean the same item, so the data should not be reordered while it is shown.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_choose_conslute_things_group, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_acceptance_department = (TextView) convertView.findViewById(R.id.tv_acceptance_department);
            holder.tv_project_type = (TextView) convertView.findViewById(R.id.tv_project_type);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.tv_title.setText(listData.get(groupPosition).getSp_name());
        holder.tv_project_type.setText(listData.get(groupPosition).getSp_type());
        holder.tv_acceptance_department.setText(listData.get(groupPosition).getDepartment_name());
        // The folder icon follows isExpanded on every bind. Bounds are set to the drawable's
        // minimum size because setCompoundDrawables draws nothing without bounds.
        if (isExpanded) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.bs_folder_opened);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_title.setCompoundDrawables(drawable, null, null, null);
        }else{
            Drawable drawable = context.getResources().getDrawable(R.mipmap.bs_folder_closed);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_title.setCompoundDrawables(drawable, null, null, null);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_choose_conslute_things_child, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.btn_show_detail = (Button) convertView.findViewById(R.id.btn_show_detail);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        //对于获取到的子选项，每个子选项有两种，分别是处理事项和处理事项组，通过groupId的不同来进行区分
        if (childList.get(groupPosition).get(childPosition).getGroup_id() == null){
            //普通处理事项
            holder.tv_title.setText(childList.get(groupPosition).get(childPosition).getProcessName());
            // 小文件图标
            Drawable drawable = context.getResources().getDrawable(R.mipmap.bs_term);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_title.setCompoundDrawables(drawable, null, null, null);
            // Only single processes show the detail button. Process groups hide it with GONE so
            // that it takes no space.
            holder.btn_show_detail.setVisibility(View.VISIBLE);
        }else {
            // 处理事项组
            holder.tv_title.setText(childList.get(groupPosition).get(childPosition).getGroup_name());
            Drawable drawable = context.getResources().getDrawable(R.mipmap.bs_terms);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_title.setCompoundDrawables(drawable, null, null, null);
            holder.btn_show_detail.setVisibility(View.GONE);
        }
        //处理事项启动详情展示界面
        holder.btn_show_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is reattached on every bind with the current positions, so a
                // recycled row never opens an earlier item. context must be an Activity because it
                // is cast to one, and the process key goes in the "data" extra.
                Intent intent = new Intent(context, ShowDetailWebViewActivity.class);
                intent.putExtra("data",childList.get(groupPosition).get(childPosition).getProcessKey());
                ((Activity)context).startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Both kinds of child report themselves as selectable, so child click callbacks fire for
        // single processes and process groups alike.
        return true;
    }

    class ChildHolder {
        TextView tv_title;
        Button btn_show_detail;
    }

    class GroupHolder {
        TextView tv_title;
        TextView tv_acceptance_department;
        TextView tv_project_type;
    }
}
