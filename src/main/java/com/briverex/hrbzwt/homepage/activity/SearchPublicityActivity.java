/*
 * Collects criteria for a publicity search (a process name, an applicant name and a start time
 * chosen in a calendar dialog) and passes them, with an endpoint chosen from the incoming extra,
 * to SearchResultActivity. onCreate reads the publicity and parameter extras and picks the url
 * from publicity. initViews then builds the picker and sets both click handlers. The query button
 * runs getCondition, which reads the three fields and stops the search when all of them are empty.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.widght.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 信息公开检索
 */
@ContentView(R.layout.activity_search_publicity)
public class SearchPublicityActivity extends BaseActivity {
    @ViewInject(R.id.et_process_name)
    private EditText et_process_name;

    @ViewInject(R.id.et_appPersonName)
    private EditText et_appPersonName;

    @ViewInject(R.id.et_start_time)
    private TextView et_start_time;

    @ViewInject(R.id.bt_blue_Inquire)
    private Button bt_blue_Inquire;

    private String publicity="";
    /**
     * publicity and parameter are forwarded unchanged to the result screen and are otherwise only
     * used to choose url.
     */
    private String parameter="";
    private String url="";

    private String process_name="";
    private String appPersonName="";
    private String start_time="";
    private SimpleDateFormat formatter;//格式化时间
    /**
     * Captured when the activity object is constructed; its formatted text is the date the picker
     * opens on.
     */
    Date curDate = new Date(System.currentTimeMillis());
    private CustomDatePicker customDatePicker;
    private String currentDateFormated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses yyyy-MM-dd, the format that the picker's show call is given below.
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        currentDateFormated = formatter.format(curDate);

        publicity=getIntent().getStringExtra("publicity");
        parameter=getIntent().getStringExtra("parameter");
        // The caller must supply the publicity extra, because equals is called on it directly. Any
        // value other than insState or sp_object leaves url as the empty string.
        if(publicity.equals("insState")){
            url="/v2/projects/publicity";
        }else if(publicity.equals("sp_object")){
            url="/v2/projects/blacklist_publicity";
        }

        Log.i("url--->",url);
    }

    /**
     * 初始化日历对话框
     */
    private void initDataPick() {
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The chosen time is written straight into et_start_time, and getCondition later
                // reads that text as start_time.
                et_start_time.setText(time);
            }
        }, "1990-01-01", "2100-01-01");

        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }
    @Override
    public void initViews() {
        setTitle("搜索");
        bt_blue_Inquire.setText("查询");

        initDataPick();
        bt_blue_Inquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getCondition()) {
                    Intent intent = new Intent(SearchPublicityActivity.this, SearchResultActivity.class);
                    intent.putExtra("publicity", publicity);
                    intent.putExtra("parameter", parameter);
                    intent.putExtra("processName", process_name);
                    intent.putExtra("appPersonName", appPersonName);
                    intent.putExtra("startTime", start_time);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });

        // The picker always opens on the date computed in onCreate, not on a previously chosen
        // value.
        et_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 日期格式为yyyy-MM-dd
                customDatePicker.show(currentDateFormated);
            }
        });
    }

    /**
     * The search is blocked only when all three trimmed values are empty; one filled field, such
     * as just an applicant name, is enough.
     */
    private Boolean getCondition(){
        process_name=et_process_name.getText().toString().trim();
        appPersonName=et_appPersonName.getText().toString().trim();
        start_time=et_start_time.getText().toString().trim();

        if(process_name.equals("") & appPersonName.equals("") & start_time.equals("")){
            U.toast(this,"请至少填写一项");
            return false;
        }else {
            return  true;
        }
    }
}
