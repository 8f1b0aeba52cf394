/*
 * Shows one consultation passed as a ConslutAndReplyModel under the "data" extra. Its reply
 * section is filled and made visible only when the reply is flagged as given.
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
import com.briverex.hrbzwt.service.model.ConslutAndReplyModel;
import com.briverex.hrbzwt.util.ToastUtil;

/**
 * 咨询和回复详情数据
 */
@ContentView(R.layout.activity_conslut_and_reply_detail)
public class ConslutAndReplyDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_conslut_num)
    private TextView tv_conslut_num;
    @ViewInject(R.id.tv_conslut_date)
    private TextView tv_conslut_date;
    @ViewInject(R.id.tv_conslut_name)
    private TextView tv_conslut_name;
    @ViewInject(R.id.tv_conslut_department)
    private TextView tv_conslut_department;
    @ViewInject(R.id.tv_conslut_things)
    private TextView tv_conslut_things;
    @ViewInject(R.id.tv_conslut_subject)
    private TextView tv_conslut_subject;
    @ViewInject(R.id.tv_conslut_content)
    private TextView tv_conslut_content;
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
     * Consultation and its reply taken from the intent; setDataPage reads both parts, so both must
     * be present in the extra.
     */
    private ConslutAndReplyModel model;

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_conslute_reply_detail);
        if (getIntent() != null) {
            // Expects extras to be present and to carry a Serializable ConslutAndReplyModel under
            // "data".
            model = (ConslutAndReplyModel) getIntent().getExtras().getSerializable("data");
            setDataPage(model);
        } else {
            ToastUtil.showToast("获取数据失败，请重试");
        }
    }

    private void setDataPage(ConslutAndReplyModel model) {
        // parseBoolean gives true only for "true", ignoring case; e.g. "True" shows the reply,
        // while null, "1" or "false" leave it hidden.
        if (!Boolean.parseBoolean(model.getReply().getIs_reply())) {
            ll_reply.setVisibility(View.GONE);
            // The consultation fields are set the same way in both branches; only the reply views
            // differ.
            tv_conslut_num.setText(model.getConsult().getConsult_num());
            tv_conslut_date.setText(model.getConsult().getConsult_time());
            tv_conslut_name.setText(model.getConsult().getReal_name());
            tv_conslut_subject.setText(model.getConsult().getSubject());
            tv_conslut_things.setText(model.getConsult().getProcessName());
            tv_conslut_content.setText(model.getConsult().getContent());
            tv_conslut_department.setText(model.getConsult().getDepartment_name());
        } else {
            ll_reply.setVisibility(View.VISIBLE);
            tv_conslut_num.setText(model.getConsult().getConsult_num());
            tv_conslut_date.setText(model.getConsult().getConsult_time());
            tv_conslut_name.setText(model.getConsult().getReal_name());
            tv_conslut_subject.setText(model.getConsult().getSubject());
            tv_conslut_things.setText(model.getConsult().getProcessName());
            tv_conslut_content.setText(model.getConsult().getContent());
            tv_conslut_department.setText(model.getConsult().getDepartment_name());
            tv_reply_name.setText(model.getReply().getReplier());
            tv_reply_date.setText(model.getReply().getReply_time());
            tv_reply_department.setText(model.getReply().getDepartment_name());
            // The reply text is rendered from HTML, so markup in it becomes styled text.
            tv_reply_content.setText(Html.fromHtml(model.getReply().getContent()));
        }
    }
}
