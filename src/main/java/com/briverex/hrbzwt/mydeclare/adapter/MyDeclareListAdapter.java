/*
 * Backs a list of the user's submitted applications, turning each MyDeclareListModel into a row
 * that shows its run number, process name, department, state and start time, plus one panel of
 * action buttons chosen by that state. getView inflates a row only when no recycled view is
 * offered and caches its widgets in an AlterHolder. It then rebinds every text, visibility and
 * click listener on each call, since a recycled row keeps whatever the previous item set. Button
 * wiring flows through setButtonOnClick, which dispatches by view id to startActivityWithBundle,
 * startWebViewActivity or static MyDeclareListHelper calls. Screens are opened with
 * startActivityForResult on the hosting Fragment with request code 1, and several paths write the
 * shared static ConstantString.department_id before launching.
 */
package com.briverex.hrbzwt.mydeclare.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.DeclareWebViewActivity;
import com.briverex.hrbzwt.mydeclare.activity.AccecptThingsInfoActivity;
import com.briverex.hrbzwt.mydeclare.activity.AlterReasonActivity;
import com.briverex.hrbzwt.mydeclare.activity.MaterialThingsInfoActivity;
import com.briverex.hrbzwt.mydeclare.activity.MyDeclareComplainActivity;
import com.briverex.hrbzwt.mydeclare.activity.MyDeclareConsluteActivity;
import com.briverex.hrbzwt.mydeclare.activity.PublicFileActivity;
import com.briverex.hrbzwt.mydeclare.activity.RefuseThingsInfoActivity;
import com.briverex.hrbzwt.mydeclare.helper.MyDeclareListHelper;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.briverex.hrbzwt.service.activity.EvaluateSubmitActivity;
import com.briverex.hrbzwt.util.ToastUtil;

import java.util.List;

/**
 * 我的申请列表适配器
 */

public class MyDeclareListAdapter extends BaseAdapter {
    /**
     * Log tag built from the class's simple name, used by the click and launch logging below.
     */
    public final static String TAG = MyDeclareListAdapter.class.getSimpleName();
    /**
     * The hosting Fragment rather than a Context: it supplies the Context for inflation and
     * intents, the Activity for the clipboard service, and startActivityForResult, so results are
     * delivered back to this fragment.
     */
    private Fragment context;
    /**
     * Backing rows that getCount, getItem and getView index into; addDataSource appends to it and
     * a successful delete removes from it, so it must be a mutable list.
     */
    private List<MyDeclareListModel> listData;
    private String state;
    /**
     * Notified after a revert request reports success, just before the list redraws; when null, no
     * callback is made.
     */
    public OnApplyRevertListener onApplyRevertListener;
    /**
     * Invoked from the submit-success callback that setButtonOnClick registers; when null, no
     * callback is made.
     */
    public OnSuccessListener onSuccessListener;

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    /**
     * Callback for a successful revert of a submitted application; the adapter itself does not
     * remove the reverted row, it only redraws.
     */
    public interface OnApplyRevertListener {
        void onApplyRevert();
    }

    public void setOnApplyRevertListener(OnApplyRevertListener onApplyRevertListener) {
        this.onApplyRevertListener = onApplyRevertListener;
    }

    /**
     * Stores the fragment, the list and the state string as given; the list is kept by reference,
     * so later changes the caller makes to it show up on the next notifyDataSetChanged.
     */
    public MyDeclareListAdapter(Fragment context, List<MyDeclareListModel> listData, String state) {
        this.context = context;
        this.listData = listData;
        this.state = state;
    }

