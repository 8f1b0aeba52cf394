/*
 * Robolectric tests that drive the app's shared HTTP helpers against the server that
 * StandIn.server() starts. The first test opens a session in the server's store, copies it into
 * the static fields of U, and checks that U.getPersonalInfo hands its callback a parsed
 * PersonalInfoModel. The second sends a token the store never issued through HttpUtil.httpGet and
 * checks that JsonCallback routes the server's error reply to onError, keeping the server's
 * message, and never calls onSuccess. Both tests collect results in AtomicReferences and poll with
 * StandIn.await because the callbacks arrive on another thread.
 */
package com.briverex.hrbzwt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;
import stubs.server.StandInServer;

/**
 * The shared HTTP layer: HttpUtil and JsonCallback against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /**
     * Clears the static session fields in U after every test, since they outlive the test instance
     * and would otherwise carry a session into the next test.
     */
    @After
    public void logOut() {
        U.login_state = 0;
        U.access_token = null;
    }

    @Test
    public void signedInProfileIsFetchedAndParsedIntoBaseModel() {
        StandInServer server = StandIn.server();
        U.login_state = 1;
        // The token is issued by the server's own store for user "1", so the server recognises it
        // when the profile request carries it.
        U.access_token = server.store.login("1");
        AtomicReference<PersonalInfoModel> loaded = new AtomicReference<>();
        U.getPersonalInfo(RuntimeEnvironment.getApplication(), loaded::set);
        // The callback fires asynchronously, so the test polls until a model arrives; asserting
        // straight away would read null.
        StandIn.await(() -> loaded.get() != null);
        assertEquals("张三", loaded.get().getReal_name());
        assertEquals("230102199001011230", loaded.get().getId_card());
    }

    @Test
    public void errorAnswerReachesOnErrorWithTheServersMessage() {
        StandIn.server();
        AtomicReference<Exception> error = new AtomicReference<>();
        AtomicReference<BaseModel<PersonalInfoModel>> success = new AtomicReference<>();
        HttpParams params = new HttpParams();
        // The store never issued this token, so the server answers with its error reply instead of
        // a profile.
        params.put("access_token", "not-a-session");
        HttpUtil.httpGet("/v2/personal/my_profile", params, new JsonCallback<BaseModel<PersonalInfoModel>>() {
            @Override
            public void onSuccess(BaseModel<PersonalInfoModel> model, Call call, Response response) {
                success.set(model);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                error.set(e);
            }
        });
        StandIn.await(() -> error.get() != null);
        assertEquals("登录已过期，请重新登录", error.get().getMessage());
        // The error path must be the only one taken: onSuccess never stored a model.
        assertNull(success.get());
    }
}
