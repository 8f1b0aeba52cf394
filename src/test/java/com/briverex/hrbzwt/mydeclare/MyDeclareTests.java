package com.briverex.hrbzwt.mydeclare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.briverex.hrbzwt.StandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper of the mydeclare tests: a signed-in session and screens started with an application. */
public final class MyDeclareTests {
    private MyDeclareTests() {
    }

    public static void signIn() {
        StandIn.server();
        U.login_state = 1;
        U.uid = "1";
        U.access_token = StandIn.server().store.login("1");
        // as the personal center saves it after my_profile
        JsonObject account = StandIn.server().store.find("base", "accounts", a -> "1".equals(a.get("uid").getAsString()));
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication())
                .putSerializable("personinfo", new Gson().fromJson(account, PersonalInfoModel.class));
    }

    public static void signOut() {
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
    }

    /** Starts a screen with "data" = an application of the seed (insId, insState). */
    public static <T extends Activity> T start(Class<T> type, String insId, String insState) {
        JsonObject row = new JsonObject();
        row.addProperty("insId", insId);
        row.addProperty("insState", insState);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", new Gson().fromJson(row, MyDeclareListModel.class));
        return Robolectric.buildActivity(type, new Intent().putExtras(bundle)).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
