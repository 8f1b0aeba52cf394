/*
 * Lists the sub-items of one consultation group, loaded by the group_id of the item passed under
 * "data". After each response exactly one of three views is shown: the list, a no-data panel, or a
 * failure panel. Tapping a sub-item stores it, together with the department name and id from the
 * intent extras, in the static ConstantString.chooseCallBackModel. It then sets result 666 and
 * closes, and ChooseConsluteThingsActivity forwards that code to its own caller.
 */
package com.briverex.hrbzwt.service.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.service.adapter.ConsluteThirdlistAdapter;
import com.briverex.hrbzwt.service.model.ChooseConsluteThingsModel;
import com.briverex.hrbzwt.service.model.ConsluteThirdListModel;
import com.briverex.hrbzwt.service.model.DepartmentChooseCallBackModel;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@ContentView(R.layout.activiy_third_list)
public class ConsluteThirdListActivity extends BaseActivity {
    /**
     * The list, load_nodata and load_item are toggled together so that only one of them is
     * visible.
     */
    @ViewInject(R.id.list)
    private ListView listView;
    @ViewInject(R.id.load_nodata)
    private LinearLayout load_nodata;
    @ViewInject(R.id.btn_nodata_load)
    private Button btn_nodata_load;
    @ViewInject(R.id.load_item)
    private LinearLayout load_item;
    /**
     * Retry button on the failure panel; it gets a click listener only after a failed request
     * while a connection exists.
     */
    @ViewInject(R.id.btn_fail_load)
    private Button btn_fail_load;
    @ViewInject(R.id.tv_fail_message)
    private TextView tv_fail_message;
    private ConsluteThirdlistAdapter adapter;
    private ChooseConsluteThingsModel.ItemsBean item;
    private String TAG = "0609";

    @Override
    public void initViews() {
        setTitle("详情");
        if (getIntent() != null) {
            // Expects a Serializable ItemsBean under "data"; its group_id selects the sub-items.
            item = (ChooseConsluteThingsModel.ItemsBean) getIntent().getExtras().getSerializable("data");
            getData(item.getGroup_id());
        }
    }

    /**
     * group_id is final so the retry listener can repeat the same request.
     */
    private void getData(final String group_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        httpParams.put("group_id", group_id, new boolean[0]);
        HttpUtil.httpGet("/v2/projects/sub_items", httpParams, new JsonCallback<BaseModel<List<ConsluteThirdListModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Offline failures only get a network-settings message. Other failures get a
                // reload message, and the retry button is wired to call getData again.
                if (!ConnectionUtil.isConn(ConsluteThirdListActivity.this)) {
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                    btn_fail_load.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData(group_id);
                        }
                    });
                }
                // The failure panel is shown and the list and no-data panel are hidden.
                load_nodata.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                load_item.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(BaseModel<List<ConsluteThirdListModel>> listBaseModel, Call call, Response response) {
                // An empty results list shows the no-data panel instead of an empty list.
                if (listBaseModel.results.size() == 0) {
                    load_nodata.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    load_item.setVisibility(View.GONE);
                } else {
                    load_item.setVisibility(View.GONE);
                    load_nodata.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // Each successful load ends with a new adapter holding this response's
                    // results, set on the list.
                    if (adapter != null) {
                        adapter.onRefreshDataSource(listBaseModel.results);
                    }
                    adapter = new ConsluteThirdlistAdapter(ConsluteThirdListActivity.this, listBaseModel.results);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // 666 tells ChooseConsluteThingsActivity, which started this screen
                            // for a result, that a choice was stored, so it closes as well.
                            setResult(666);
                            ConstantString.chooseCallBackModel = null;
                            // Only the sub-item's name and process key and the department from the
                            // "departmentName" and "departmentId" extras are set here.
                            ConstantString.chooseCallBackModel = new DepartmentChooseCallBackModel();
                            if (listBaseModel != null) {
                                ConstantString.chooseCallBackModel.setConslutThings(listBaseModel.results.get(position).getProcessName());
                                ConstantString.chooseCallBackModel.setProcessKey(listBaseModel.results.get(position).getProcessKey());

                                ConstantString.chooseCallBackModel.setDepartment(getIntent().getStringExtra("departmentName"));
                                ConstantString.chooseCallBackModel.setDepartment_id(getIntent().getStringExtra("departmentId"));
                            }
                            finish();
                        }
                    });
                }
            }
        });
    }


}
