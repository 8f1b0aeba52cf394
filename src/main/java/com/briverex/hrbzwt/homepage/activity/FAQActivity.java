/*
 * Shows the FAQ list passed in extra "faq" as one plain text row per entry, and shows tv_nodata
 * when the extra is missing or empty.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.model.FAQModel;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题：extra "faq" 中的问题及解答，没有时显示暂无
 */
@ContentView(R.layout.activity_faq)
public class FAQActivity extends BaseActivity {
    @ViewInject(R.id.lv_faq)
    private ListView lv_faq;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        setTitle("常见问题");
        // The cast is unchecked, so a list holding other types fails only when the loop reads an
        // entry.
        List<FAQModel> faq = (List<FAQModel>) getIntent().getSerializableExtra("faq");
        List<String> rows = new ArrayList<>();
        if (faq != null) {
            for (FAQModel model : faq) {
                // Each row is the sequence, the enumeration comma, the question, then the answer
                // on a new line; sequence 2 gives "2、" followed by the question, with the answer
                // below.
                rows.add(model.getSequence() + "、" + model.getProblem_content() + "\n" + model.getProblem_answer());
            }
        }
        tv_nodata.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        lv_faq.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
