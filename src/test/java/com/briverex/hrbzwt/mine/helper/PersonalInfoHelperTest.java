/*
 * Drives the real-name identity flow through PersonalInfoHelper from start to finish. First a new
 * account is signed in and planted on the device: its uid goes into the "userInfo" preferences and
 * its whole record goes into the config store. Then an ID card is uploaded. The test checks three
 * things in order: the upload callback fires, the identity flags are written, and a
 * FaceLoadingModel row lands in the DAO session. Last, a face comparison for the same ID number
 * has to report that account's uid as logged in. tearDown resets MineStandIn so each test starts
 * with a fresh account state.
 */
package com.briverex.hrbzwt.mine.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import com.briverex.hrbzwt.MyApplication;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.idcard_face.OnFaceScanListener;
import com.briverex.hrbzwt.idcard_face.model.FaceLoadingModel;
import com.briverex.hrbzwt.idcard_face.model.IdentityInfo;
import com.briverex.hrbzwt.mine.MineStandIn;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.Store;

/** Real-name identity: the ID card upload, the identity flags kept on the device, and face log-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoHelperTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so an account created here never carries into the
        // next test.
        MineStandIn.reset();
    }

    @Test
    public void uploadedIdentityIsFlaggedSavedOnTheDeviceAndLogsInByFace() {
        StandIn.server();
        JsonObject account = MineStandIn.newAccount("13900000051");
        MineStandIn.signIn(account);
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the uid is already in place when the helper runs
        // below.
        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("uid", Store.str(account, "uid")).commit();
        // The JSON account is mapped onto PersonalInfoModel by Gson and stored under "personinfo",
        // next to the uid written just above.
        SharedPreferenceUtil.getConfig(context).putSerializable("personinfo", new Gson().fromJson(account, PersonalInfoModel.class));

        IdentityInfo card = new IdentityInfo();
        card.setCertid(Store.str(account, "id_card"));
        card.setName("李四");
        // A one-element array lets the lambda record the callback, since a captured local variable
        // must be effectively final.
        boolean[] uploaded = {false};
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PersonalInfoHelper.identifyCardSave(activity, card, "aGVsbG8=", () -> uploaded[0] = true);
        StandIn.await(() -> uploaded[0]);
        // This gets its own wait because the identity info may be stored after the upload callback
        // has already fired.
        StandIn.await(() -> SharedPreferenceUtil.getIdentityInfo(context) != null);
        assertEquals("0", SharedPreferenceUtil.getIdentityInfo(context).getBangding());
        assertEquals("1", SharedPreferenceUtil.getIdentityInfo(context).getYanchong());
        // The face record is read straight from the DAO. get(0) assumes the upload wrote at least
        // one row, and the test fails with an exception if none exists.
        List<FaceLoadingModel> saved = MyApplication.getmDaoSession().getFaceLoadingModelDao().queryBuilder().list();
        assertEquals(Store.str(account, "id_card"), saved.get(0).getIdCardNum());

        String[] loggedIn = {null};
        // A 4×4 ARGB bitmap is enough to pass in as the face image. Only the success callback
        // records anything, so an error or a failure leaves loggedIn null and the wait below never
        // succeeds.
        PersonalInfoHelper.compareFaceToIdCardFace(context, Store.str(account, "id_card"), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), new OnFaceScanListener() {
            public void onFaceScan() {
            }

            public void onFaceScanError(String msg) {
            }

            public void onFaceScanSuccess(String uid, String accessToken) {
                loggedIn[0] = uid;
            }

            public void onFaceScanFail(String msg) {
            }
        });
        StandIn.await(() -> loggedIn[0] != null);
        assertEquals(Store.str(account, "uid"), loggedIn[0]);
    }
}
