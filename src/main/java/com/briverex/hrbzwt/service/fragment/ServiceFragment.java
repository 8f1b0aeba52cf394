/*
 * Builds the service tab: a titled header, a set of entry texts that each open a service activity,
 * and a list of question/answer pairs from NormalQuestionListAdapter. onCreateView binds the views
 * and hides the back arrow. It also creates the image, video and thumbnail folders named by U if
 * they are missing, sets the list adapter, and registers this fragment as click listener.
 * onViewCreated then pads the header by the status bar height. onClick routes by view id, and the
 * consulting, real-estate and housing-fund entries open LoginActivity instead when U.isLogin() is
 * false. newInstance stores two strings as arguments, and onCreate reads them back.
 */
package com.briverex.hrbzwt.service.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.service.activity.AccumulationMainActivity;
import com.briverex.hrbzwt.service.activity.BDCRegiseterActivity;
import com.briverex.hrbzwt.service.activity.BusinessConsluteActivity;
import com.briverex.hrbzwt.service.activity.CreditSearchActivity;
import com.briverex.hrbzwt.service.activity.ErrorCorrectionAdviceActivity;
import com.briverex.hrbzwt.service.activity.SearchComplainActivity;
import com.briverex.hrbzwt.service.activity.WorkProgressActivity;
import com.briverex.hrbzwt.service.adapter.NormalQuestionListAdapter;
import com.briverex.hrbzwt.util.U;

import java.io.File;

import org.bradarex.apprtc.ConnectActivity;

public class ServiceFragment extends Fragment implements View.OnClickListener {

    public ServiceFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, so the fragment manager adds it to the
        // container.
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        tv_bsjd = (TextView) view.findViewById(R.id.tv_bsjd);
        tv_jcjy = (TextView) view.findViewById(R.id.tv_jcjy);
        tv_ywzx = (TextView) view.findViewById(R.id.tv_ywzx);
        tv_tshf = (TextView) view.findViewById(R.id.tv_tshf);
        // This field is bound to R.id.tv_bdc, so its clicks reach onClick under case R.id.tv_bdc,
        // the real-estate registration entry.
        tv_fwpj = (TextView) view.findViewById(R.id.tv_bdc);
        tv_zxkf = (TextView) view.findViewById(R.id.tv_zxkf);
        tv_wxfw = (TextView) view.findViewById(R.id.tv_wxfw);
        tv_credit_search = view.findViewById(R.id.tv_credit_search);
        tv_company_search = view.findViewById(R.id.tv_company_search);
        view_head = view.findViewById(R.id.view_head);
        listView = view.findViewById(R.id.list);
        iv_back_kt = view.findViewById(R.id.iv_back);
        iv_back_kt.setVisibility(View.GONE);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("服务");

        // Each of the three folders is made with mkdirs only when it does not exist yet, which
        // also creates any missing parent folders.
        File f = new File(U.PATH_IMAGES);
        if (!f.exists())
            f.mkdirs();

        File videos = new File(U.PATH_VIDEOS);
        if (!videos.exists())
            videos.mkdirs();

        File thumFiles = new File(U.PATH_THUMFILES);
        if (!thumFiles.exists())
            thumFiles.mkdirs();

        // The question list is filled from constant arrays, so it needs no network call.
        listView.setAdapter(new NormalQuestionListAdapter(getContext()));
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top padding equals the status bar height, which keeps the header content below the
        // status bar. It runs here because view_head is assigned in onCreateView, which comes
        // first.
        view_head.setPadding(0, U.getStatusBarHeight(getContext()), 0, 0);
    }

    private LinearLayout view_head;
    private TextView tv_bsjd;         //办事进度
    private TextView tv_jcjy;         //纠错建议
    private TextView tv_ywzx;         //业务咨询
    private TextView tv_tshf;         //投诉回复
    private TextView tv_fwpj;         //不动产登记
    private TextView tv_zxkf;
    private TextView tv_wxfw;         //住房公积金
    private ListView listView;
    private TextView tv_credit_search;
    private TextView tv_company_search;
    private TextView tv_title;
    private ImageView iv_back_kt;

    @Override
    public void onClick(View v) {
        // Each case matches an id registered in initListener. An id with no case falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_bsjd:  //办事进度
                startActivity(new Intent(getContext(), WorkProgressActivity.class));
                break;
            case R.id.tv_jcjy:  //纠错建议
                startActivity(new Intent(getContext(), ErrorCorrectionAdviceActivity.class));
                break;
            case R.id.tv_ywzx:  //业务咨询
                // Consulting is one of three entries that require a login. Without one, only
                // LoginActivity is started.
                if (!U.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else
                    startActivity(new Intent(getContext(), BusinessConsluteActivity.class));
                break;
            case R.id.tv_tshf: //投诉反馈
                startActivity(new Intent(getContext(), SearchComplainActivity.class));
                break;
            case R.id.tv_bdc:   //不动产登记
                if (!U.isLogin())
                    startActivity(new Intent(getContext(), LoginActivity.class));
                else
                    startActivity(new Intent(getContext(), BDCRegiseterActivity.class));
                break;
            case R.id.tv_company_search:{ //征信查询
                Intent intent=new Intent(getContext(), CreditSearchActivity.class);
                // CreditSearchActivity receives the current text of tv_credit_search under the
                // extra key "data", and it may be empty.
                intent.putExtra("data",tv_credit_search.getText().toString());
                startActivity(intent);
            }
            break;
            // Clicks on tv_zxkf are received here and take no action.
            case R.id.tv_zxkf:
                break;
            case R.id.tv_wxfw:  //住房公积金
                if (!U.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else
                    startActivity(new Intent(getContext(), AccumulationMainActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ConnectActivity is started after any permission result for any request code;
        // grantResults is not read.
        startActivity(new Intent(getContext(), ConnectActivity.class));
    }

    /**
     * This registers the fragment as click listener on nine views; it must run after onCreateView
     * has bound them, or the calls fail on null fields.
     */
    private void initListener() {
        tv_bsjd.setOnClickListener(this);
        tv_ywzx.setOnClickListener(this);
        tv_tshf.setOnClickListener(this);
        tv_fwpj.setOnClickListener(this);
        tv_zxkf.setOnClickListener(this);
        tv_wxfw.setOnClickListener(this);
        tv_jcjy.setOnClickListener(this);
        tv_company_search.setOnClickListener(this);
        tv_credit_search.setOnClickListener(this);
    }

    /**
     * These keys are shared by newInstance, which writes the arguments, and onCreate, which reads
     * them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The strings go into the arguments bundle rather than fields, so they are handed back when
     * the system recreates the fragment.
     */
    public static ServiceFragment newInstance(String param1, String param2) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the public constructor instead
        // of newInstance, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
}
