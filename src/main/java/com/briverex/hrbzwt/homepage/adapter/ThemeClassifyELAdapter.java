/*
 * Backs an expandable list of service items grouped under parent items, where group and child rows
 * can open the work guide, start an online application or book an appointment. Groups come from
 * listData, and each child is looked up in its group's getItems() list at bind time. Click
 * handlers check U.isLogin() and the "flag" value in the "userInfo" preferences, then either
 * launch the next screen, show a dialog or send the user to LoginActivity. Group and child binding
 * both write into the single viewHolder field, which therefore holds the holder of the row bound
 * most recently.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.mydeclare.activity.AppointmentActivity;
import com.briverex.hrbzwt.mydeclare.helper.MyDeclareListHelper;
import com.briverex.hrbzwt.service.model.ChooseConsluteThingsModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;

import java.util.ArrayList;
import java.util.List;

public class ThemeClassifyELAdapter extends BaseExpandableListAdapter {
    public static final String TAG = ThemeClassifyELAdapter.class.getSimpleName();

    private Context context;
    /**
     * Replaced by the constructor's list reference, so addArray appends into the caller's list and
     * onRefreshArray swaps in another one. The current list must be mutable whenever addArray is
     * called.
     */
    private List<ChooseConsluteThingsModel> listData = new ArrayList<>();
    /**
     * One entry per group holding that group's items list. The counting and lookup methods read
     * items straight from listData instead.
     */
    private List<List<ChooseConsluteThingsModel.ItemsBean>> childList;
    /**
     * Shared by getGroupView and getChildView; each call overwrites it with the holder of the view
     * being bound.
     */
    ViewHolder viewHolder;
    private String workType = "";

    public ThemeClassifyELAdapter(Context context, List<ChooseConsluteThingsModel> listData) {
        this.context = context;
        this.listData = listData;
        childList = new ArrayList<>();
        // Stores each group's items list reference in the same order as listData.
        for (int i = 0; i < listData.size(); i++) {
            childList.add(listData.get(i).getItems());
        }
    }

    public ThemeClassifyELAdapter(Context context, List<ChooseConsluteThingsModel> listData, String workType) {
        this.context = context;
        this.listData = listData;
        this.workType = workType;
        childList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            childList.add(listData.get(i).getItems());
        }
    }

    public void addArray(List<ChooseConsluteThingsModel> list) {
        // childList is rebuilt from the incoming groups alone while listData keeps growing. With 5
        // groups present and 3 added, listData holds 8 entries and childList holds 3.
        childList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listData.add(list.get(i));
            childList.add(list.get(i).getItems());
        }
        notifyDataSetChanged();
    }

    public void onRefreshArray(List<ChooseConsluteThingsModel> array) {
        // Stores the new list without touching childList, which keeps whatever the constructor or
        // the last addArray built.
        listData = array;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Reads the child from the group model rather than from childList, so it follows the
        // current listData.
        return listData.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are child positions, so the first child of every group has id 0. hasStableIds
        // returns false alongside this.
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return listData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getItems() must be non-null for every group. An empty list makes the group expand to no
        // rows.
        return listData.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing parent with attachToRoot false lets the item's root layout params be
            // resolved against the list, while leaving the attaching to the list itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_theneclassify_group, parent, false);
            viewHolder.tv_group_logo = convertView.findViewById(R.id.tv_group_logo);
            viewHolder.tv_group = convertView.findViewById(R.id.tv_group);
            viewHolder.tv_project_type = convertView.findViewById(R.id.tv_project_type);
            viewHolder.tv_acceptance_department = convertView.findViewById(R.id.tv_acceptance_department);
            viewHolder.btn_online_parent = convertView.findViewById(R.id.btn_online_parent);
            viewHolder.btn_guidance_parent = convertView.findViewById(R.id.btn_guidance_parent);
            viewHolder.btn_appointment_parent = convertView.findViewById(R.id.btn_appointment_parent);
            viewHolder.ll_btn_parent = convertView.findViewById(R.id.ll_btn_parent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_group.setText(listData.get(groupPosition).getPower_name());
        viewHolder.tv_project_type.setText(listData.get(groupPosition).getPower_type());

        // A group with no children shows its own button row, since no child rows exist to carry
        // the buttons. For example, 0 items makes ll_btn_parent visible and 3 items hides it.
        if (listData.get(groupPosition).getItems().size() == 0) {
            viewHolder.ll_btn_parent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_btn_parent.setVisibility(View.GONE);
        }
        //parent点击办事指南
        viewHolder.btn_guidance_parent.setOnClickListener(v -> {
            // A new listener is set on every bind and captures groupPosition, so a reused button
            // opens the guide for the group it was last bound to.
            Intent intent = new Intent(context, WorkGuideActivity.class);
            intent.putExtra("flowkey", listData.get(groupPosition).getItem_id());
            intent.putExtra("online", listData.get(groupPosition).getSpIsreport());
            intent.putExtra("processTag", listData.get(groupPosition).getProcessTag());
            intent.putExtra("tag", "item");
            intent.putExtra("departmentId", "");
            intent.putExtra("sp_object", listData.get(groupPosition).getSp_object());
            context.startActivity(intent);
        });

        // The online button shows only when spIsreport is "2" or "0". Calling equals on the
        // literal means a null spIsreport simply hides the button instead of throwing.
        if ("2".equals(listData.get(groupPosition).getSpIsreport()) ||
                "0".equals((listData.get(groupPosition).getSpIsreport()))) {
            viewHolder.btn_online_parent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_online_parent.setVisibility(View.GONE);
        }

        //parent点击在线申办
        viewHolder.btn_online_parent.setOnClickListener(v -> {
            // Preferences are read at click time. When logged in, a stored flag of "2" goes
            // straight to applyOnLine. Any other flag, including a missing one read as the empty
            // string, goes through the sp_object check.
            SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            if (U.isLogin()) {
                if (preferences.getString("flag", "").equals("2")) {
                    MyDeclareListHelper.applyOnLine(context, listData.get(groupPosition).getProcessTag(), "");
                } else {
                    // For non-"2" users, the application proceeds only when sp_object contains
                    // this text. Otherwise a dialog with one dismiss button appears and nothing is
                    // launched. getSp_object() must be non-null here.
                    if (!listData.get(groupPosition).getSp_object().contains("公众")) {
                        new AlertDialog.Builder(context).setTitle("提示")
                                .setMessage("公众类型用户无法在线申办法人事项！")
                                .setPositiveButton("确定", null).show();
                    } else {
                        MyDeclareListHelper.applyOnLine(context, listData.get(groupPosition).getProcessTag(), "");
                    }
                }
            } else {
                // When not logged in, a toast is shown and LoginActivity is started from the
                // adapter's context.
                ToastUtil.showToast("请先登录");
                context.startActivity(new Intent(context, LoginActivity.class));
            }


        });
        // The appointment button is shown only for spIsreport "2" or "0". Within that, it is
        // visible only when appointmentFlag is "1".
        if ("2".equals(listData.get(groupPosition).getSpIsreport()) ||
                "0".equals(listData.get(groupPosition).getSpIsreport())) {
            //             预约办理
            if ("1".equals(listData.get(groupPosition).getAppointmentFlag())) {
                viewHolder.btn_appointment_parent.setVisibility(View.VISIBLE);
                viewHolder.btn_appointment_parent.setText("预约办理");
            } else {
                viewHolder.btn_appointment_parent.setVisibility(View.GONE);
            }
        } else {
            viewHolder.btn_appointment_parent.setVisibility(View.GONE);
        }
        //parent点击在线预约
        viewHolder.btn_appointment_parent.setOnClickListener(v -> {
            SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            if (U.isLogin()) {
                if (preferences.getString("flag", "").equals("2")) {
                    // processKey carries the item id, subject carries the power name, and
                    // department is left empty.
                    Intent intent = new Intent(context, AppointmentActivity.class);
                    intent.putExtra("processKey", listData.get(groupPosition).getItem_id());
                    intent.putExtra("subject", listData.get(groupPosition).getPower_name());
                    intent.putExtra("department", "");
                    context.startActivity(intent);
                } else {
                    // Unlike the online handler, which proceeds only on a match, this one blocks
                    // on a match. AppointmentActivity opens otherwise, including when sp_object
                    // contains neither text.
                    if (listData.get(groupPosition).getSp_object().contains("企业")) {
                        new AlertDialog.Builder(context).setTitle("提示")
                                .setMessage("公众类型用户无法在线预约法人事项！")
                                .setPositiveButton("确定", null).show();
                    } else {
                        Intent intent = new Intent(context, AppointmentActivity.class);
                        intent.putExtra("processKey", listData.get(groupPosition).getItem_id());
                        intent.putExtra("subject", listData.get(groupPosition).getPower_name());
                        intent.putExtra("department", "");
                        context.startActivity(intent);
                    }
                }
            } else {
                ToastUtil.showToast("请先登录");
                context.startActivity(new Intent(context, LoginActivity.class));
            }


        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Child rows use the same holder type but fill only the child fields.
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_themeclassify_child2, parent, false);
            viewHolder.tv_child_logo = convertView.findViewById(R.id.tv_child_logo);
            viewHolder.tv_child = convertView.findViewById(R.id.tv_child);
            viewHolder.btn_online = convertView.findViewById(R.id.btn_online);
            viewHolder.btn_guidance = convertView.findViewById(R.id.btn_guidance);
            viewHolder.btn_appointment = convertView.findViewById(R.id.btn_appointment);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The child position is stored in the button's tag and read back on click. The tag and the
        // captured childPosition hold the same value because both are set in this same bind.
        viewHolder.btn_guidance.setTag(childPosition);

        viewHolder.btn_guidance.setOnClickListener(v -> {
            int p = (int) v.getTag();
            //办事指南
            Intent intent = new Intent(context, WorkGuideActivity.class);
            // Extras mirror the group guide button: flowkey is the item id, online is the
            // spIsreport value, and tag is fixed to "item".
            intent.putExtra("flowkey", listData.get(groupPosition).getItems().get(p).getItem_id());
            intent.putExtra("online", listData.get(groupPosition).getItems().get(p).getSpIsreport());
            intent.putExtra("tag", "item");
            intent.putExtra("departmentId", "");
            intent.putExtra("processTag", listData.get(groupPosition).getItems().get(p).getProcessTag());
            intent.putExtra("sp_object", listData.get(groupPosition).getItems().get(p).getSp_object());
            context.startActivity(intent);


        });
        viewHolder.btn_online.setTag(childPosition);
        //点击在线申办
        viewHolder.btn_online.setOnClickListener(v -> {
            SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            if (U.isLogin()) {
                if (preferences.getString("flag", "").equals("2")) {
                    int p = (int) v.getTag();
                    MyDeclareListHelper.applyOnLine(context, listData.get(groupPosition).getItems().get(p).getProcessTag(), "");
                } else {
                    // The sp_object check uses the captured childPosition while applyOnLine reads
                    // the tag. Both come from the same bind, so they name the same child.
                    if (!listData.get(groupPosition).getItems().get(childPosition).getSp_object().contains("公众")) {
                        new AlertDialog.Builder(context).setTitle("提示")
                                .setMessage("公众类型用户无法在线申办法人事项！")
                                .setPositiveButton("确定", null).show();
                    } else {
                        int p = (int) v.getTag();
                        MyDeclareListHelper.applyOnLine(context, listData.get(groupPosition).getItems().get(p).getProcessTag(), "");
                    }
                }
            } else {
                ToastUtil.showToast("请先登录");
                context.startActivity(new Intent(context, LoginActivity.class));
            }

        });
        //点击在线预约
        viewHolder.btn_appointment.setOnClickListener(v -> {
            // btn_appointment gets no tag, so this handler uses the captured childPosition
            // directly. It otherwise follows the same login, flag and sp_object rules as the group
            // appointment button.
            SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            if (U.isLogin()) {
                if (preferences.getString("flag", "").equals("2")) {
                    Intent intent = new Intent(context, AppointmentActivity.class);
                    intent.putExtra("processKey", listData.get(groupPosition).getItems().get(childPosition).getItem_id());
                    intent.putExtra("subject", listData.get(groupPosition).getItems().get(childPosition).getPower_name());
                    intent.putExtra("department", "");
                    context.startActivity(intent);
                } else {
                    if (listData.get(groupPosition).getItems().get(childPosition).getSp_object().contains("企业")) {
                        new AlertDialog.Builder(context).setTitle("提示")
                                .setMessage("公众类型用户无法在线预约法人事项！")
                                .setPositiveButton("确定", null).show();
                    } else {
                        Intent intent = new Intent(context, AppointmentActivity.class);
                        intent.putExtra("processKey", listData.get(groupPosition).getItems().get(childPosition).getItem_id());
                        intent.putExtra("subject", listData.get(groupPosition).getItems().get(childPosition).getPower_name());
                        intent.putExtra("department", "");
                        context.startActivity(intent);
                    }
                }
            } else {
                ToastUtil.showToast("请先登录");
                context.startActivity(new Intent(context, LoginActivity.class));
            }


        });

        // Buttons, logo and title are set only when the child has an item_id. For a null item_id,
        // this bind leaves them as the inflated or reused view already had them.
        if (listData.get(groupPosition).getItems().get(childPosition).getItem_id() != null) {
            //在线申办
            if ("2".equals(listData.get(groupPosition).getItems().get(childPosition).getSpIsreport()) ||
                    "0".equals(listData.get(groupPosition).getItems().get(childPosition).getSpIsreport())) {
                viewHolder.btn_online.setVisibility(View.VISIBLE);
                viewHolder.btn_online.setText("在线申办");
            } else {
                viewHolder.btn_online.setVisibility(View.GONE);
            }
            // Uses the same spIsreport test as the online button, then appointmentFlag "1"
            // decides. For example, spIsreport "0" with flag "1" shows both buttons, while
            // spIsreport "1" hides both whatever the flag is.
            if ("2".equals(listData.get(groupPosition).getItems().get(childPosition).getSpIsreport()) ||
                    "0".equals(listData.get(groupPosition).getItems().get(childPosition).getSpIsreport())) {
                //             预约办理
                if ("1".equals(listData.get(groupPosition).getItems().get(childPosition).getAppointmentFlag())) {
                    viewHolder.btn_appointment.setVisibility(View.VISIBLE);
                    viewHolder.btn_appointment.setText("预约办理");
                } else {
                    viewHolder.btn_appointment.setVisibility(View.GONE);
                }
            } else {
                viewHolder.btn_appointment.setVisibility(View.GONE);
            }


            // For children with an item_id, the guide button is always shown and the logo is set
            // to a fixed icon.
            viewHolder.btn_guidance.setVisibility(View.VISIBLE);
            viewHolder.tv_child_logo.setBackgroundResource(R.mipmap.bs_term);
            viewHolder.btn_guidance.setText("办事指南");
            viewHolder.tv_child.setText(listData.get(groupPosition).getItems().get(childPosition).getPower_name());
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * One holder type serves both kinds of row. Group rows fill the group and *_parent fields,
     * child rows fill the child fields, and the remaining fields stay null.
     */
    class ViewHolder {
        TextView tv_group_logo;
        TextView tv_group;
        TextView tv_project_type;
        TextView tv_acceptance_department;
        Button btn_online_parent;
        Button btn_appointment_parent;
        Button btn_guidance_parent;//办事指南
        TextView tv_child_logo;
        TextView tv_child;
        Button btn_online;//在线申办
        Button btn_appointment;//在线预约
        Button btn_guidance;//办事指南
        LinearLayout ll_btn_parent;

    }
}
