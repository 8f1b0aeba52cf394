/*
 * Shows one license's details from the Intent that opened the screen. initViews reads an optional
 * "type" string and a LicenseDetailsModel stored under "license". It puts the info's share name in
 * the title and the name view and loads the icon with Glide. It then fills the TableView with
 * parallel key and value arrays built from the model's data list, or hides the table and shows a
 * no-data message built from type when that list is empty. getIndexListData picks, for one of four
 * type literals, a fixed ordered key list, collects the matching beans in that order and reshapes
 * some values.
 */
package com.briverex.hrbzwt.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.model.LicenseDetailsModel;
import com.briverex.hrbzwt.ui.widget.TableView;
import com.briverex.hrbzwt.util.AlertUtil;

import java.util.ArrayList;
import java.util.List;

public class LicenseDetailsActivity extends BaseActivityButterKnife {
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_license_name)
    TextView tvLicenseName;
    @BindView(R.id.tv_table_view)
    TableView tvTableView;
    @BindView(R.id.tv_license_nodata)
    TextView tv_no_data;
    /**
     * Defaults to empty so the no-data message still builds when no "type" extra was sent.
     */
    private String type = "";
    private List<LicenseDetailsModel.DataBean> list = new ArrayList<>();
    /**
     * Replaced in initViews by the model taken from the Intent.
     */
    private LicenseDetailsModel licenseDetailsModel = new LicenseDetailsModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from views in the activity's content, so the layout must
        // already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        // Precondition: the caller must put a LicenseDetailsModel under "license" with non-null
        // data and info, since the next lines dereference both without checks.
        licenseDetailsModel = (LicenseDetailsModel) getIntent().getSerializableExtra("license");
        list = licenseDetailsModel.getData();
        title.setText(licenseDetailsModel.getInfo().getShare_name());
        tvLicenseName.setText(licenseDetailsModel.getInfo().getShare_name());
        Glide.with(context).load(licenseDetailsModel.getInfo().getShare_Icon_url()).into(imgLogo);
        if (list.size() > 0) {
            tvTableView.setVisibility(View.VISIBLE);
            // Both arrays have the list's length, so index i pairs the key and value of the same
            // bean.
            String[] key = new String[list.size()];
            String[] value = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // A null key or value becomes an empty string, so the table never receives null
                // entries.
                if (list.get(i).getKey() != null) {
                    key[i] = list.get(i).getKey();
                } else {
                    key[i] = "";
                }
                if (list.get(i).getValue() != null) {
                    value[i] = list.get(i).getValue();
                } else {
                    value[i] = "";
                }
                tvTableView.setData(key, value);
            }
            tv_no_data.setVisibility(View.GONE);
        } else {
            tvTableView.setVisibility(View.GONE);
            // With no "type" extra, type is empty and the message is just the two literals joined.
            tv_no_data.setText("暂无" + type + "信息");
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据类型 索引相应value
     */
    private List<LicenseDetailsModel.DataBean> getIndexListData(List<LicenseDetailsModel.DataBean> dataBeans, String type) {
        List<LicenseDetailsModel.DataBean> mList = new ArrayList<>();
        List<String> dataKeyList = new ArrayList<>();
        // Stays -1 for any type other than the four literals, which leaves dataKeyList empty and
        // leads to the alert below.
        int item = -1;
        switch (type) {
            case "婚姻登记证明":
                item = 0;
                break;
            case "身份证":
                item = 1;
                break;
            case "营业执照":
                item = 2;
                break;
            case "卫生许可证":
                item = 3;
                break;
            default:
                break;
        }
        switch (item) {
            case 0:
                dataKeyList.add("男方姓名");
                dataKeyList.add("男方身份证号码");
                dataKeyList.add("女方姓名");
                dataKeyList.add("女方身份证号码");
                dataKeyList.add("办理时间");
                dataKeyList.add("办理地点");
                dataKeyList.add("办理人");
                break;
            case 1:
                dataKeyList.add("姓名");
                dataKeyList.add("性别");
                dataKeyList.add("民族");
                dataKeyList.add("出生日期");
                dataKeyList.add("出生地");
                dataKeyList.add("身份证号码");
                break;
            case 2:
                dataKeyList.add("社会统一信用代码");
                dataKeyList.add("企业类型");
                dataKeyList.add("法定代表人");
                dataKeyList.add("注册编号");
                dataKeyList.add("行业门类名称");
                dataKeyList.add("成立时间");
                dataKeyList.add("最后更新时间");
                dataKeyList.add("经营范围");
                break;
            case 3:
                dataKeyList.add("单位名称");
                dataKeyList.add("法定代表人");
                dataKeyList.add("地址");
                dataKeyList.add("许可项目");
                dataKeyList.add("发证机关");
                dataKeyList.add("发证日期");
                dataKeyList.add("有效期起年");
                dataKeyList.add("有效期起月");
                dataKeyList.add("有效期起日");
                dataKeyList.add("有效期止年");
                dataKeyList.add("有效期止月");
                dataKeyList.add("有效期止日");
                break;
            default:
                break;
        }

        // An empty key list means the type was not recognized, so no beans are matched.
        if (dataKeyList.size() > 0) {
            if ("卫生许可证".equals(type)) {
                List<LicenseDetailsModel.DataBean> mTemporaryList = new ArrayList<>();
                // Looping over the key list first makes the output follow dataKeyList's order, not
                // the bean order; a key found in two beans adds both.
                for (int i = 0; i < dataKeyList.size(); i++) {
                    for (int j = 0; j < dataBeans.size(); j++) {
                        if (dataKeyList.get(i).equals(dataBeans.get(j).getKey())) {
                            mTemporaryList.add(dataBeans.get(j));
                        }
                    }
                }
                for (int i = 0; i < mTemporaryList.size(); i++) {
                    // Copies only the first eight matched entries; later entries are used only
                    // through the period built below.
                    if (i < 8) {
                        mList.add(mTemporaryList.get(i));
                    }
                }
                // At least 14 matched entries are needed so that indices 8 to 13 exist; with
                // values A, B, C at 8 to 10 and D, E, F at 11 to 13, the new bean's value is
                // "A-B-C至D-E-F".
                if (mTemporaryList.size() > 13) {
                    String str = mTemporaryList.get(8).getValue() + "-" + mTemporaryList.get(9).getValue() + "-"
                            + mTemporaryList.get(10).getValue();
                    String endStr = mTemporaryList.get(11).getValue() + "-" + mTemporaryList.get(12).getValue() + "-"
                            + mTemporaryList.get(13).getValue();
                    LicenseDetailsModel.DataBean dataBean = new LicenseDetailsModel.DataBean();
                    dataBean.setKey("有效期");
                    dataBean.setValue(str + "至" + endStr);
                    mList.add(dataBean);
                    // The second removal works on the list already shortened by the first; when
                    // each key matched once, these drop the entries keyed 发证机关 and 有效期起年, leaving
                    // seven entries that end with the new 有效期 bean.
                    mList.remove(4);
                    mList.remove(5);
                }
            } else {
                for (int i = 0; i < dataKeyList.size(); i++) {
                    for (int j = 0; j < dataBeans.size(); j++) {
                        if (dataKeyList.get(i).equals(dataBeans.get(j).getKey())) {
                            if ("办理时间".equals(dataKeyList.get(i)) && "婚姻登记证明".equals(type)) {
                                // Keeps all but the last four characters, so the value must be
                                // non-null and at least four characters long or substring throws.
                                String overStr = dataBeans.get(j).getValue().substring(0, dataBeans.get(j).getValue().length() - 4);
                                LicenseDetailsModel.DataBean dataBean = new LicenseDetailsModel.DataBean();
                                dataBean.setKey("办理时间");
                                dataBean.setValue(overStr);
                                mList.add(dataBean);
                            } else if ("男方身份证号码".equals(dataKeyList.get(i)) && "婚姻登记证明".equals(type)) {
                                LicenseDetailsModel.DataBean dataBean = new LicenseDetailsModel.DataBean();
                                dataBean.setKey("男方身份证号");
                                dataBean.setValue(dataBeans.get(j).getValue());
                                mList.add(dataBean);
                            } else if ("女方身份证号码".equals(dataKeyList.get(i)) && "婚姻登记证明".equals(type)) {
                                LicenseDetailsModel.DataBean dataBean = new LicenseDetailsModel.DataBean();
                                dataBean.setKey("女方身份证号");
                                dataBean.setValue(dataBeans.get(j).getValue());
                                mList.add(dataBean);
                            } else if ("成立时间".equals(dataKeyList.get(i)) && "营业执照".equals(type)) {
                                LicenseDetailsModel.DataBean dataBean = new LicenseDetailsModel.DataBean();
                                dataBean.setKey("成立时间");
                                // Keeps the first ten characters; a null value or one shorter than
                                // ten throws.
                                dataBean.setValue(dataBeans.get(j).getValue().substring(0, 10));
                                mList.add(dataBean);
                            } else {
                                mList.add(dataBeans.get(j));
                            }
                        }
                    }
                }
            }
        } else {
            // Reached only when type matched none of the four literals.
            AlertUtil.showMsgAlert(this, "未获得证件Key信息");
        }
        // An empty list is returned for an unknown type or when no bean key matches.
        return mList;
    }

    @Override
    public void setlayoutIds() {
        // Supplies the layout whose views the @BindView ids refer to.
        setContentView(R.layout.activity_license_details);
    }
}
