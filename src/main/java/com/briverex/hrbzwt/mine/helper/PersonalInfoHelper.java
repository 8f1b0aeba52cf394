/*
 * Loads and caches the signed-in user's profile, real-name verification and housing fund balance,
 * and runs ID card upload and face login against the identity endpoints. getAccumlationData chains
 * two requests: the profile supplies the ID card number that getAccumulationFund sends as
 * certinum. The identifyCardInfoSaveLocal overloads cache the verification result under
 * "identityInfo" through SharedPreferenceUtil. When a profile model is available, they also merge
 * it into the greenDAO FaceLoadingModel table via savePersonalInfoModelToSqlite, which then retags
 * every row by phone number. identifyCardSave triggers that caching after an upload, and
 * saveModifyData refreshes the cached "personinfo" profile.
 */
package com.briverex.hrbzwt.mine.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.com.wisdom.hrbzwt.database.greenDao.db.FaceLoadingModelDao;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.MyApplication;
import com.briverex.hrbzwt.idcard_face.OnFaceScanListener;
import com.briverex.hrbzwt.idcard_face.model.FaceLoadingModel;
import com.briverex.hrbzwt.idcard_face.model.IdentifyVariableInfoModel;
import com.briverex.hrbzwt.idcard_face.model.IdentityInfo;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.service.model.AumulationFundModel;
import com.briverex.hrbzwt.util.ImageUtil;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoHelper {

    /**
     * Two requests run in sequence. If the profile request fails, the fund request is never sent
     * and the TextView keeps its text.
     */
    public static void getAccumlationData(final Context context, final TextView tvAccountValue) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        HttpUtil.httpGet("/v2/personal/my_profile", params, new JsonCallback<BaseModel<PersonalInfoModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(BaseModel<PersonalInfoModel> personalInfoModelBaseModel, Call call, Response response) {
                PersonalInfoModel personalInfoModel = personalInfoModelBaseModel.results;
                // The profile's ID card number becomes the certinum of the fund lookup.
                getAccumulationFund(context, personalInfoModel.getId_card(), tvAccountValue);
            }
        });
    }


    /**
     * Authenticates the fund lookup by ID card number alone; no access token is sent.
     */
    public static void getAccumulationFund(final Context context, String idCard, final TextView tvAccountValue) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("certinum", idCard);
        HttpUtil.httpGet("/v2/account/houseFund/doLogin", params, new JsonCallback<BaseModel<AumulationFundModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseModel<AumulationFundModel> aumulationFundModelBaseModel, Call call, Response response) {
                // A null result leaves the TextView unchanged. Otherwise the balance is
                // concatenated with the yuan sign, so a getBal value of 1200.50 is shown as
                // "1200.50元".
                if (aumulationFundModelBaseModel.results != null) {
                    String value = aumulationFundModelBaseModel.results.getBal() + "元";
                    tvAccountValue.setText(value);
                }
            }
        });
    }

    /**
     * The listener variant calls onUserInfoSaveToLocalSuccess before the result is cached. Code in
     * the listener cannot yet read "identityInfo" through SharedPreferenceUtil.
     */
    public static void identifyCardInfoSaveLocal(final Context context, final OnUserInfoSaveToLocalSuccessListener listener) {
        SharedPreferences userInfo = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        // The user id comes from the "uid" key in "userInfo"; an empty string is sent if it was
        // never stored.
        params.put("user_id", userInfo.getString("uid", ""));
        HttpUtil.httpGet("/v2/identity/yanzheng", params, new JsonCallback<BaseModel<IdentifyVariableInfoModel>>() {
            @Override
            public void onSuccess(BaseModel<IdentifyVariableInfoModel> identifyVariableInfoModelBaseModel,
                                  Call call, Response response) {
                if (identifyVariableInfoModelBaseModel.results != null) {
                    listener.onUserInfoSaveToLocalSuccess(identifyVariableInfoModelBaseModel.results);

                    SharedPreferenceUtil.getConfig(context).putSerializable("identityInfo", identifyVariableInfoModelBaseModel.results);
                    // The SQLite merge runs only when a profile model is cached. Without one, only
                    // the verification result is stored.
                    if (SharedPreferenceUtil.getPernalInfoModel(context)!=null)
                    savePersonalInfoModelToSqlite(context, SharedPreferenceUtil.getPernalInfoModel(context),
                            identifyVariableInfoModelBaseModel.results);
                } else {
                    // A null result is only logged, and only when U.isLogin() is true; the
                    // listener is not called.
                    if (U.isLogin()) {
                        Log.i("****", "onSuccess: 实名信息获取失败");
                    }
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Request errors are also only logged when U.isLogin() is true, and the listener
                // never hears about them.
                if (U.isLogin()) {
                    Log.i("****", "onError: 实名信息获取失败");
                }
            }
        });
    }

    /**
     * Same request and caching as the listener variant, with no callback; identifyCardSave uses it
     * to refresh the cached verification after an upload.
     */
    public static void identifyCardInfoSaveLocal(final Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("user_id", userInfo.getString("uid", ""));
        HttpUtil.httpGet("/v2/identity/yanzheng", params, new JsonCallback<BaseModel<IdentifyVariableInfoModel>>() {
            @Override
            public void onSuccess(BaseModel<IdentifyVariableInfoModel> identifyVariableInfoModelBaseModel,
                                  Call call, Response response) {
                if (identifyVariableInfoModelBaseModel.results != null) {

                    SharedPreferenceUtil.getConfig(context).putSerializable("identityInfo", identifyVariableInfoModelBaseModel.results);
                    if (SharedPreferenceUtil.getPernalInfoModel(context)!=null)
                    savePersonalInfoModelToSqlite(context, SharedPreferenceUtil.getPernalInfoModel(context),
                            identifyVariableInfoModelBaseModel.results);
                } else {
                    if (U.isLogin()) {
                        Log.i("****", "onSuccess: 实名信息获取失败");
                    }
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (U.isLogin()) {
                    Log.i("****", "onError: 实名信息获取失败");
                }
            }
        });
    }

    /**
     * Posts the scanned ID card fields and the base64 image through httpPostForFaceComparison. The
     * server's "results" string decides the outcome.
     */
    public static void identifyCardSave(final Context context, IdentityInfo info,
                                        String base64, final OnIdCardUploadCompleteListener onIdCardUploadCompleteListener) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("code", info.getCertid());
        params.put("name", info.getName());
        params.put("Sex", info.getSex());
        params.put("Nation", info.getFork());
        params.put("Bron", info.getBirthday());
        params.put("Address", info.getAddress());
        // Source_type is always sent as "6".
        params.put("Source_type", "6");
        params.put("base64", base64);

        U.showLoadingDialog(context);

        HttpUtil.httpPostForFaceComparison("/v2/identity/saveidentity", params, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // On a request error the exception message is shown as a long toast, and the
                // listener is not called.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();

                // The verification cache is refreshed before the body is examined, so it runs even
                // when the upload was rejected.
                identifyCardInfoSaveLocal(context);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("results");
                    // Only the exact string "success" counts. Any other value shows the failure
                    // toast and finishes the screen, so context must be an Activity, or the cast
                    // throws.
                    if ("success".equals(result)) {
                        onIdCardUploadCompleteListener.onIdCardUploadComplete();
                        ToastUtil.showToast("身份信息上传成功!");
                    } else {
                        ToastUtil.showToast("身份信息上传失败!");
                        ((Activity)context).finish();
                    }

                } catch (JSONException e) {
                    // An unparseable body leaves the screen open without calling the listener.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Upserts the account's row in the FaceLoadingModel table. The row is looked up by the ID card
     * of SharedPreferenceUtil.getPernalInfoModel, not by the personalInfoModel argument, so
     * callers pass the same cached profile, as both callers here do.
     */
    public static void savePersonalInfoModelToSqlite(final Context context, PersonalInfoModel personalInfoModel,
                                                     IdentifyVariableInfoModel identifyVariableInfoModel) {
        QueryBuilder<FaceLoadingModel> faceLoadingModelQueryBuilder = MyApplication.getmDaoSession().getFaceLoadingModelDao().queryBuilder();
        //查询当前用户是否已存在（根据身份证号查询）
        WhereCondition condition = FaceLoadingModelDao.Properties.IdCardNum.eq(SharedPreferenceUtil.getPernalInfoModel(context).getId_card());
        List<FaceLoadingModel> faceLoadingModels = faceLoadingModelQueryBuilder.where(condition).list();
        // When rows match, only the first is updated, keyed by its own id. Any further rows with
        // the same ID card number are left as they are, apart from the retagging below.
        if (faceLoadingModels != null && faceLoadingModels.size() != 0) {
            FaceLoadingModel faceLoadingModel = faceLoadingModels.get(0);
            //将当前登录账号的信息保存
            faceLoadingModel.setUuid(U.uid);
            faceLoadingModel.setIsLoad("1");
            faceLoadingModel.setAccess_token(U.access_token);
            faceLoadingModel.setIdCardNum(personalInfoModel.getId_card());
            faceLoadingModel.setIsBangDing(identifyVariableInfoModel.getBangding());
            faceLoadingModel.setIsIdCardChecked(identifyVariableInfoModel.getYanchong());
            faceLoadingModel.setPhoneNum(personalInfoModel.getPhone());
            faceLoadingModel.setUserName(personalInfoModel.getUser_name());
            faceLoadingModel.setReal_name(personalInfoModel.getReal_name());
            MyApplication.getmDaoSession().getFaceLoadingModelDao().update(faceLoadingModel);
        } else {
            //如果该账号尚未登录过
            FaceLoadingModel model = new FaceLoadingModel();
            model.setIdCardNum(personalInfoModel.getId_card());
            model.setIsBangDing(identifyVariableInfoModel.getBangding());
            model.setIsIdCardChecked(identifyVariableInfoModel.getYanchong());
            model.setPhoneNum(personalInfoModel.getPhone());
            model.setUserName(personalInfoModel.getUser_name());
            model.setUuid(U.uid);
            model.setAccess_token(U.access_token);
            model.setIsLoad("1");
            model.setReal_name(personalInfoModel.getReal_name());

            // insertOrReplace is used for a new row, so a key clash overwrites the old row instead
            // of throwing.
            MyApplication.getmDaoSession().getFaceLoadingModelDao().insertOrReplace(model);
        }

        //更换tag
        List<FaceLoadingModel> faceModelList = MyApplication.getmDaoSession().getFaceLoadingModelDao().queryBuilder().list();
        // Every stored row is rewritten so that only rows whose phone equals the current profile's
        // phone keep isLoad "1". For example, with rows for phones A and B and the current phone
        // A, A gets "1" and B gets "0". personalInfoModel.getPhone() must be non-null for this
        // comparison.
        for (int i = 0; i < faceModelList.size(); i++) {
            if (personalInfoModel.getPhone().equals(faceModelList.get(i).getPhoneNum())) {
                faceModelList.get(i).setIsLoad("1");
            } else {
                faceModelList.get(i).setIsLoad("0");
            }
            MyApplication.getmDaoSession().getFaceLoadingModelDao().update(faceModelList.get(i));
        }
    }

    public static void compareFaceToIdCardFace(final Context context, String idCard,
                                               Bitmap bitmap, final OnFaceScanListener listener) {
        // A null or empty ID card number stops here with a toast, before any listener callback.
        if (idCard == null || "".equals(idCard)) {
            ToastUtil.showToast("未获得身份证号信息，请重试");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("id_card", idCard);
        params.put("face_ba64", ImageUtil.bitmapToBase64(bitmap));

        // onFaceScan fires before the request is sent, so the caller can show progress. The result
        // later arrives through onFaceScanSuccess, onFaceScanFail or onFaceScanError.
        listener.onFaceScan();

        HttpUtil.httpPostForFaceComparison("/v2/identity/face_login", params, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFaceScanError(e.getMessage());
                Log.i("******", "onError: " + e.getMessage());
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Log.i("******", "onSuccess输出结果： ");
                    JSONObject jsonObject = new JSONObject(s);
                    String errorCode = jsonObject.getString("error_code");
                    String msg = jsonObject.getString("error_msg");
                    // Three string checks must all pass: error_code "0", then face_than "0", then
                    // login_flag "0". Only then are uid and access_token handed to
                    // onFaceScanSuccess. A mismatch at the second or third check reports a fixed
                    // message; a non-zero error_code forwards the server's error_msg.
                    if ("0".equals(errorCode)) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("results");
                        String faceThan = jsonObject1.getString("face_than");
                        if ("0".equals(faceThan)) {
                            String loginFlag = jsonObject1.getString("login_flag");
                            if ("0".equals(loginFlag)) {
                                String uid = jsonObject1.getString("uid");
                                String accessToken = jsonObject1.getString("access_token");


                                listener.onFaceScanSuccess(uid, accessToken);
                            } else {
                                listener.onFaceScanFail("登录失败");
                            }
                        } else {
                            listener.onFaceScanFail("人脸匹配失败");
                        }
                    } else {
                        listener.onFaceScanFail(msg);
                    }

                } catch (JSONException e) {
                    // A JSON parse failure calls none of the listener's outcome methods, so a
                    // caller waiting after onFaceScan gets no result.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Refetches the profile and caches it under "personinfo" for later reads of the cached
     * profile. Nothing is returned, and on error the old cached profile stays.
     */
    public static void saveModifyData(final Context context) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        U.showLoadingDialog(context);
        HttpUtil.httpGet("/v2/personal/my_profile", params, new JsonCallback<BaseModel<PersonalInfoModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(BaseModel<PersonalInfoModel> personalInfoModelBaseModel, Call call, Response response) {
                PersonalInfoModel personalInfoModel = personalInfoModelBaseModel.results;
                U.closeLoadingDialog();
                SharedPreferenceUtil.getConfig(context).putSerializable("personinfo", personalInfoModel);
            }
        });
    }

    /**
     * Called only when identifyCardSave gets the exact result "success".
     */
    public interface OnIdCardUploadCompleteListener {
        void onIdCardUploadComplete();
    }

    /**
     * Receives the verification model from the listener variant of identifyCardInfoSaveLocal, only
     * when the server returned a non-null result.
     */
    public interface OnUserInfoSaveToLocalSuccessListener {
        void onUserInfoSaveToLocalSuccess(IdentifyVariableInfoModel identifyVariableInfoModel);
    }
}
