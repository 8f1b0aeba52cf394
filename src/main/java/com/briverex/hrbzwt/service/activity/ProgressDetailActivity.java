/*
 * Shows the details of one service progress record, passed in the starting intent's extras under
 * the key data as a serialized ServiceProgressModel. xUtils annotations name the layout and the
 * six TextViews to inject. initViews copies the model's fields into those views, showing the state
 * in both the header and the body, and shows a toast instead when no model is present.
 */
package com.briverex.hrbzwt.service.activity;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.service.model.ServiceProgressModel;
import com.briverex.hrbzwt.util.ToastUtil;

@ContentView(R.layout.activity_progress_detail)
public class ProgressDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_num)
    private TextView tv_num;
    @ViewInject(R.id.tv_state_head)
    private TextView tv_state_head;
    @ViewInject(R.id.tv_department)
    private TextView tv_department;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_state)
    private TextView tv_state;

    private ServiceProgressModel model;

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_work_progress);

        if (getIntent() != null) {
            model = (ServiceProgressModel) getIntent().getExtras().getSerializable("data");
        }
        // With no model, every label stays as inflated and only the hint toast appears.
        if (model != null) {
            tv_num.setText(model.getRunnumber());
            tv_state_head.setText(model.getInsState());
            tv_state.setText(model.getInsState());
            tv_department.setText(model.getDepartment_name());
            tv_date.setText(model.getStartTime());
            tv_name.setText(model.getProcessName());
        } else {
            ToastUtil.showToast(R.string.service_et_hint3);
        }
    }
}
