/*
 * Shows where and how a matter is handled. Phone numbers, contractor office, hours, mailing
 * address and postcode come from string extras, and the locations come from the serialized extra
 * data. The adapter is handed showImg for opening a location's picture.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.TransactionAddrlListAdapter;
import com.briverex.hrbzwt.homepage.model.TransactionModel;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 办理地点：咨询、监督电话，承办机构，办理时间，邮寄地址，及各办理地点（可看图、地图导航）
 */
@ContentView(R.layout.activity_transaction_addr)
public class TransactionAddrActivity extends BaseActivity {
    @ViewInject(R.id.tv_tel)
    private TextView tv_tel;
    @ViewInject(R.id.tv_tel_jd)
    private TextView tv_tel_jd;
    @ViewInject(R.id.tv_contractor_offices)
    private TextView tv_contractor_offices;
    @ViewInject(R.id.tv_deal_time)
    private TextView tv_deal_time;
    @ViewInject(R.id.tv_mail_address)
    private TextView tv_mail_address;
    @ViewInject(R.id.tv_postcode)
    private TextView tv_postcode;
    @ViewInject(R.id.lv_addr)
    private ListView lv_addr;

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        setTitle("办理地点");
        // The consulting number is both shown in the header and handed to the adapter for the
        // rows.
        String tel = getIntent().getStringExtra("tel");
        // A missing extra is concatenated as the text null after the label.
        tv_tel.setText("咨询电话：" + tel);
        tv_tel_jd.setText("监督电话：" + getIntent().getStringExtra("tel_jd"));
        tv_contractor_offices.setText("承办机构：" + getIntent().getStringExtra("contractor_offices"));
        tv_deal_time.setText("办理时间：" + getIntent().getStringExtra("deal_time"));
        tv_mail_address.setText("邮寄地址：" + getIntent().getStringExtra("mail_address"));
        tv_postcode.setText("邮政编码：" + getIntent().getStringExtra("postcode"));
        // The cast is unchecked, so entries are typed only when the adapter reads them.
        List<TransactionModel.ListBean> list = (List<TransactionModel.ListBean>) getIntent().getSerializableExtra("data");
        TransactionAddrlListAdapter adapter = new TransactionAddrlListAdapter(this, list, tel);
        // Passing showImg lets the adapter ask this screen to show a picture by its URL.
        adapter.setShowImgListener(this::showImg);
        lv_addr.setAdapter(adapter);
    }

    /**
     * 大图显示办理地点照片
     */
    private void showImg(String url) {
        // Each call builds a new dialog. Glide shows the nodata picture if the load fails,
        // tv_error stays hidden, and a tap anywhere on the content dismisses the dialog.
        Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.pop_show_img, null);
        Glide.with(this).load(url).error(R.mipmap.nodata).into((ImageView) view.findViewById(R.id.iv_show));
        view.findViewById(R.id.tv_error).setVisibility(View.GONE);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }
}
