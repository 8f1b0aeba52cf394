/*
 * Collects criteria for searching administrative penalty publicity (a penalty number, a penalty
 * object, and start and end dates typed as text) and sends them to SearchResultActivity. onCreate
 * stores the publicity and parameter extras and fixes url to the penalty endpoint. initViews wires
 * the query button, whose click runs getCondition to read all four fields; it proceeds only if at
 * least one of them is non-empty.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.util.U;

/**
 * 信息公开行政处罚内容检索
 */
@ContentView(R.layout.activity_search_punish_publicity)
public class SearchPunishPublicityActivity extends BaseActivity {
    @ViewInject(R.id.bt_blue_Inquire)
    private Button bt_blue_Inquire;

    @ViewInject(R.id.et_penalty_number)
    private EditText et_penalty_number;//处罚编号

    @ViewInject(R.id.et_penalty_object)
    private EditText et_penalty_object;//处罚对象

    @ViewInject(R.id.et_start_date)
    private EditText et_start_date;//开始时间

    @ViewInject(R.id.et_end_date)
    private EditText et_end_date;//结束时间


    private String publicity="";
    /**
     * These extras are only forwarded to the result screen; this screen does not otherwise use
     * them.
     */
    private String parameter="";
    private String url="";

    /**
     * getCondition fills these just before the intent is built, so they reflect the fields at the
     * moment of the click.
     */
    private String penalty_number="";
    private String penalty_object="";
    private String start_date="";
    private String end_date="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        publicity=getIntent().getStringExtra("publicity");
        parameter=getIntent().getStringExtra("parameter");
        url="/v2/projects/punish_publicity";
        Log.i("url--->","/v2/projects/punish_publicity");
    }

    @Override
    public void initViews() {
        setTitle("搜索");
        bt_blue_Inquire.setText("查询");
        bt_blue_Inquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getCondition()) {
                    Intent intent = new Intent(SearchPunishPublicityActivity.this, SearchResultActivity.class);
                    intent.putExtra("publicity", publicity);
                    intent.putExtra("parameter", parameter);
                    // The extra keys differ from the field names: punish_code carries the number
                    // and punish_obj the object, and the result screen must read these keys.
                    intent.putExtra("punish_code", penalty_number);
                    intent.putExtra("punish_obj", penalty_object);
                    intent.putExtra("start_date", start_date);
                    intent.putExtra("end_date", end_date);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * The dates are passed on exactly as typed, without parsing. The only check is whether all
     * four trimmed fields are empty, in which case a toast is shown and false is returned.
     */
    private Boolean getCondition(){
        penalty_number=et_penalty_number.getText().toString().trim();
        penalty_object=et_penalty_object.getText().toString().trim();
        start_date=et_start_date.getText().toString().trim();
        end_date=et_end_date.getText().toString().trim();

        if(penalty_number.equals("") & penalty_object.equals("") & start_date.equals("")&end_date.equals("")){
            U.toast(this,"请至少填写一项");
            return false;
        }else {
            return  true;
        }
    }
}
