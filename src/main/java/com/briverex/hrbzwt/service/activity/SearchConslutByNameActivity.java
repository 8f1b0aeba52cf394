/*
 * Collects a name and a subject as search conditions and, if at least one is filled, opens
 * SearchConslutResultListActivity with both values as the string extras "name" and "subject". No
 * request is made on this screen; the result list does the querying. The header's right-hand text
 * switches to the search-by-number screen, and reset clears both fields.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;

/**
 * 咨询查询
 */

@ContentView(R.layout.activity_search_conslut_by_name)
public class SearchConslutByNameActivity extends BaseActivity {
    @ViewInject(R.id.head_right)
    private TextView tv_right;
    /**
     * These fields reuse the et_num and et_psw layout ids, but they hold the name and the subject.
     */
    @ViewInject(R.id.et_num)
    private EditText et_name;
    @ViewInject(R.id.et_psw)
    private EditText et_subject;

    @Override
    public void initViews() {
        setTitle(R.string.want_to_conslut_search_by_name);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(Color.parseColor("#333333"));
        tv_right.setText(R.string.want_to_conslut_search_by_num);
    }

    /**
     * 点击查询
     */
    @OnClick(R.id.bt_submit)
    public void submit(View view) {

        if (isChecked()) {
            Intent intent = new Intent(this, SearchConslutResultListActivity.class);
            // Both extras are always put, even when one field is empty; the result list leaves out
            // any condition that equals the empty string.
            intent.putExtra("name", StrUtils.getEdtTxtContent(et_name));
            intent.putExtra("subject", StrUtils.getEdtTxtContent(et_subject));
            startActivity(intent);
        }
    }

    /**
     * 点击重置
     */
    @OnClick(R.id.bt_reset)
    public void reset(View view) {
        et_name.setText("");
        et_subject.setText("");
    }

    /**
     * 点击通过咨询编号查询
     */
    @OnClick(R.id.head_right)
    public void searchByNum(View view) {
        startActivity(new Intent(this, SearchConslutByNumActivity.class));
    }

    /**
     * 校验
     */
    public Boolean isChecked() {
        Boolean isChecked = true;
        // Unlike the number-based searches, one filled field is enough. For example, a filled name
        // with an empty subject passes, and the toast shows only when both fields are empty.
        if (StrUtils.isEdtTxtEmpty(et_name) && StrUtils.isEdtTxtEmpty(et_subject)) {
            ToastUtil.showToast("请至少填写一项搜索条件");
            isChecked = false;
        } else {
            isChecked = true;
        }
        return isChecked;
    }
}
