/*
 * Collects a law title and a document symbol, requires at least one of them, and opens
 * SearchLawResultActivity with both values plus an endpoint path as intent extras. The layout and
 * the three views come from the annotations. initViews wires the query button, whose click runs
 * getCondition to read and trim both fields into title and symbol before the intent is built.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.util.U;

@ContentView(R.layout.activity_search_law)
public class SearchLawActivity extends BaseActivity {

    @ViewInject(R.id.bt_blue_Inquire)
    private Button bt_blue_Inquire;
    @ViewInject(R.id.et_law_title)
    private EditText et_law_title;
    @ViewInject(R.id.et_law_symbol)
    private EditText et_law_symbol;

    /**
     * Passed on as the url extra; the result screen reads it, but its request uses its own literal
     * path.
     */
    private String url = "/v2/laws/laws";
    private String title;
    private String symbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        setTitle("查询");
        bt_blue_Inquire.setText("查询");

        // getCondition must run first because it is what fills title and symbol; without it the
        // extras would carry stale or null values.
        bt_blue_Inquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCondition()) {
                    Intent intent = new Intent(SearchLawActivity.this, SearchLawResultActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("symbol", symbol);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Blocks the search with a toast only when both trimmed fields are empty, so whitespace-only
     * input counts as empty; for example, title "  " with an empty symbol returns false. The
     * single & evaluates both equals calls, and the result is the same as with &&.
     */
    private Boolean getCondition() {
        title = et_law_title.getText().toString().trim();
        symbol = et_law_symbol.getText().toString().trim();

        if (title.equals("") & symbol.equals("")) {
            U.toast(this, "请至少填写一项");
            return false;
        }
        return true;
    }

}