    /**
     * 替换数据源方法
     *
     * @param listData
     */
    public void onRefreshDataSource(List<MyDeclareListModel> listData) {
        // The old list is emptied before the reference is swapped, so any other holder of that
        // list object sees it cleared; from here on the adapter reads only the new list.
        this.listData.clear();
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * 添加数据源方法
     *
     * @param list
     */
    public void addDataSource(List<MyDeclareListModel> list) {
        // Appends each element in order to the current list and redraws once at the end; a null
        // list throws NullPointerException at size().
        for (int i = 0; i < list.size(); i++) {
            listData.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so an item's id changes when rows before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AlterHolder alterHolder;

        // Inflates and looks up widgets only for a fresh row; a recycled convertView already
        // carries its AlterHolder as its tag, so the findViewById calls are skipped.
        if (convertView == null) {
            alterHolder = new AlterHolder();
            convertView = LayoutInflater.from(context.getContext()).inflate(R.layout.item_my_declare_list, null);
            alterHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            alterHolder.tv_state_head = (TextView) convertView.findViewById(R.id.tv_state_head);
            alterHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            alterHolder.tv_department = (TextView) convertView.findViewById(R.id.tv_department);
            alterHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            alterHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            alterHolder.btn_alter_reason = (Button) convertView.findViewById(R.id.btn_alter_reason);
            alterHolder.btn_do_alter = (Button) convertView.findViewById(R.id.btn_do_alter);
            alterHolder.btn_alter_submit = (Button) convertView.findViewById(R.id.btn_alter_submit);
            alterHolder.btn_conslut = (Button) convertView.findViewById(R.id.btn_conslut);
            alterHolder.btn_complain = (Button) convertView.findViewById(R.id.btn_complain);
            alterHolder.btn_under_pass_ask = (Button) convertView.findViewById(R.id.btn_under_pass_ask);
            alterHolder.btn_things_paper = (Button) convertView.findViewById(R.id.btn_things_paper);
            alterHolder.btn_judge = (Button) convertView.findViewById(R.id.btn_judge);
            alterHolder.btn_refuse = (Button) convertView.findViewById(R.id.btn_refuse);
            alterHolder.btn_accecpt_things_info = (Button) convertView.findViewById(R.id.btn_accecpt_things_info);
            alterHolder.btn_accecpt_form_info = (Button) convertView.findViewById(R.id.btn_accecpt_form_info);
            alterHolder.btn_refuse_complain = (Button) convertView.findViewById(R.id.btn_refuse_complain);
            alterHolder.btn_refuse_judge = (Button) convertView.findViewById(R.id.btn_refuse_judge);
            alterHolder.btn_revert = (Button) convertView.findViewById(R.id.btn_revert);
            alterHolder.btn_ask = (Button) convertView.findViewById(R.id.btn_ask);
            alterHolder.btn_accecpt_things_info = (Button) convertView.findViewById(R.id.btn_accecpt_things_info);
            alterHolder.btn_alter_reply = (Button) convertView.findViewById(R.id.btn_alter_reply);
            alterHolder.btn_delete_reply = (Button) convertView.findViewById(R.id.btn_delete_reply);
            alterHolder.btn_other = (Button) convertView.findViewById(R.id.btn_other);
            alterHolder.btn_copy_num = (Button) convertView.findViewById(R.id.btn_copy_num);
            alterHolder.btn_pause = (Button) convertView.findViewById(R.id.btn_pause);
            alterHolder.btn_public_file = (Button) convertView.findViewById(R.id.btn_public_file);
            alterHolder.ll_alter = (RelativeLayout) convertView.findViewById(R.id.ll_alter);
            alterHolder.ll_alter_feedback = (LinearLayout) convertView.findViewById(R.id.ll_alter_feedback);
            alterHolder.ll_pass = (LinearLayout) convertView.findViewById(R.id.ll_pass);
            alterHolder.ll_refuse = (LinearLayout) convertView.findViewById(R.id.ll_refuse);
            alterHolder.ll_under_doing = (LinearLayout) convertView.findViewById(R.id.ll_under_doing);
            alterHolder.ll_under_pass = (LinearLayout) convertView.findViewById(R.id.ll_under_pass);
            alterHolder.ll_under_submit = (LinearLayout) convertView.findViewById(R.id.ll_under_submit);
            alterHolder.ll_pause = (LinearLayout) convertView.findViewById(R.id.ll_pause);
            alterHolder.ll_other = (LinearLayout) convertView.findViewById(R.id.ll_other);
            alterHolder.tv_video_approval_bg = (TextView) convertView.findViewById(R.id.tv_video_approval_bg);
            // Attaching the holder as the tag is what lets the recycled branch below recover the
            // widgets without searching the view tree again.
            convertView.setTag(alterHolder);
        } else {
            alterHolder = (AlterHolder) convertView.getTag();
        }
        // Binding runs on every call, fresh or recycled, so each field is overwritten with this
        // position's values.
        alterHolder.tv_num.setText(listData.get(position).getRunnumber());
        alterHolder.tv_name.setText(listData.get(position).getProcessName());
        alterHolder.tv_department.setText(listData.get(position).getDepartment_name());
        alterHolder.tv_state.setText(listData.get(position).getInsState());
        alterHolder.tv_date.setText(listData.get(position).getStartTime());
        // The header is a 1-based counter from the list position, so position 0 shows "NO.1" and
        // position 4 shows "NO.5"; it follows display order, not any field of the model.
        alterHolder.tv_state_head.setText("NO." + (position + 1));
        //根据申请状态进行不同按钮显示的控制
        btnVisibilityControl(listData.get(position).getInsState(),
                alterHolder.ll_alter,
                alterHolder.ll_alter_feedback,
                alterHolder.ll_pass,
                alterHolder.ll_refuse,
                alterHolder.ll_under_doing,
                alterHolder.ll_under_pass,
                alterHolder.ll_under_submit,
                alterHolder.ll_pause,
                alterHolder.ll_other);
        //复制
        alterHolder.btn_copy_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the run number TextView shows at click time through the text
                // ClipboardManager, then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(alterHolder.tv_num.getText().toString()); //将文本内容放到系统剪贴板里。
                ToastUtil.showToast("申请编号复制成功！");
            }
        });
        //评价控制
        if (Boolean.parseBoolean(listData.get(position).getIs_rated())) {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a null flag
            // or any other text takes the else branch and shows both rating buttons.
            alterHolder.btn_judge.setVisibility(View.GONE);
            alterHolder.btn_refuse_judge.setVisibility(View.GONE);
        } else {
            alterHolder.btn_judge.setVisibility(View.VISIBLE);
            alterHolder.btn_refuse_judge.setVisibility(View.VISIBLE);
        }
        //根据状态显示“不予批准告知单”或“不予受理告知单”
        if (listData.get(position).getInsState().contains("不予批准")) {
            // contains matches the phrase anywhere in the state text, so a state of "不予批准" gets
            // the approval-refusal title while every other state, including "不予受理", gets the
            // acceptance-refusal title.
            alterHolder.btn_refuse.setText("不予批准告知单");
        } else {
            alterHolder.btn_refuse.setText("不予受理告知单");
        }

