/*
 * Shows a list of departments fetched from the server, either in the server's order or, after the
 * sort button is pressed, sorted by the pinyin of each short name with a letter side bar for
 * jumping. getData sends the request. On success it replaces sourceDataList and calls setAdapter,
 * which picks the plain or sorted path from zt; on failure it swaps the list for a retry panel.
 * The click handler, the side bar listener and the fetch callbacks all read the same fields, so
 * the list the adapter shows is the one clicks index. Tapping a row opens ItemListActivity with
 * the chosen department and a type label taken from the fragment's arguments.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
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

public class TabDepartmentServeFragment extends Fragment {
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private TextView mTvTitle;
    /**
     * Reassigned on every successful fetch and, in sorted mode, replaced again by the copies
     * filledData builds.
     */
    private List<ContactSortModel> sourceDataList = new ArrayList<>();
    private Button bt_paixu;
    private String zt = "0";    //排序  状态    "0"不进行排序，    "1"进行排序
    /**
     * Kept across onCreateView calls so the layout is inflated and wired only once per fragment
     * instance.
     */
    View view;
    private FrameLayout fl_departmentlist;
    private LinearLayout load_fail;
    private LinearLayout load_nodata;
    private TextView tv_fail_message;
    private Button btn_fail_load;
    private Button btn_nodata_load;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later onCreateView call returns the cached view, so listeners are not attached twice
        // and no second fetch starts.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_departmentserve, container, false);
            initViews();
        }
        return view;
    }

    private void initViews() {
        // The arguments' "type" decides the item type passed on click; 办事导航 gives none, which
        // counts as 个人办事.
        type = getArguments().getString("type", "grbs");
        fl_departmentlist = (FrameLayout) view.findViewById(R.id.fl_departmentlist);
        load_fail = (LinearLayout) view.findViewById(R.id.load_fail);
        load_nodata = (LinearLayout) view.findViewById(R.id.load_nodata);
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        mTvTitle = (TextView) view.findViewById(R.id.common_tv_title);
        sortListView = (ListView) view.findViewById(R.id.lv_contact);
        tv_fail_message = (TextView) view.findViewById(R.id.tv_fail_message);
        btn_fail_load = (Button) view.findViewById(R.id.btn_fail_load);
        btn_nodata_load = (Button) view.findViewById(R.id.btn_nodata_load);
        // Both retry buttons refetch and then install the side bar's text view and letter
        // listener. The listener reads the adapter field only when touched, so it picks up
        // whichever adapter the asynchronous fetch creates.
        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
                initDatas();
                initEvents();
            }
        });

        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
                initDatas();
                initEvents();
            }
        });
        initOnclick();
        bt_paixu = (Button) view.findViewById(R.id.bt_paixu);
        // The side bar is hidden while zt is "0", because the unsorted list has no letter index to
        // jump through.
        if (zt.equals("0")) {
            sideBar.setVisibility(View.GONE);
        }
        bt_paixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorting is one-way: only the first press switches zt to "1", later presses do
                // nothing, and nothing here sets zt back to "0".
                if (zt.equals("0")) {
                    zt = "1";
                    bt_paixu.setBackgroundResource(R.mipmap.sort_pre);
                    // The list is cleared and refetched rather than sorted in place; the new
                    // result goes through setAdapter, which now takes the sorted branch.
                    sourceDataList.clear();
                    sideBar.setVisibility(View.VISIBLE);
                    getData();
                    initDatas();
                    initEvents();
                }
            }
        });
        // Initial load; initDatas and initEvents are not called here, so the side bar listener is
        // installed only after a retry or a sort press.
        getData();
    }

    //为ListView填充数据
    private void setAdapter() {
        if (zt.equals("0")) {   //不排序
            adapter = new SortAdapter(getActivity(), sourceDataList, zt);
            sortListView.setAdapter(adapter);
        } else {    //进行排序
            // sourceDataList is replaced by the rebuilt copies before sorting. The click handler
            // reads the same list the adapter shows, so positions line up.
            Collections.sort(sourceDataList = filledData(sourceDataList), new PinyinComparator());
            adapter = new SortAdapter(getActivity(), sourceDataList, zt);
            sortListView.setAdapter(adapter);
        }
    }

    /**
     * 设置右侧触摸监听
     */
    private void initEvents() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used; -1 means no row has that
                // letter, and the list then stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
    }

    private void initDatas() {
        sideBar.setTextView(dialog);
    }

    /**
     * 为ListView填充数据
     */
    private List<ContactSortModel> filledData(List<ContactSortModel> date) {
        // Builds new model objects instead of changing the input, copying four fields and adding a
        // computed sort letter.
        List<ContactSortModel> mSortList = new ArrayList<>();
        ArrayList<String> indexString = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            ContactSortModel sortModel = new ContactSortModel();
            sortModel.setSimple_name(date.get(i).getSimple_name());
            sortModel.setDepartment_name(date.get(i).getDepartment_name());
            sortModel.setDepartment_id(date.get(i).getDepartment_id());
            sortModel.setDepartment_ico(date.get(i).getDepartment_ico());
            String pinyin = PinyinUtils.getPingYin(sortModel.getSimple_name());
            // Only the first pinyin letter is kept, upper-cased; for example, names whose pinyin
            // starts with "s", "g" and "s" give S, G and S.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
                // Each letter is collected once, so the example above gives [G, S] after sorting,
                // and that becomes the side bar's index text.
                if (!indexString.contains(sortString)) {
                    indexString.add(sortString);
                }
            }
            // Rows whose initial is not A–Z are still added, only without a sort letter and
            // without an index entry.
            mSortList.add(sortModel);
        }
        Collections.sort(indexString);
        sideBar.setIndexText(indexString);
        return mSortList;
    }

    private void initOnclick() {
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position indexes sourceDataList directly, which holds because setAdapter hands
                // that same list to the adapter.
                bundle.putSerializable("data", sourceDataList.get(position));
                Intent intent = new Intent(getContext(), ItemListActivity.class);
                Log.i("1233", "type：" + type);
                // Only "grbs" maps to 公众; any other value maps to 企业.
                if (type.equals("grbs")) {
                    intent.putExtra("type", "公众");
                    Log.i("1233", "公众 ");
                } else {
                    intent.putExtra("type", "企业");
                    Log.i("1233", "企业 ");
                }
                intent.putExtras(bundle);
                // Started through the host activity, so the result for request code 0 goes to the
                // activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 0);
            }
        });
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("area_id", "", new boolean[0]);  //str类型
        HttpUtil.httpGet("/v3/departments/departments", params, new JsonCallback<BaseModel<List<ContactSortModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<ContactSortModel>> model, Call call, Response response) {
                // Both callbacks close the loading dialog first, so it is dismissed on success and
                // on failure alike.
                U.closeLoadingDialog();
                fl_departmentlist.setVisibility(View.VISIBLE);
                load_fail.setVisibility(View.GONE);
                bt_paixu.setVisibility(View.VISIBLE);
                // The field is reassigned, not filled, so the old adapter still points at the
                // previous list until setAdapter builds a new one right after.
                sourceDataList = model.results;
                setAdapter();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                /**
                 * 判断网络是否连接，如果网络不连接，加载异常的界面不同
                 */
                if (!ConnectionUtil.isConn(getContext())) {
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }
                fl_departmentlist.setVisibility(View.GONE);
                load_fail.setVisibility(View.VISIBLE);
                // The sort button is hidden along with the list, so sorting cannot be started
                // while the fail panel shows.
                bt_paixu.setVisibility(View.GONE);
            }
        });
    }
}
