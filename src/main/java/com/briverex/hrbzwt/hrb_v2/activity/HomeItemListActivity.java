/*
 * Fetches the item catalogue from the server, gives each entry a local icon chosen by its name,
 * and shows the entries in a two-column staggered grid. onCreate calls initView, which starts the
 * request first and then wires the back button, title and RecyclerView. The success callback
 * relies on recyclerView being assigned by the time it runs. The list field is shared between that
 * callback and the click handler, which opens WebviewActivity for items with a URL and shows a
 * toast otherwise.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.WebviewActivity;
import com.briverex.hrbzwt.hrb_v2.adapter.ItemListAdapter;
import com.briverex.hrbzwt.hrb_v2.model.ItemListModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.List;

import nsu.edu.com.library.SwipeBackActivity;

import okhttp3.Call;
import okhttp3.Response;

public class HomeItemListActivity extends SwipeBackActivity {
    private ImageView iv_back_kt;
    private TextView tv_title;
    private RecyclerView recyclerView;
    private ItemListAdapter adapter;
    /**
     * Filled from the response and read by the click listener by position, so the adapter and the
     * listener must see the same list.
     */
    private List<ItemListModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_item_list);
        initView();

    }

    private void initView() {
        // The request starts before the views below are looked up. Its callback sets the adapter
        // on recyclerView, which this method assigns a few lines later.
        getItemList();
        iv_back_kt = findViewById(R.id.button_back_ka);
        tv_title = findViewById(R.id.text_view_title_kh);
        iv_back_kt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("事项清单");
        recyclerView = findViewById(R.id.id_recyclerView);
        // Two spans in vertical orientation: items fill two columns, and each is placed in
        // whichever column is currently shortest, so tiles of different heights do not leave gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);


    }

    private void getItemList() {
        // The query parameters are appkey, the vmcityout value from ConstantString, and
        // U.access_token.
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("vmcityout", ConstantString.vmcityout);
        params.put("access_token", U.access_token);
        HttpUtil.httpGetHzRoot("/msx/itemList", params,
                new JsonCallback<BaseModel<List<ItemListModel>>>() {

                    @Override
                    public void onSuccess(BaseModel<List<ItemListModel>> model, Call call,
                        Response response) {
                        // model.results replaces any earlier list, and each successful response
                        // builds a fresh adapter below.
                        list = model.results;
                        for (int i = 0; i < list.size(); i++) {
                            // Names are matched exactly with equals. For example, an item named
                            // 最多跑一次 gets R.mipmap.list_f, while a name outside these thirteen
                            // keeps whatever image value it already had.
                            if (list.get(i).getItemName().equals("政务服务事项目录")) {
                                list.get(i).setImgurl(R.mipmap.list_a);
                            } else if (list.get(i).getItemName().equals("行政权力事项清单")) {
                                list.get(i).setImgurl(R.mipmap.list_b);
                            } else if (list.get(i).getItemName().equals("公共服务事项清单")) {
                                list.get(i).setImgurl(R.mipmap.list_e);
                            } else if (list.get(i).getItemName().equals("办事不求人")) {
                                list.get(i).setImgurl(R.mipmap.list_c);
                            } else if (list.get(i).getItemName().equals("最多跑一次")) {
                                list.get(i).setImgurl(R.mipmap.list_f);
                            } else if (list.get(i).getItemName().equals("不见面")) {
                                list.get(i).setImgurl(R.mipmap.list_h);
                            } else if (list.get(i).getItemName().equals("即时办理")) {
                                list.get(i).setImgurl(R.mipmap.list_d);
                            } else if (list.get(i).getItemName().equals("马上办")) {
                                list.get(i).setImgurl(R.mipmap.list_g);
                            } else if (list.get(i).getItemName().equals("网上办理")) {
                                list.get(i).setImgurl(R.mipmap.list_j);
                            } else if (list.get(i).getItemName().equals("投资项目目录")) {
                                list.get(i).setImgurl(R.mipmap.list_i);
                            } else if (list.get(i).getItemName().equals("负面清单")) {
                                list.get(i).setImgurl(R.mipmap.list_k);
                            } else if (list.get(i).getItemName().equals("中介服务清单")) {
                                list.get(i).setImgurl(R.mipmap.list_l);
                            } else if (list.get(i).getItemName().equals("收费事项目录")) {
                                list.get(i).setImgurl(R.mipmap.list_m);
                            }
                        }

                        // The adapter is built only after the icons are assigned, so the first
                        // bind already shows them.
                        adapter = new ItemListAdapter(list, HomeItemListActivity.this);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(
                                new ItemListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int pos) {
                                        // An empty URL marks an item with no page, and the user
                                        // gets a toast instead of navigation. Otherwise the URL is
                                        // passed as the url extra to WebviewActivity.
                                        if (!list.get(pos).getUrl().equals("")) {
                                            Intent intent = new Intent(HomeItemListActivity.this,
                                                    WebviewActivity.class);
                                            intent.putExtra("url", list.get(pos).getUrl());
                                            startActivity(intent);
                                        } else {
                                            ToastUtil.showToast("该功能暂未开放");
                                        }

                                    }
                                });

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the base handling runs on failure, and the grid stays without an
                        // adapter if no earlier request succeeded.
                        super.onError(call, response, e);
                    }
                });

    }
}