        Log.i("123", "getIsRemoteVideoPro: " + listData.get(position).getIsRemoteVideoPro());
        // The video badge shows only when the flag is exactly "1"; null or any other value hides
        // it, and the null check comes first so equals is never called on null.
        if (listData.get(position).getIsRemoteVideoPro() != null) {
            if (listData.get(position).getIsRemoteVideoPro().equals("1")) {
                alterHolder.tv_video_approval_bg.setVisibility(View.VISIBLE);
            } else {
                alterHolder.tv_video_approval_bg.setVisibility(View.GONE);
            }
        } else {
            alterHolder.tv_video_approval_bg.setVisibility(View.GONE);
        }


        //为各个按钮添加点击监听事件
        Button[] btnArr = {alterHolder.btn_judge, alterHolder.btn_complain,
                alterHolder.btn_refuse, alterHolder.btn_alter_submit,
                alterHolder.btn_alter_reason, alterHolder.btn_conslut,
                alterHolder.btn_do_alter, alterHolder.btn_refuse_complain,
                alterHolder.btn_refuse_judge, alterHolder.btn_accecpt_things_info,
                alterHolder.btn_ask, alterHolder.btn_things_paper,
                alterHolder.btn_under_pass_ask, alterHolder.btn_revert,
                alterHolder.btn_accecpt_form_info, alterHolder.btn_alter_reply,
                alterHolder.btn_delete_reply, alterHolder.btn_other,
                alterHolder.btn_pause, alterHolder.btn_public_file};
        // Twenty buttons get their listeners here on every bind, while the copy button is wired
        // separately above; each call replaces the listener a recycled row carried over from its
        // previous item.
        for (int i = 0; i < btnArr.length; i++) {
            setButtonOnClick(btnArr[i], position);

        }
        return convertView;
    }

    /**
     * 根据按钮id为按钮设置点击事件
     *
     * @param view     被点击的按钮
     * @param position 按钮所处行数
     */
    private void setButtonOnClick(final Button view, final int position) {
        MyDeclareListHelper helper = new MyDeclareListHelper();
        helper.setOnSubmitSuccessListener(new MyDeclareListHelper.onSubmitSuccessListener() {
            @Override
            public void onSubmitSuccess() {
                if (onSuccessListener != null) {
                    onSuccessListener.OnSuccess();
                }
            }
        });

        // Every button in getView's array has a case here; most cases only install a click
        // listener through a helper method, so nothing is launched until the button is tapped.
        switch (view.getId()) {
            case R.id.btn_alter_reason://补正原因查看
                // Passes the button's own label as the flag, so the target screen can tell which
                // button opened it; btn_pause below opens the same activity the same way.
                startActivityWithBundle(listData.get(position), view.getText().toString(), AlterReasonActivity.class, view);
                break;
            case R.id.btn_do_alter://补正
                // The WebView modes "bzxg", "xg" and "ckbd" are passed through unchanged as the
                // "webview" extra by startWebViewActivity.
                startWebViewActivity(view, position, "bzxg");
                break;
            case R.id.btn_alter_submit://提交办理补正反馈材料
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the shared department id at click time, right before the static
                        // submit call runs for this row's instance id.
                        ConstantString.department_id = listData.get(position).getDepartment_id();
                        MyDeclareListHelper.submitThings(context, listData.get(position).getInsId());
                    }
                });
                break;
            case R.id.btn_pause://重新申报
                startActivityWithBundle(listData.get(position), view.getText().toString(), AlterReasonActivity.class, view);
                break;
            case R.id.btn_alter_reply://补正反馈取回
                Log.i(TAG, "setButtonOnClick1: " + listData.get(position).getProcessKey());
                startWebViewActivity(view, position, "xg");
                break;
            case R.id.btn_ask://申请咨询
            case R.id.btn_conslut://申请咨询
            case R.id.btn_under_pass_ask://咨询
                // All three consult buttons open the same screen with the fixed flag "wdsb".
                startActivityWithBundle(listData.get(position), "wdsb", MyDeclareConsluteActivity.class, view);
                break;
            case R.id.btn_refuse_judge://评价不予受理
            case R.id.btn_judge://评价
                // Rating and complaint buttons pass no flag text; the row's model still travels in
                // the bundle under "data".
                startActivityWithBundle(listData.get(position), "", EvaluateSubmitActivity.class, view);
                break;
            case R.id.btn_refuse_complain://不予受理申诉
            case R.id.btn_complain://申诉
                startActivityWithBundle(listData.get(position), "", MyDeclareComplainActivity.class, view);
                break;
            case R.id.btn_revert://取回已提交申请
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On success the row stays in the list: the owner is told through
                        // onApplyRevertListener and the adapter only redraws.
                        MyDeclareListHelper.revertThings(context, listData.get(position).getInsId(), new MyDeclareListHelper.OnDeleteSuccessListener() {
                            @Override
                            public void onDeleteSuccess() {
                                if (onApplyRevertListener != null) {
                                    onApplyRevertListener.onApplyRevert();
                                }
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                break;
            case R.id.btn_delete_reply://删除申请
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The success callback removes the element at the position captured when
                        // this row was bound, so the list must not be reordered or shortened
                        // between binding and that callback.
                        MyDeclareListHelper.deleteThings(context, listData.get(position).getInsId(), new MyDeclareListHelper.OnDeleteSuccessListener() {
                            @Override
                            public void onDeleteSuccess() {
                                listData.remove(position);
                                notifyDataSetChanged();
                            }
                        });

                    }
                });


                break;
            case R.id.btn_accecpt_things_info://受理告知单
                ConstantString.department_id = listData.get(position).getDepartment_id();
                startActivityWithBundle(listData.get(position), "", AccecptThingsInfoActivity.class, view);
                break;
            case R.id.btn_other:
            case R.id.btn_things_paper://申请材料
                // btn_other and btn_things_paper share the materials screen; their labels, passed
                // as the flag, are what distinguish them there.
                startActivityWithBundle(listData.get(position), view.getText().toString(), MaterialThingsInfoActivity.class, view);
                break;
            case R.id.btn_accecpt_form_info://申请表
                //传流程标识 ckbd
                startWebViewActivity(view, position, "ckbd");
                break;
            case R.id.btn_public_file://公示文件
                startActivityWithBundle(listData.get(position), view.getText().toString(), PublicFileActivity.class, view);
                break;
            case R.id.btn_refuse://不予受理告知单
                // The refusal screen receives the current state text as its flag, matching the
                // title chosen for btn_refuse in getView.
                startActivityWithBundle(listData.get(position), listData.get(position).getInsState(), RefuseThingsInfoActivity.class, view);
                break;
        }
    }

    /**
     * 跳转WebView页面
     *
     * @param view     按钮
     * @param position 按钮所处行数
     * @param paramas  参数拼接
     */
    private void startWebViewActivity(Button view, final int position, final String paramas) {
        // Everything the intent carries is read from listData when the button is tapped rather
        // than when the row is bound, unlike startActivityWithBundle, which captures the model up
        // front.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal is the receiver, so each test asks whether the fixed mode ends with
                // paramas; for the three modes setButtonOnClick passes this holds (for example
                // "bzxg".endsWith("bzxg")), so the row's department id is stored, and any other
                // value clears the shared field.
                if ("bzxg".endsWith(paramas) || "xg".endsWith(paramas) || "ckbd".endsWith(paramas)) {
                    ConstantString.department_id = listData.get(position).getDepartment_id();
                } else {
                    ConstantString.department_id = "";
                }
                Log.i(TAG, "setButtonOnClick2: " + ConstantString.department_id);
                Intent intent = new Intent(context.getContext(), DeclareWebViewActivity.class);
                // Extras: "webview" selects the page mode, "flowkey" carries the row's process key
                // and "flowinsid" its instance id.
                intent.putExtra("webview", paramas);
                intent.putExtra("flowkey", listData.get(position).getProcessKey());
                Log.i("123", "flowkey：" + listData.get(position).getProcessKey());
                intent.putExtra("flowinsid", listData.get(position).getInsId());
                Log.i("123", "flowinsid:" + listData.get(position).getInsId());
                // Request code 1 is also used by startActivityWithBundle, so the fragment cannot
                // tell these launches apart by the code alone.
                context.startActivityForResult(intent, 1);//intent传值给webView
            }
        });
    }

    /**
     * 此方法为跳转不同页面的统一方法
     *
     * @param bundleModel            bundle传递的值
     * @param intentStr              intent传递的值
     * @param activityClassType      跳转的所统领的哪个页面
     * @param component4TriggerEvent 触发点击事件的组件（用于监听）
     */
    private void startActivityWithBundle(final MyDeclareListModel bundleModel, final String intentStr, final Class activityClassType, final Button component4TriggerEvent) {
        // The model is captured when the row is bound, so a tap opens the item that was bound at
        // that moment even if listData changes afterwards.
        component4TriggerEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // putSerializable accepts only Serializable values, so MyDeclareListModel has to
                // implement Serializable for this to compile.
                bundle.putSerializable("data", bundleModel);
                Intent intent = new Intent(context.getContext(), activityClassType);
                Log.i(TAG, "data: " + component4TriggerEvent.getText().toString());
                Log.i(TAG, "data1: " + bundleModel.getInsState());
                // The state string and the bundle share the key "data"; putExtras runs afterwards
                // and its entry replaces the string, so the receiving screen finds the serialized
                // model under "data".
                intent.putExtra("data", bundleModel.getInsState());
                intent.putExtra("flag", intentStr);
                intent.putExtras(bundle);
                context.startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 根据申请状态只显示对应状态的按钮区域，在getView时调用
     *
     * @param state            申请状态
     * @param ll_alter         补正按钮区域
     * @param ll_alter_feedback 补正反馈区域
     * @param ll_pass          批准区域
     * @param ll_refuse        不予批准区域
     * @param ll_under_doing   正在办理区域
     * @param ll_under_pass    待审核区域
     * @param ll_under_submit  未提交区域
     * @param ll_pause         暂停区域
     * @param ll_other         操作区域
     */
    private void btnVisibilityControl(String state, RelativeLayout ll_alter, LinearLayout ll_alter_feedback,
                                      LinearLayout ll_pass, LinearLayout ll_refuse,
                                      LinearLayout ll_under_doing, LinearLayout ll_under_pass,
                                      LinearLayout ll_under_submit, LinearLayout ll_pause, LinearLayout ll_other) {
        // A switch on a String throws NullPointerException when the value is null, so every model
        // must carry a state; cases match exact text only. Each case sets all nine panels because
        // a recycled row keeps the visibilities of its previous item, and the parameter here
        // shadows the field of the same name.
        switch (state) {
            case "补正":
                ll_alter.setVisibility(View.VISIBLE);
                ll_alter_feedback.setVisibility(View.GONE);
                ll_pass.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.GONE);
                ll_under_doing.setVisibility(View.GONE);
                ll_under_pass.setVisibility(View.GONE);
                ll_under_submit.setVisibility(View.GONE);
                ll_pause.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);
                break;
            case "补正反馈":
                ll_alter.setVisibility(View.GONE);
                ll_alter_feedback.setVisibility(View.VISIBLE);
                ll_pass.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.GONE);
                ll_under_doing.setVisibility(View.GONE);
                ll_under_pass.setVisibility(View.GONE);
                ll_under_submit.setVisibility(View.GONE);
                ll_pause.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);

                break;
            case "暂停":
                ll_alter.setVisibility(View.GONE);
                ll_alter_feedback.setVisibility(View.GONE);
                ll_pass.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.GONE);
                ll_under_doing.setVisibility(View.GONE);
                ll_under_pass.setVisibility(View.GONE);
                ll_under_submit.setVisibility(View.GONE);
                ll_pause.setVisibility(View.VISIBLE);
                ll_other.setVisibility(View.GONE);
                break;
            case "正在办理":
                ll_alter.setVisibility(View.GONE);
                ll_alter_feedback.setVisibility(View.GONE);
                ll_pass.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.GONE);
                ll_under_doing.setVisibility(View.VISIBLE);
                ll_under_pass.setVisibility(View.GONE);
                ll_under_submit.setVisibility(View.GONE);
                ll_pause.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);
                break;
            case "批准":
                ll_alter.setVisibility(View.GONE);
                ll_alter_feedback.setVisibility(View.GONE);
                ll_pass.setVisibility(View.VISIBLE);
                ll_refuse.setVisibility(View.GONE);
                ll_under_doing.setVisibility(View.GONE);
                ll_under_pass.setVisibility(View.GONE);
                ll_under_submit.setVisibility(View.GONE);
                ll_pause.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);
                break;
            case "不予批准"://不予批准取回按钮
                ll_alter.setVisibility(View.GONE);
                ll_alter_feedback.setVisibility(View.GONE);
                ll_pass.setVisibility(View.GONE);
                // Both refusal states, "不予批准" here and "不予受理" below, show this same refuse panel.
                ll_refuse.setVisibility(View.VISIBLE);
                ll_under_doing.setVisibility(View.GONE);
                ll_under_pass.setVisibility(View.GONE);
                ll_under_submit.setVisibility(View.GONE);
                ll_pause.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);
                break;
            case "不予受理"://不予受理取回按钮
                ll_alter.setVisibility(View.GONE);
                ll_alter_feedback.setVisibility(View.GONE);
                ll_pass.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.VISIBLE);
                ll_under_doing.setVisibility(View.GONE);
                ll_under_pass.setVisibility(View.GONE);
                ll_under_submit.setVisibility(View.GONE);
                ll_pause.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);
                break;
            case "待审核":
                ll_alter.setVisibility(View.GONE);
                ll_alter_feedback.setVisibility(View.GONE);
                ll_pass.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.GONE);
                ll_under_doing.setVisibility(View.GONE);
                ll_under_pass.setVisibility(View.VISIBLE);
                ll_under_submit.setVisibility(View.GONE);
                ll_pause.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);
                break;
            case "未提交"://取回已提交申请按钮
                ll_alter.setVisibility(View.GONE);
                ll_alter_feedback.setVisibility(View.GONE);
                ll_pass.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.GONE);
                ll_under_doing.setVisibility(View.GONE);
                ll_under_pass.setVisibility(View.GONE);
                ll_under_submit.setVisibility(View.VISIBLE);
                ll_pause.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);
                break;
            // 收费 shows no panel, as the inflated layout has none visible.
            case "收费":
                ll_alter.setVisibility(View.GONE);
                ll_alter_feedback.setVisibility(View.GONE);
                ll_pass.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.GONE);
                ll_under_doing.setVisibility(View.GONE);
                ll_under_pass.setVisibility(View.GONE);
                ll_under_submit.setVisibility(View.GONE);
                ll_pause.setVisibility(View.GONE);
                ll_other.setVisibility(View.GONE);
                break;
            default:
                // Any state not matched exactly above, including variants with extra characters or
                // spaces, shows only the generic ll_other panel.
                ll_alter.setVisibility(View.GONE);
                ll_alter_feedback.setVisibility(View.GONE);
                ll_pass.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.GONE);
                ll_under_doing.setVisibility(View.GONE);
                ll_under_pass.setVisibility(View.GONE);
                ll_under_submit.setVisibility(View.GONE);
                ll_pause.setVisibility(View.GONE);
                ll_other.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 持有控件的内部类
     */
    class AlterHolder {
        /**
         * Widgets are found once per inflated row and reused while the row is recycled; getView
         * reads these private fields directly because this is an inner class of the adapter.
         */
        private TextView tv_num, tv_name, tv_department, tv_state, tv_date, tv_state_head, tv_video_approval_bg;
        private Button btn_alter_reason, btn_do_alter, btn_alter_submit,
                btn_conslut, btn_accecpt_form_info, btn_things_paper, btn_accecpt_things_info, btn_under_pass_ask,
                btn_complain, btn_judge, btn_refuse, btn_refuse_complain, btn_refuse_judge,
                btn_revert, btn_delete_reply, btn_ask, btn_alter_reply, btn_other, btn_copy_num,
                btn_pause, btn_public_file;
        private RelativeLayout ll_alter;
        private LinearLayout ll_alter_feedback, ll_pass, ll_refuse, ll_under_doing, ll_under_pass, ll_under_submit, ll_pause, ll_other;
    }

    /**
     * Fired from the submit-success callback that setButtonOnClick registers with
     * MyDeclareListHelper; implementers provide the capitalised OnSuccess method.
     */
    public interface OnSuccessListener {
        void OnSuccess();
    }
}
