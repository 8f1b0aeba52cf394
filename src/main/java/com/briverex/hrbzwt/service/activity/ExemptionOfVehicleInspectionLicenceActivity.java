/*
 * Shows the six-year vehicle inspection exemption notice as HTML from a string resource. A click
 * handler then moves on to the submission screen. The view fields are filled by a separate binding
 * class before initViews runs.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;

/**
 * 车辆六年免检申请须知，阅读后点击申请进入申请页
 */

public class ExemptionOfVehicleInspectionLicenceActivity extends BaseActivityButterKnife {

    /**
     * Package-private so that the _ViewBinding class can assign them.
     */
    WebView tv_webView;
    /**
     * Also package-private and assigned by the binding, like tv_webView.
     */
    Button btBlue2;

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_exemption_of_vehicle_inspection_licence);
    }

    @Override
    public void initViews() {
        setTitle(R.string.vehicle_inspection_title);
        // The HTML comes from a string resource, not the network. A null base URL means relative
        // links in it have no origin to resolve against.
        tv_webView.loadDataWithBaseURL(null, getString(R.string.vehicle_inspection_licence), "text/html", "utf-8", null);
    }

    /**
     * Opens the submission screen on top of the notice, so back returns to the notice.
     */
    public void onViewClicked() {
        startActivity(new Intent(this, ExemptionOfVehicleInspectionSubmitActivity.class));
    }
}
