/*
 * Handles password recovery by security question. As the view is created, getData fetches the
 * account's question from /v2/account/password_question. setData then shows preset text for the
 * question type, or the user's own question. Submitting posts the typed answer to
 * /v2/account/forget_answer, and success opens SetNewPswActivity with the results.
 */
package com.briverex.hrbzwt.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.activity.SetNewPswActivity;
import com.briverex.hrbzwt.mine.model.FindPswQuestionModel;
import com.briverex.hrbzwt.mine.model.VarifyQuestionOrPhoneSuccessModel;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 安全问题验证方式
 */

public class FindPswQuestionFragment extends Fragment implements View.OnClickListener {
    private Button btn_submit;
    private EditText et_question;
    private EditText et_answer;
    /**
     * Account name taken from the "data" argument; it is sent with both requests.
     */
    private String account;

    public FindPswQuestionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findpsw_question, null);
        btn_submit = view.findViewById(R.id.btn_submit);
        et_question = view.findViewById(R.id.et_question);
        et_answer = view.findViewById(R.id.et_answer);
        if (getArguments()!=null)
            account = (String) getArguments().getSerializable("data");
        // Called from onCreateView, so the question is fetched again each time the view is
        // recreated.
        getData();

        btn_submit.setText("提交");
        btn_submit.setOnClickListener(this);
        return view;
    }

    private void getData() {
        U.showLoadingDialog(getContext());
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("account", account);
        HttpUtil.httpGet("/v2/account/password_question", params, new JsonCallback<BaseModel<FindPswQuestionModel>>() {
            @Override
            public void onSuccess(BaseModel<FindPswQuestionModel> findPswQuestionModelBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                FindPswQuestionModel data = findPswQuestionModelBaseModel.results;
                setData(data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                U.closeLoadingDialog();
                super.onError(call, response, e);
            }
        });

    }

    public static FindPswQuestionFragment instance() {
        return new FindPswQuestionFragment();
    }

    private void setData(FindPswQuestionModel data) {
        // A null result shows a load-failure toast instead of a question.
        if (data!= null) {
            String question_type = data.getQuestion_type();
            switch (question_type) {
                // Codes "1" to "3" map to fixed questions: birthplace, father's name, mother's
                // name. "userDefined" shows the question text the server returns, and any other
                // type shows the toast for no question set.
                case "2":
                    String strInfo2 = "我父亲的名字?";
                    et_question.setText(strInfo2);
                    break;
                case "1":
                    String strInfo1 = "我的出生地?";
                    et_question.setText(strInfo1);
                    break;
                case "3":
                    String strInfo3 = "我母亲的名字?";
                    et_question.setText(strInfo3);
                    break;
                case "userDefined":
                    et_question.setText(data.getQuestion());
                    break;
                default:
                    ToastUtil.showToast("您未设置密保问题");
                    break;
            }
        }else {
            ToastUtil.showToast("获取数据失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Missing arguments mean no account is known, so a dialog explains this method
                // cannot be used. Otherwise the answer must be non-empty before it is sent.
                if (getArguments()!=null){
                    if (!StrUtils.isEdtTxtEmpty(et_answer))
                        doVarifyAnswer();
                    else
                        ToastUtil.showToast("请填写密保答案");
                }else {
                    new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("该用户未设置密保问题，无法使用此方法找回密码")
                            .setPositiveButton("确定",null).show();
                }

                break;
        }
    }

    private void doVarifyAnswer() {
        U.showLoadingDialog(getContext());
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("account", account);
        // The answer is sent as typed, unlike the phone flow, which hashes its code.
        params.put("answer", StrUtils.getEdtTxtContent(et_answer));
        HttpUtil.httpPost("/v2/account/forget_answer", params, new JsonCallback<BaseModel<VarifyQuestionOrPhoneSuccessModel>>() {
            @Override
            public void onSuccess(BaseModel<VarifyQuestionOrPhoneSuccessModel> findPswQuestionModelBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", findPswQuestionModelBaseModel.results);
                Intent intent = new Intent(getContext(), SetNewPswActivity.class);
                intent.putExtras(bundle);
                // Unlike the phone flow, the host activity is not finished after navigation.
                startActivity(intent);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                U.closeLoadingDialog();
                super.onError(call, response, e);
            }
        });


    }
}
