/*
 * A menu screen whose six entries all go through one ButterKnife click handler; each tap sets
 * U.FUJIAN_NOW_NUM to 0 and then opens another screen with startActivity. Four entries also store
 * a fixed string in the static U.ET_CLASS_ID first; three of them pass extra flag "4" and the
 * video entry passes type "new". The two complaint entries leave U.ET_CLASS_ID as it was, so it
 * keeps the value from the last entry that set it.
 */
package com.briverex.hrbzwt.service.letpi.activity;

import android.content.Intent;
import android.view.View;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.service.activity.SearchComplainActivity;
import com.briverex.hrbzwt.service.activity.SubmitComplainActivity;
import com.briverex.hrbzwt.util.U;

import butterknife.OnClick;

public class LetpiMainActivity extends BaseActivityButterKnife {

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_letpi_main);
    }

    @Override
    public void initViews() {
        setTitle(R.string.letpi_main_title);
    }

    /**
     * ButterKnife wires exactly these six view IDs to this method, so a view added to the layout
     * must also be listed here or its taps never arrive.
     */
    @OnClick({R.id.tv_xwxs, R.id.tv_zfhj, R.id.tv_szrx, R.id.tv_bwm,R.id.tv_wyts,R.id.tv_tscx})
    public void onViewClicked(View view) {
        // This runs on every tap before the branch, so even the complaint entries, which set
        // nothing else in U, reset this value.
        U.FUJIAN_NOW_NUM = 0;
        // There is no default branch, so an ID outside the six cases gets only the reset above.
        switch (view.getId()) {
            case R.id.tv_xwxs:
                // Example: tapping tv_xwxs stores "7" here, then starts XinwenxiansuoActivity with
                // extra flag = "4".
                U.ET_CLASS_ID = "7";
                Intent intent1 = new Intent(this, XinwenxiansuoActivity.class);
                intent1.putExtra("flag","4");
                startActivity(intent1);
                break;
            case R.id.tv_zfhj:
                U.ET_CLASS_ID = "3";
                Intent intent2 = new Intent(this, ZhengfengxingjiActivity.class);
                intent2.putExtra("flag","4");
                startActivity(intent2);
                break;
            case R.id.tv_szrx:
                U.ET_CLASS_ID = "9";
                Intent intent3 = new Intent(this, ShizhangrexianActivity.class);
                intent3.putExtra("flag","4");
                startActivity(intent3);
                break;
            case R.id.tv_bwm:
                U.ET_CLASS_ID = "6";
                // Unlike the other entries that set a class ID, this one sends a "type" extra of
                // "new" instead of "flag".
                Intent intent = new Intent(this, VideoNewActivity.class);
                intent.putExtra("type","new");
                startActivity(intent);
                break;
            case R.id.tv_wyts:
                // No ET_CLASS_ID is stored on this path, so U keeps whatever an earlier tap wrote.
                Intent intent5 = new Intent(this, SubmitComplainActivity.class);
                startActivity(intent5);
                break;
            case R.id.tv_tscx:
                Intent intent6 = new Intent(this, SearchComplainActivity.class);
                startActivity(intent6);
                break;
        }
    }
}
