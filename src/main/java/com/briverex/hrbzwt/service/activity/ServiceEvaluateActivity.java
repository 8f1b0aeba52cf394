/*
 * Collects a service evaluation for one application number and sends it to the server as a GET
 * request. The form opens with the best answer already checked in every rating group, and each
 * checked change is turned into a numeric string score held in fields. On submit, the application
 * number is checked for text, the scores and any typed notes are packed into request parameters,
 * and a successful reply ends the screen through a confirmation dialog. When a list entry is
 * passed in, its number, state and department fill the form and the extra rows are shown.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mydeclare.model.EvaluateSuccessModel;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.briverex.hrbzwt.util.GsonUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;

import okhttp3.Call;
import okhttp3.Response;

@ContentView(R.layout.activity_service_evaluate)
public class ServiceEvaluateActivity extends BaseActivity {
    @ViewInject(R.id.et_apply_num)
    private EditText et_apply_num;
    @ViewInject(R.id.et_problem_during_submit)
    private EditText et_problem_during_submit;
    @ViewInject(R.id.et_problem)
    private EditText et_problem;
    @ViewInject(R.id.et_other)
    private EditText et_other;

    @ViewInject(R.id.rg_is_clear)
    private RadioGroup rg_is_clear;
    @ViewInject(R.id.rg_alter_times)
    private RadioGroup rg_alter_times;
    @ViewInject(R.id.rg_is_clear2)
    private RadioGroup rg_is_clear2;
    @ViewInject(R.id.rg_alter_times2)
    private RadioGroup rg_alter_times2;

    @ViewInject(R.id.ll_process_name)
    private LinearLayout ll_process_name;
    @ViewInject(R.id.ll_state)
    private LinearLayout ll_state;
    @ViewInject(R.id.ll_grey1)
    private LinearLayout ll_grey1;
    @ViewInject(R.id.ll_grey2)
    private LinearLayout ll_grey2;

    @ViewInject(R.id.et_apply_state)
    private EditText et_apply_state;
    @ViewInject(R.id.et_process_name)
    private EditText et_process_name;

    @ViewInject(R.id.rb_efficiency_high)
    private RadioButton rb_efficiency_high;
    @ViewInject(R.id.rb_attitude_high)
    private RadioButton rb_attitude_high;
    @ViewInject(R.id.rb_is_clear_high)
    private RadioButton rb_is_clear_high;
    @ViewInject(R.id.rb_alter_times_high)
    private RadioButton rb_alter_times_high;
    @ViewInject(R.id.rb_is_complex_low)
    private RadioButton rb_is_complex_low;
    @ViewInject(R.id.rb_incorrupt_low)
    private RadioButton rb_incorrupt_low;


    /**
     * Score strings for the six rating groups; each is set only in onCheckedChanged, so it stays
     * null until a button in its group is checked.
     */
    private String is_clear;
    private String alter_times;
    private String attitude;
    private String efficiency;
    private String is_complex;
    private String incorrupt_problem;
    /**
     * The entry passed under the "data" extra; when present, its run number is the application
     * number that gets submitted.
     */
    private MyDeclareListModel myDeclareListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            // A missing "data" extra gives null here and takes the else branch, which hides the
            // extra rows and leaves the number field editable-looking in the normal text colour.
            myDeclareListModel = (MyDeclareListModel) extras.getSerializable("data");
            if (myDeclareListModel != null) {
                et_apply_num.setText(myDeclareListModel.getRunnumber());
                ll_process_name.setVisibility(View.VISIBLE);
                ll_state.setVisibility(View.VISIBLE);
                ll_grey1.setVisibility(View.VISIBLE);
                ll_grey2.setVisibility(View.VISIBLE);
                // Greying the number shows it came from the passed entry rather than being typed.
                et_apply_num.setTextColor(getResources().getColor(R.color.grey));
                et_apply_state.setText(myDeclareListModel.getInsState());
                et_process_name.setText(myDeclareListModel.getDepartment_name());
            } else {
                et_apply_num.setTextColor(getResources().getColor(R.color.textcolor));
                ll_process_name.setVisibility(View.GONE);
                ll_state.setVisibility(View.GONE);
                ll_grey1.setVisibility(View.GONE);
                ll_grey2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_service_evaluate);
        // These buttons are the top-scoring choice of each group, so the form starts at full
        // marks; for is_complex and incorrupt that is the "low" button, whose score is higher.
        RadioButton rb_array[] = {rb_efficiency_high, rb_attitude_high, rb_is_clear_high, rb_alter_times_high, rb_is_complex_low, rb_incorrupt_low};
        for (int i = 0; i < rb_array.length; i++) {
            // Null entries are skipped, so a button missing from the layout leaves its group
            // unchecked.
            if (rb_array[i] != null) {
                // Checking a button is what fires onCheckedChanged, the only place the score
                // fields get their values.
                rb_array[i].setChecked(true);
            }
        }
    }

    // is_clear and alter_times each span two radio groups; checking in one clears the other
    @OnRadioGroupCheckedChange({2131297379, 2131297377, 2131297382, 2131297383, 2131297375, 2131297376, 2131297384,
            2131297381})
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // With the defaults the scores are efficiency 10, attitude 10, is_clear 10, alter_times
        // 20, is_complex 30 and incorrupt_problem 10, a total of 90.
        switch (checkedId) {
            case R.id.rb_efficiency_high:
                efficiency = "10";
                break;
            case R.id.rb_efficiency_mid:
                efficiency = "5";
                break;
            case R.id.rb_efficiency_low:
                efficiency = "0";
                break;
            case R.id.rb_attitude_high:
                attitude = "10";
                break;
            case R.id.rb_attitude_mid:
                attitude = "5";
                break;
            case R.id.rb_attitude_low:
                attitude = "0";
                break;
            case R.id.rb_is_clear_high:
                is_clear = "10";
                // clearCheck reports the cleared group with id -1, which lands in default and
                // changes nothing.
                rg_is_clear2.clearCheck();
                // Checking the id that is already checked makes RadioGroup return early, so this
                // call does not re-enter the handler.
                rg_is_clear.check(R.id.rb_is_clear_high);
                break;
            case R.id.rb_is_clear_mid:
                is_clear = "5";
                rg_is_clear2.clearCheck();
                rg_is_clear.check(R.id.rb_is_clear_mid);
                break;
            case R.id.rb_is_clear_low:
                is_clear = "0";
                rg_is_clear.clearCheck();
                rg_is_clear2.check(R.id.rb_is_clear_low);
                break;
            case R.id.rb_alter_times_high:
                alter_times = "20";
                rg_alter_times2.clearCheck();
                rg_alter_times.check(R.id.rb_alter_times_high);
                break;
            case R.id.rb_alter_times_mid1:
                alter_times = "10";
                rg_alter_times2.clearCheck();
                rg_alter_times.check(R.id.rb_alter_times_mid1);
                break;
            case R.id.rb_alter_times_mid2:
                alter_times = "5";
                // mid2 and low live in the second alter_times group, so the first group is cleared
                // here instead of the second.
                rg_alter_times.clearCheck();
                rg_alter_times2.check(R.id.rb_alter_times_mid2);
                break;
            case R.id.rb_alter_times_low:
                alter_times = "0";
                rg_alter_times.clearCheck();
                rg_alter_times2.check(R.id.rb_alter_times_low);
                break;
            // This group is scored in reverse: the "high" button gives 0 and the "low" button
            // gives 30.
            case R.id.rb_is_complex_high:
                is_complex = "0";
                break;
            case R.id.rb_is_complex_low:
                is_complex = "30";
                break;
            // Also reversed: "high" gives 0 and "low" gives 10.
            case R.id.rb_incorrupt_high:
                incorrupt_problem = "0";
                break;
            case R.id.rb_incorrupt_low:
                incorrupt_problem = "10";
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_submit_service_evaluate)
    public void submitData(View v) {
        // Same array as initViews, used to test whether every group is still on its full-score
        // choice.
        RadioButton rb_array[] = {rb_efficiency_high, rb_attitude_high, rb_is_clear_high, rb_alter_times_high, rb_is_complex_low, rb_incorrupt_low};

        if (isChecked()) {
            // At full marks a typed complaint is dropped with a hint toast, so submitDataForm
            // finds the field empty and sends no py_content.
            if (isFullScore(rb_array) && !StrUtils.isEdtTxtEmpty(et_problem_during_submit)) {
                ToastUtil.showToast(R.string.service_full_score_hint);
                et_problem_during_submit.setText("");
            }
            // Runs whether or not the note was cleared; only an empty application number stops the
            // request.
            submitDataForm();
        }
    }

    private void submitDataForm() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");

        // The access token is read from the shared U holder at send time.
        params.put("access_token", U.access_token);

        params.put("runnumber", StrUtils.getEdtTxtContent(et_apply_num));
        Log.i("0531", "runnumber:" + StrUtils.getEdtTxtContent(et_apply_num));

        // Score fields are put as they stand, so a group whose handler never ran sends its null
        // field.
        params.put("py_spxl", efficiency);
        Log.i("0531", "py_spxl:" + efficiency);

        params.put("py_fwtd", attitude);
        Log.i("0531", "py_fwtd:" + attitude);

        params.put("py_gzdwzx", is_clear);
        Log.i("0531", "py_gzdwzx:" + is_clear);

        params.put("py_sbgczbzclcs", alter_times);
        Log.i("0531", "py_sbgczbzclcs:" + alter_times);

        params.put("py_sbgcsffs", is_complex);
        Log.i("0531", "py_sbgcsffs:" + is_complex);

        params.put("py_sfczlzwt", incorrupt_problem);
        Log.i("0531", "py_sfczlzwt:"+incorrupt_problem);
        // The three free-text fields are sent only when they hold text, so blank notes add no
        // parameter.
        if (!StrUtils.isEdtTxtEmpty(et_problem_during_submit)) {
            params.put("py_content", StrUtils.getEdtTxtContent(et_problem_during_submit));
            Log.i("0531", "py_content:" + StrUtils.getEdtTxtContent(et_problem_during_submit));
        }
        if (!StrUtils.isEdtTxtEmpty(et_problem)) {
            params.put("py_bwzsm", StrUtils.getEdtTxtContent(et_problem));
            Log.i("0531", "py_bwzsm:" + StrUtils.getEdtTxtContent(et_problem));
        }
        if (!StrUtils.isEdtTxtEmpty(et_other)) {
            params.put("py_other_describe", StrUtils.getEdtTxtContent(et_other));
            Log.i("0531", "py_other_describe:" + StrUtils.getEdtTxtContent(et_other));
        }

        // The parameters go out as a GET to the rate endpoint; the reply is handled in the
        // callback below.
        HttpUtil.httpGet("/v2/serve/rate", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("123", "SonSuccess: " + s);
                EvaluateSuccessModel evaluateSuccessModel = GsonUtil.parseJsonWithGson(s, EvaluateSuccessModel.class);
                // Success needs both error code 0 and a results string that Boolean.parseBoolean
                // reads as true (case-insensitive "true"); any other results text with code 0
                // falls to the error toast.
                if (evaluateSuccessModel.getError_code() == 0 && Boolean.parseBoolean(evaluateSuccessModel.getResults())) {
                    new AlertDialog.Builder(ServiceEvaluateActivity.this)
                            .setTitle("提示")
                            .setMessage("提交成功！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Closing the activity only after the user confirms the dialog
                                    // keeps the success message on screen.
                                    finish();
                                }
                            })
                            .show();
                } else if (evaluateSuccessModel.getError_code() == 10014) {
                    ToastUtil.showToast("提交失败，请检查申请编号");
                } else {
                    // Other failures show the server's error_msg as given.
                    ToastUtil.showToast(evaluateSuccessModel.getError_msg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * Returns false, after a toast, when the application number field is empty; otherwise true.
     */
    public Boolean isChecked() {
        Boolean value = true;
        if (StrUtils.isEdtTxtEmpty(et_apply_num)) {
            ToastUtil.showToast(R.string.complain_apply_num_not_null);
            value = false;
        }
        return value;
    }

    /**
     * Stops at the first unchecked button and returns false; an empty array returns true.
     */
    private Boolean isFullScore(RadioButton[] rbArray) {
        Boolean value = true;
        for (int i = 0; i < rbArray.length; i++) {
            if (!rbArray[i].isChecked()) {
                value = false;
                break;
            }
        }
        return value;
    }
}
