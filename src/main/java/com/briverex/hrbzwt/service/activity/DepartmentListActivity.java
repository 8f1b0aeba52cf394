/*
 * Lists the departments of ConstantString.area_id fetched from /v3/departments/departments and
 * routes a tapped row to the next screen according to the mark extra. initViews binds views, wires
 * the retry and sort buttons and starts the first load. On success, showData hands the rows to
 * setAdapter, which installs the adapter and the click handler from initOnclick. The shared zt
 * flag decides the mode: at "0" rows keep server order and the side bar is hidden. Once the sort
 * button sets it to "1", each later load is rebuilt by filledData, sorted by pinyin and indexed on
 * the side bar.
 */
package com.briverex.hrbzwt.service.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.activity.ItemListActivity;
import com.briverex.hrbzwt.ui.ContactSortModel;
import com.briverex.hrbzwt.ui.PinyinComparator;
import com.briverex.hrbzwt.ui.PinyinUtils;
import com.briverex.hrbzwt.ui.SideBar;
import com.briverex.hrbzwt.ui.SortAdapter;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：部门列表页
 */

@ContentView(R.layout.activity_department_list)
public class DepartmentListActivity extends BaseActivity {
    private SideBar sideBar;
    private TextView dialog;
    private TextView mTvTitle;
    private ListView sortListView;
    private SortAdapter adapter;
    private Button bt_paixu;
    private FrameLayout fl_departmentlist;
    private LinearLayout load_fail,load_nodata;
    private Button btn_fail_load,btn_nodata_load;
    private TextView tv_fail_message;




    /**
     * Holds the rows currently displayed. Loads and sorting reassign it rather than fill it, so
     * any reference kept to an earlier list goes stale.
     */
    private List<ContactSortModel> sourceDataList = new ArrayList<>();

    /**
     * Only the sort button handler changes it, from "0" to "1". Nothing shown sets it back, so
     * sorting stays on once chosen.
     */
    private String zt ="0"; //0为非选中，1为选中
    //定义模块返回标志，判断从哪里跳转到部门列表
    private String mark;



