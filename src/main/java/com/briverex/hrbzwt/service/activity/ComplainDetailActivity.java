/*
 * Shows one complaint passed as a ComplainModel under the "data" extra. The reply section is
 * filled and shown only when the reply is flagged as given; otherwise it is hidden.
 */
package com.briverex.hrbzwt.service.activity;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.service.model.ComplainModel;
import com.briverex.hrbzwt.util.ToastUtil;

/**
 * 投诉详情
 */
@ContentView(R.layout.activity_complain_detail)
public class ComplainDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_complain_num)
    private TextView tv_complain_num;
    @ViewInject(R.id.tv_complain_date)
    private TextView tv_complain_date;
    @ViewInject(R.id.tv_complain_name)
    private TextView tv_complain_name;
    @ViewInject(R.id.tv_complain_department)
    private TextView tv_complain_department;
    @ViewInject(R.id.tv_complain_things)
    private TextView tv_complain_things;
    @ViewInject(R.id.tv_complain_subject)
    private TextView tv_complain_subject;
    @ViewInject(R.id.tv_complain_content)
    private TextView tv_complain_content;
    @ViewInject(R.id.tv_reply_department)
    private TextView tv_reply_department;
    @ViewInject(R.id.tv_reply_name)
    private TextView tv_reply_name;
    @ViewInject(R.id.tv_reply_date)
    private TextView tv_reply_date;
    @ViewInject(R.id.tv_reply_content)
    private TextView tv_reply_content;
    @ViewInject(R.id.ll_reply)
    private LinearLayout ll_reply;
    /**
     * Complaint and reply read from the intent; both parts are dereferenced in setDataPage, so the
     * extra must contain them.
     */
    private ComplainModel model;

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_conslute_complain_detail);
        if (getIntent() != null) {
            // Expects extras to be present, with a Serializable ComplainModel under "data".
            model = (ComplainModel) getIntent().getExtras().getSerializable("data");
            setDataPage(model);
        } else {
            ToastUtil.showToast("获取数据失败，请重试");
        }
    }

    private void setDataPage(ComplainModel model) {
        // Boolean.parseBoolean is true only for "true" in any letter case, so null, "false", "1"
        // or "yes" all hide the reply section.
        if (!Boolean.parseBoolean(model.getReply().getIs_reply())) {
            ll_reply.setVisibility(View.GONE);
            // Both branches fill the same complaint fields; they differ only in the reply views
            // and in ll_reply's visibility.
            tv_complain_num.setText(model.getComplaint().getComplaint_num());
            tv_complain_date.setText(model.getComplaint().getComplaint_time());
            tv_complain_name.setText(model.getComplaint().getReal_name());
            tv_complain_subject.setText(model.getComplaint().getSubject());
            tv_complain_things.setText(model.getComplaint().getProcessName());
            tv_complain_content.setText(model.getComplaint().getContent());
            tv_complain_department.setText(model.getComplaint().getDepartment_name());
        } else {
            ll_reply.setVisibility(View.VISIBLE);
            tv_complain_num.setText(model.getComplaint().getComplaint_num());
            tv_complain_date.setText(model.getComplaint().getComplaint_time());
            tv_complain_name.setText(model.getComplaint().getReal_name());
            tv_complain_subject.setText(model.getComplaint().getSubject());
            tv_complain_things.setText(model.getComplaint().getProcessName());
            tv_complain_content.setText(model.getComplaint().getContent());
            tv_complain_department.setText(model.getComplaint().getDepartment_name());
            tv_reply_name.setText(model.getReply().getReplier());
            tv_reply_date.setText(model.getReply().getReply_time());
            tv_reply_department.setText(model.getReply().getDepartment_name());
            // The reply body is parsed as HTML, so tags in it show as formatting rather than as
            // literal text.
            tv_reply_content.setText(Html.fromHtml(model.getReply().getContent()));
        }
    }
}
