/*
 * Shows a list of application materials handed over by the caller, under a fixed title, with a
 * back button that closes the screen. onCreate sets the layout and reads the list from the intent
 * before it calls initView, so the adapter is built with the received items. The initViews
 * override is empty; all view setup happens in initView.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.ApplicationMaterialsAdapter;
import com.briverex.hrbzwt.homepage.model.TransactionModel;

import java.util.ArrayList;
import java.util.List;

public class ApplicationMaterialsActivity extends BaseActivity {
    private ListView  lv_application_materials;
    private List<TransactionModel.AnnexListBean> list = new ArrayList<>();
    private RelativeLayout headParent;
    /**头部标题*/
    private TextView commHeadTitle;
    private ImageView headBackIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_materials);
        if (getIntent()!=null){
         // The caller must put the list under the "data" extra as a Serializable; it replaces the
         // empty default list.
         list= (List<TransactionModel.AnnexListBean>) getIntent().getExtras().getSerializable("data");
        }
        initView();
    }

    private void initView() {
        lv_application_materials=findViewById(R.id.lv_application_materials);
        headParent= (RelativeLayout) findViewById(R.id.head_parent);
        commHeadTitle= (TextView) findViewById(R.id.comm_head_title);
        headBackIv= (ImageView) findViewById(R.id.head_back_iv);
        commHeadTitle.setText("申请材料信息");
        // The adapter gets the list as it stands at this point, which is why the extra is read
        // before initView runs.
        lv_application_materials.setAdapter(new ApplicationMaterialsAdapter(this,list));
        headBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {

    }
}