    /**
     * Binds every view before any listener or load touches them. The first load at the end runs
     * with zt at "0", so the list first appears unsorted.
     */
    @Override
    public void initViews() {
        setTitle(R.string.title_activity_department_list);
        // mark stays null when the extra is absent. initOnclick then matches no branch, and taps
        // do nothing.
        if (getIntent() !=null) {
            mark = getIntent().getStringExtra("JUMP_TO_DEPARTMENT_LIST_KEY");
        }

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        sortListView = (ListView) findViewById(R.id.lv_contact);
        bt_paixu = (Button) findViewById(R.id.bt_paixu);
        fl_departmentlist = (FrameLayout) findViewById(R.id.fl_departmentlist);
        load_fail  = (LinearLayout) findViewById(R.id.load_fail);
        load_nodata = (LinearLayout) findViewById(R.id.load_nodata);
        tv_fail_message = (TextView) findViewById(R.id.tv_fail_message);
        btn_fail_load= (Button) findViewById(R.id.btn_fail_load);
        btn_nodata_load = (Button) findViewById(R.id.btn_nodata_load);

        // Retrying repeats the load and also attaches the side bar's hint view and letter
        // listener, which the first load skips.
        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showData();
                initDatas();
                initEvents();
            }
        });

        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showData();
                initDatas();
                initEvents();
            }
        });

        // zt is still "0" on the first call, so the side bar starts hidden and only shows after
        // sorting is switched on.
        if (zt.equals("0")){
            sideBar.setVisibility(View.GONE);
        }
        // Acts only on the first press. It switches to sorted mode, marks the button as pressed,
        // shows the side bar and fetches the rows again, so the sorted list is built from a new
        // response.
        bt_paixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zt.equals("0")){
                    zt="1";
                    bt_paixu.setBackgroundResource(R.mipmap.sort_pre);
                    sourceDataList.clear();
                    sideBar.setVisibility(View.VISIBLE);
                    //从新加载数据
                    showData();
                    initDatas();
                    initEvents();
                }
            }
        });
        // Only the request runs here; initDatas and initEvents wait for a retry or the sort
        // button.
        showData();

    }

    /**
     * Shows the loading dialog and requests the department list. Both callbacks close the dialog
     * before switching between the list and the failure panel.
     */
    private void showData(){
        U.showLoadingDialog(this);
        HttpParams params=new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("area_id", ConstantString.area_id);
        HttpUtil.httpGet("/v3/departments/departments", params, new JsonCallback<BaseModel<List<ContactSortModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<ContactSortModel>> listBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                // Success restores the list and the sort button in case an earlier failure hid
                // them.
                fl_departmentlist.setVisibility(View.VISIBLE);
                bt_paixu.setVisibility(View.VISIBLE);
                load_fail.setVisibility(View.GONE);
                load_nodata.setVisibility(View.GONE);
                // The server list replaces sourceDataList outright rather than being copied into
                // it. The list cleared by the sort button is therefore never the one displayed,
                // and with zt at "0" rows keep server order.
                sourceDataList = listBaseModel.results;
                setAdapter();
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // The message depends on whether the device has a connection when the error
                // arrives, not on the exception received.
                if (!ConnectionUtil.isConn(DepartmentListActivity.this)){
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                }else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }

                // The list and sort button are hidden, leaving the failure panel's retry button as
                // the way to reload.
                fl_departmentlist.setVisibility(View.GONE);
                load_fail.setVisibility(View.VISIBLE);
                bt_paixu.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen this list started for a result, such as ChooseConsluteThingsActivity after a
        // row tap, can return result code 666 to close this list as well. The request code is not
        // checked.
        if(resultCode == 666){
            finish();
        }
    }

    /**
     * Both branches build a fresh adapter over sourceDataList itself. This keeps the click
     * handler's sourceDataList.get(position) pointing at the row actually shown. In mode "1" the
     * list is first rebuilt with sort letters and then ordered by PinyinComparator.
     */
    private void setAdapter() {
        if (zt.equals("0")) {
            adapter = new SortAdapter(this, sourceDataList,zt);
            sortListView.setAdapter(adapter);
        }else {
            // 根据a-z进行排序源数据
            sourceDataList = filledData(sourceDataList);
            Collections.sort(sourceDataList, new PinyinComparator());

            adapter = new SortAdapter(this, sourceDataList,zt);
            sortListView.setAdapter(adapter);
        }
            // Reattached after every adapter change. The handler reads sourceDataList at tap time,
            // not when it is set.
            initOnclick();
    }

    private void initEvents() {
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row carries the touched letter, so the list is not scrolled.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

    }

    /**
     * ListView条目的点击事件
     */
    private void initOnclick() {
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each branch passes the tapped row as the serializable "data" extra. Two marks
                // open ChooseConsluteThingsActivity for a result with request code 0, differing
                // only in title. The complaint mark returns the row and closes, and two marks open
                // ItemListActivity.
                if ("WantToConsluteFragment".equals(mark)){
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",sourceDataList.get(position));
                bundle.putString("title", "请选择咨询的事项");
                Intent intent = new Intent(context,ChooseConsluteThingsActivity.class);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 0);

                }else if ("SubmitComplainActivity".equals(mark)){
                    //部门投诉返回前一页面的返回值
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",sourceDataList.get(position));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // RESULT_OK with the chosen department in "data" lets the calling screen read
                    // the choice; finish then returns to it.
                    setResult(RESULT_OK,intent);
                    finish();
                }else if ("department_work".equals(mark)){
                    //部门下项目申请
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",sourceDataList.get(position));
                    Intent intent = new Intent(context,ItemListActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("sp_object","");
                    // This branch and the next differ only in the key forwarded here: empty here,
                    // JUMP_TO_DEPARTMENT_LIST_KEY_ONLYONCE there.
                    intent.putExtra("JUMP_TO_DEPARTMENT_LIST_KEY","");
                    context.startActivity(intent);
                }else if ("JUMP_TO_DEPARTMENT_LIST_KEY_ONLYONCE".equals(mark)){
                    //从选择办事事项跳转到部门下项目列表
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",sourceDataList.get(position));
                    Intent intent = new Intent(context,ItemListActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("sp_object","");
                    intent.putExtra("JUMP_TO_DEPARTMENT_LIST_KEY","JUMP_TO_DEPARTMENT_LIST_KEY_ONLYONCE");
                    context.startActivity(intent);
                }else if ("JUMP_TO_ERROR_CORRECTION_ADVICE".equals(mark)){
                    //纠错建议事项选择
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",sourceDataList.get(position));
                    bundle.putString("title", "选择事项");
                    Intent intent = new Intent(context,ChooseConsluteThingsActivity.class);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, 0);
                }
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initDatas() {
        //设置右侧SideBar的字母提示控件
        sideBar.setTextView(dialog);
    }

    /**
     * 为ListView填充数据
     */
    private List<ContactSortModel> filledData(List<ContactSortModel> date) {
        // Builds new models that carry only simple name, department name, id and icon; other
        // fields of the server rows are not copied. The sort letter is the upper-cased first
        // character of the simple name's pinyin, set only when it is A–Z. Example: pinyin
        // gonganju, caizhengju, gongshangju give G, C, G, so the side bar index becomes [C, G].
        List<ContactSortModel> mSortList = new ArrayList<>();
        ArrayList<String> indexString = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            ContactSortModel model = new ContactSortModel();
            model.setSimple_name(date.get(i).getSimple_name());
            // The pinyin must have at least one character, because substring(0, 1) below takes it.
            String pingyin = PinyinUtils.getPingYin(model.getSimple_name());
            model.setDepartment_name(date.get(i).getDepartment_name());
            model.setDepartment_id(date.get(i).getDepartment_id());
            model.setDepartment_ico(date.get(i).getDepartment_ico());
            String substring =pingyin.substring(0, 1).toUpperCase();
            if (substring.matches("[A-Z]")){
                model.setSortLetters(substring.toUpperCase());
                // Each letter is stored once, so the side bar shows no duplicates.
                if(!indexString.contains(substring)){
                    indexString.add(substring);
                }

            }
            mSortList.add(model);
        }
        // Sorted alphabetically for the side bar, apart from the row order that setAdapter applies
        // to the returned list.
        Collections.sort(indexString);
        sideBar.setIndexText(indexString);
        return mSortList;
    }

}
