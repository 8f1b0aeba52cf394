/*
 * Shows one department's consultation items as an expandable list of groups, loaded from the
 * server by the department id in the launching intent. An item without a group id is a final
 * choice: the department and item details go into the static ConstantString.chooseCallBackModel,
 * result 666 is set and the screen closes. An item with a group id opens ConsluteThirdListActivity
 * for its sub-items instead. When that screen returns 666, the code is passed on to this screen's
 * caller and this screen closes too. Only one group stays expanded at a time.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.service.adapter.ChooseConsluteThingsAdapter;
import com.briverex.hrbzwt.service.model.ChooseConsluteThingsModelV2;
import com.briverex.hrbzwt.service.model.DepartmentChooseCallBackModel;
import com.briverex.hrbzwt.ui.ContactSortModel;
import com.briverex.hrbzwt.util.AlertUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 咨询事项选择
 */

@ContentView(R.layout.activity_choose_conslut_things)
public class ChooseConsluteThingsActivity extends BaseActivity {
    @ViewInject(R.id.expandablelistview)
    private ExpandableListView expandableListView;
    private ChooseConsluteThingsAdapter adapter;
    private BaseModel<List<ChooseConsluteThingsModelV2>> listBaseModel;

    /**
     * Department picked on the previous screen, read from the "data" extra; its name and id are
     * copied into the stored choice and into the extras for the sub-item screen.
     */
    private ContactSortModel model;

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_conslute_things);
        // The group still expands when it has no children; a toast is the only sign of that. Every
        // other group is then collapsed, e.g. with 3 groups, expanding group 1 collapses groups 0
        // and 2.
        expandableListView.setOnGroupExpandListener(groupPosition -> {
            if (expandableListView.getExpandableListAdapter().getChildrenCount(groupPosition) == 0) {
                ToastUtil.showToast("暂时没有可咨询事项");
            }
            int groupCount = expandableListView.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (groupPosition != i) {
                    expandableListView.collapseGroup(i);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Expects extras to be present and to hold a Serializable ContactSortModel under
            // "data".
            model = (ContactSortModel) getIntent().getExtras().getSerializable("data");
            getData(model.getDepartment_id());
        }
    }

    public void getData(String department_id) {
        U.showLoadingDialog(this);
        // A null or empty id sends no request; the else branch closes the dialog opened above and
        // shows a failure toast.
        if (department_id != null && !department_id.equals("")) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("appkey", "YOUR_APP_KEY", new boolean[0]);
            httpParams.put("department_id", department_id, new boolean[0]);
            // JsonCallback parses the body into a BaseModel whose results list holds one entry per
            // group, each with its items.
            HttpUtil.httpGet("/v2/projects/items", httpParams, new JsonCallback<BaseModel<List<ChooseConsluteThingsModelV2>>>() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The loading dialog is closed on failure as well, so it cannot stay up after
                    // an error.
                    super.onError(call, response, e);
                    U.closeLoadingDialog();
                }

                @Override
                public void onSuccess(BaseModel<List<ChooseConsluteThingsModelV2>> listBaseModel,
                                      Call call, Response response) {
                    U.closeLoadingDialog();
                    // Only a non-empty list gets an adapter; an empty one shows an alert whose
                    // button closes the screen.
                    if (listBaseModel.results.size() > 0) {
                        adapter = new ChooseConsluteThingsAdapter(ChooseConsluteThingsActivity.this, listBaseModel.results);
                        expandableListView.setAdapter(adapter);
                        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                                        int childPosition, long id) {

                                // A null group_id means the item has no sub-items, so the choice
                                // ends here without the third list.
                                if (listBaseModel.results.get(groupPosition).getItems().get(childPosition).getGroup_id() == null) {
                                    // 666 is the result code that onActivityResult below and
                                    // ConsluteThirdListActivity also use for a completed choice;
                                    // no Intent data is attached.
                                    setResult(666);
                                    // Cleared first so that no earlier choice is left in the
                                    // shared static field.
                                    ConstantString.chooseCallBackModel = null;
                                    if (listBaseModel != null) {
                                        // The choice travels through this static field, because
                                        // setResult carries no data; it holds the department name
                                        // and id plus the item's name, process key and
                                        // view-consultation flag.
                                        ConstantString.chooseCallBackModel = new DepartmentChooseCallBackModel();
                                        ConstantString.chooseCallBackModel.setDepartment(model.getDepartment_name());
                                        ConstantString.chooseCallBackModel.setDepartment_id(model.getDepartment_id());
                                        ConstantString.chooseCallBackModel.setConslutThings(listBaseModel.results.
                                                get(groupPosition).getItems().get(childPosition).getProcessName());
                                        ConstantString.chooseCallBackModel.setProcessKey(listBaseModel.results.
                                                get(groupPosition).getItems().get(childPosition).getProcessKey());
                                        ConstantString.chooseCallBackModel.setViewConsultationFlag(listBaseModel.
                                                results.get(groupPosition).getItems().get(childPosition).getViewConsultationFlag());
                                    }
                                    finish();
                                    // Returning false leaves the click unmarked as handled, so the
                                    // list's default child-click handling can still run.
                                    return false;
                                }
                                Bundle bundle = new Bundle();
                                // The clicked item is passed under "data";
                                // ConsluteThirdListActivity reads its group_id to load the
                                // sub-items.
                                bundle.putSerializable("data", listBaseModel.results.get(groupPosition).getItems().get(childPosition));
                                Intent intent = new Intent(ChooseConsluteThingsActivity.this, ConsluteThirdListActivity.class);
                                if (listBaseModel != null) {
                                    // The department name and id are passed along because the
                                    // sub-item screen builds the stored choice from these extras.
                                    intent.putExtra("departmentName", model.getDepartment_name());
                                    intent.putExtra("departmentId", model.getDepartment_id());
                                }
                                intent.putExtras(bundle);
                                // Request code 0 is not checked in onActivityResult; only the
                                // result code matters.
                                startActivityForResult(intent, 0);
                                return false;
                            }
                        });
                    } else {
                        AlertUtil.showMsgAlert(ChooseConsluteThingsActivity.this, "暂无可申办事项，请通过其他条件搜索", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }
                }
            });
        } else {
            U.closeLoadingDialog();
            ToastUtil.showToast(R.string.choose_conslut_list_fail);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 666 from the sub-item screen means a choice was stored, so it is forwarded and this
        // screen closes as well. Any other result, such as the user going back, leaves this list
        // open.
        if (resultCode == 666) {
            setResult(666);
            finish();
        }
    }
}
