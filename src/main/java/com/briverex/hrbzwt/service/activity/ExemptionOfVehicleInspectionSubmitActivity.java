/*
 * Collects vehicle and contact details for an inspection-exemption request, validates them in a
 * fixed order and posts them as JSON. The generated binding class fills the view fields and wires
 * the clicks. Image icons open a full-screen example picture. The two date fields share one date
 * picker, whose callback writes into whichever field currentmark selects. The submit button runs
 * checkWidghtValue and then submitDate. initViews must run before any click handler, because those
 * handlers use customDatePicker and currentDateFormated, and a successful post closes this screen
 * and opens the success screen.
 */
package com.briverex.hrbzwt.service.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.hrb_v2.activity.ExemptionOfVehicleInspectionSuccessActivity;
import com.briverex.hrbzwt.service.model.ExemptionOfVehicleInspectionSubmitModel;
import com.briverex.hrbzwt.util.AutoCaseTransformationMethod;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.widght.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class ExemptionOfVehicleInspectionSubmitActivity extends BaseActivityButterKnife {

    public static final String TAG = ExemptionOfVehicleInspectionSubmitActivity.class.getSimpleName();

    /**
     * Assigned by the generated ViewBinding class and set back to null by its unbind, so these are
     * usable only between binding and unbinding.
     */
    TextView tvVehicleType;
    TextView tvNumSheng;
    EditText etCarNum;
    EditText etVehicleCode;
    ImageView ivCarVan;
    TextView etRegisDate;
    TextView etUsefulDate;
    EditText etPassengerNum;
    Spinner spDriveArea;
    EditText etContactPerson;
    EditText etContactPhone;
    EditText etPostAddr;
    TextView tvTextNum;
    Button btBlue2;
    EditText etEngineCode;

    /**
     * Static, so the latest popup is shared by every instance of this activity; each showPicPop
     * call replaces it.
     */
    private static PopupWindow window;
    /**
     * 免检申请提交地址（测试时指向本机）
     */
    public static String CARSIX_YEARSAVE_URL = "https://api.example:8553/hbgweb/carsix_yearsave";

    private SimpleDateFormat formatter;

    private CustomDatePicker customDatePicker;

    /**
     * 0 sends the picker result to the registration date and 1 to the inspection validity date;
     * the two date click handlers set it just before the picker opens.
     */
    private int currentmark = 0;

    /**
     * currentDateFormated is the picker's initial date, formatted once in initViews from curDate,
     * which is captured when the activity object is created.
     */
    private String currentDateFormated, currentTime = "";

    Date curDate = new Date(System.currentTimeMillis());

    /**
     * Six 365-day years in milliseconds: 6*365*24*60*60 is 189,216,000, which still fits in an int
     * before the final long factor, giving 189,216,000,000. threeMonth is likewise 90 days, or
     * 7,776,000,000 ms. Both are offsets passed to checkIsDateSmaller.
     */
    private long sixYear = 6 * 365 * 24 * 60 * 60 * 1000L;
    private long threeMonth = 3 * 30 * 24 * 60 * 60 * 1000L;


    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_exemption_of_vehicle_inspection_sunbmit);
    }

    @Override
    public void initViews() {
        setTitle(R.string.vehicle_inspection_title);

        /** 把EditText的所有字母都设置转换为大写 */
        etEngineCode.setTransformationMethod(new AutoCaseTransformationMethod());
        // Only the displayed text is uppercased; submitDate separately calls toUpperCase on the
        // stored text before sending it.
        etVehicleCode.setTransformationMethod(new AutoCaseTransformationMethod());
        etCarNum.setTransformationMethod(new AutoCaseTransformationMethod());

        // currentDateFormated is computed from this formatter on the next line, so the formatter
        // must be created first; its pattern matches the picker's range strings.
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        currentDateFormated = formatter.format(curDate);

        initDataPick();

        /**
         * 动态创建Adapter，内容从String.xml中取
         */
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item);
        // Items are added in resource order, so a spinner position indexes the same position in
        // vehicle_area_code inside submitDate; the two arrays must stay parallel.
        String[] vehicleArea = getResources().getStringArray(R.array.vehicle_area);
        for (int i = 0; i < vehicleArea.length; i++) {
            adapter.add(vehicleArea[i]);
        }
        spDriveArea.setAdapter(adapter);

        /**
         * 监听EetText的字符数
         */

        etPostAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the address at 50 characters. At exactly 50 the counter shows 50; above
                // that, the text is cut back to its first 50 characters and a toast appears. That
                // setText call fires this method again with length 50, which is what updates the
                // counter. For example, pasting 60 characters leaves 50 and the counter shows 50.
                int editLength = s.toString().length();
                if (editLength >= 50) {
                    if (editLength == 50) {
                        tvTextNum.setText(editLength + "");
                    } else {
                        String str = StrUtils.getEdtTxtContent(etPostAddr);
                        etPostAddr.setText(str.substring(0, 50));
                        ToastUtil.showToast("最多输入50字");
                    }
                } else {
                    tvTextNum.setText(editLength + "");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 点击车照片-pop
     */
    public void onIvCarVanClicked() {
        // The five image handlers differ only in the drawable they pass; showPicPop does the rest.
        showPicPop(R.drawable.lnmjimg01);
    }

    /**
     * 点击发动机代码照片
     */
    public void onIvEngineCodeClicked() {
        showPicPop(R.drawable.lnmjimg02);
    }

    /**
     * 点击登记日期照片
     */
    public void onIvRegisDateClicked() {
        showPicPop(R.drawable.lnmjimg03);
    }

    /**
     * 点击检验有效期照片
     */
    public void onIvUsefulDateClicked() {
        showPicPop(R.drawable.lnmjimg04);
    }

    /**
     * 点击乘客数照片
     */
    public void onIvPassengerNumClicked() {
        showPicPop(R.drawable.lnmjimg05);

    }

    /**
     * 点击提交按钮
     */
    public void onBtBlue2Clicked() {

        // Nothing is sent unless every check passes; checkWidghtValue has already shown a toast
        // for the first failing field.
        if (checkWidghtValue()) {
            submitDate();
        }

    }

    /**
     * 显示图片pop
     */
    public void showPicPop(int rid) {
        // Dims the whole activity window to half opacity while the picture is shown; the dismiss
        // listener below sets alpha back to 1.
        WindowManager.LayoutParams approve = ((Activity) context).getWindow().getAttributes();
        approve.alpha = Float.parseFloat("0.5");
        ((Activity) context).getWindow().setAttributes(approve);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_pic_load, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
        LinearLayout ll_pop_pic = (LinearLayout) view.findViewById(R.id.ll_pop_pic);
        imageView.setBackgroundResource(rid);
        // Full-screen and focusable, so the popup takes touches and the back key until it is
        // dismissed.
        window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setFocusable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored to the view with id parent_layout, which must exist in this activity's layout.
        window.showAtLocation((View) ((Activity) context).findViewById(R.id.parent_layout), Gravity.CENTER, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        // Tapping anywhere on the picture's container closes the popup, and the dismiss listener
        // then restores the window alpha.
        ll_pop_pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * 车辆登记日期
     */
    public void onEtRegisDateClicked() {
        // The mark must be set before show, because the picker's callback reads it to choose the
        // target field.
        currentmark = 0;
        customDatePicker.show(currentDateFormated);
    }

    /**
     * 检验有效期
     */
    public void onEtUsefulDateClicked() {
        currentmark = 1;
        customDatePicker.show(currentDateFormated);
    }

    /**
     * 初始化时间控件
     */
    private void initDataPick() {

        // One picker serves both date fields. The handler stores the picked text in currentTime
        // and writes it into the field chosen by currentmark. Selectable dates run from 1990-01-01
        // to 2100-01-01.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                currentTime = time;
                if (currentmark == 0) {

                    etRegisDate.setText(time);
                } else {
                    etUsefulDate.setText(time);
                }
            }
        }, "1990-01-01", "2100-01-01");
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * 判断选择的日期距今是否未超过偏移量
     *
     * @param time   选择的日期
     * @param offset 偏移量
     * @return 未超过时返回true，日期无法解析时返回false
     */
    private boolean checkIsDateSmaller(String time, long offset) {
        // Returns true when the date lies no more than offset before now, which includes any
        // future date, because offset minus the elapsed time is then zero or positive. Example: a
        // date 100 days ago checked against threeMonth gives 7,776,000,000 − 8,640,000,000, which
        // is below zero, so false. An unparsable date leaves result false.
        Boolean result = false;
        try {

            Calendar c = Calendar.getInstance();
            // parse reads the pattern from the start of the string; the resulting instant is
            // midnight of that day in the default time zone.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time));
            long time1 = c.getTimeInMillis();
            long time2 = System.currentTimeMillis();
            long timeInMillis = offset - (time2 - time1);

            if (timeInMillis > 0 || timeInMillis == 0) {
                result = true;
            } else {
                result = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * 检查文本框数值
     */
    private Boolean checkWidghtValue() {

        // Checks run top to bottom and stop at the first failure, which gets its own toast, so
        // their order decides which message the user sees. Only when all pass is result set to
        // true.
        boolean result = false;
        if (StrUtils.isEdtTxtEmpty(etCarNum)) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint1);
        } else if (StrUtils.getEdtTxtContent(etCarNum).length() != 5) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint111);
        } else if (StrUtils.isEdtTxtEmpty(etVehicleCode)) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint5);
        } else if (!RegularUtil.checkVIN(StrUtils.getEdtTxtContent(etVehicleCode))) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint51);
        } else if (StrUtils.isEdtTxtEmpty(etEngineCode)) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint6);
        } else if (StrUtils.getEdtTxtContent(etEngineCode).length() != 6) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint61);
        } else if ("".equals(etRegisDate.getText().toString())) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint8);
        } else if (!checkIsDateSmaller(etRegisDate.getText().toString(), sixYear)) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint81);
        } else if ("".equals(etUsefulDate.getText().toString())) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint9);
        } else if (!checkIsDateSmaller(etUsefulDate.getText().toString(), threeMonth)) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint91);
        } else if (StrUtils.isEdtTxtEmpty(etPassengerNum)) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint7);
        } else if (Integer.parseInt(StrUtils.getEdtTxtContent(etPassengerNum)) > 7) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint71);
        } else if (getString(R.string.vehicle_inspection_hint2).equals(spDriveArea.getSelectedItem().toString())) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint2);
        } else if (StrUtils.isEdtTxtEmpty(etContactPerson)) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint10);
        } else if (StrUtils.isEdtTxtEmpty(etContactPhone)) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint11);
        } else if (StrUtils.isEdtTxtEmpty(etPostAddr)) {
            ToastUtil.showToast(R.string.vehicle_inspection_hint4);
        } else {
            result = true;
        }


        return result;
    }


    /**
     * 提交数据
     */
    private void submitDate() {
        // The loading dialog opened here is closed in both callbacks below.
        U.showLoadingDialog(this);
        String[] vehicleAreaCode = getResources().getStringArray(R.array.vehicle_area_code);

        ExemptionOfVehicleInspectionSubmitModel dataModel = new ExemptionOfVehicleInspectionSubmitModel();
        dataModel.setAppid("APP_ID_PLACEHOLDER");
        // The plate is the fixed prefix plus the five validated characters, uppercased; the engine
        // and vehicle codes are uppercased the same way.
        dataModel.setCarNumber("黑A" + StrUtils.getEdtTxtContent(etCarNum).toUpperCase());
        dataModel.setCarRegisterTime(etRegisDate.getText().toString());
        dataModel.setCarFdjh(StrUtils.getEdtTxtContent(etEngineCode).toUpperCase());
        dataModel.setCarSbm(StrUtils.getEdtTxtContent(etVehicleCode).toUpperCase());
        dataModel.setCarSeatingCapacity(StrUtils.getEdtTxtContent(etPassengerNum));
        dataModel.setCarTelephoe(StrUtils.getEdtTxtContent(etContactPhone));
        dataModel.setCarUser(StrUtils.getEdtTxtContent(etContactPerson));
        dataModel.setUserAddress(StrUtils.getEdtTxtContent(etPostAddr));
        dataModel.setInspectionValidity(etUsefulDate.getText().toString());
        // The county code is looked up by the spinner position in the parallel vehicle_area_code
        // array.
        dataModel.setCounty(vehicleAreaCode[spDriveArea.getSelectedItemPosition()]);
        Log.i(TAG, "area_code: " + vehicleAreaCode[spDriveArea.getSelectedItemPosition()]);

        dataModel.setHz_flag("A");
        dataModel.setHz_type("A");

        Gson gson = new Gson();
        String queryInfo = gson.toJson(dataModel);
        Log.i(TAG, "submitDate: " + queryInfo);
        HttpUtil.httpPostWithoutBaseString(CARSIX_YEARSAVE_URL, queryInfo, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                U.closeLoadingDialog();
                Log.i(TAG, "onSuccess: " + s);
                // finish is called before startActivity, so this form leaves the back stack and
                // pressing back on the success screen does not return to it.
                finish();
                Intent newIntent = new Intent(ExemptionOfVehicleInspectionSubmitActivity.this, ExemptionOfVehicleInspectionSuccessActivity.class);
                startActivity(newIntent);
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                // On failure only the dialog is closed; the form stays open with its input so the
                // user can try again.
                super.onError(call, response, e);
                U.closeLoadingDialog();

            }
        });
    }
}
