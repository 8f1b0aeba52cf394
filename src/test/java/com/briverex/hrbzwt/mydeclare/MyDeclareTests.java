/*
 * Test helper that opens a mydeclare screen for an application. It builds a JSON row holding only
 * insId and insState and maps it with Gson onto MyDeclareListModel. The model goes into the intent
 * under "data", and Robolectric then creates, starts and resumes the activity before returning it.
 */
package com.briverex.hrbzwt.mydeclare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;

import org.robolectric.Robolectric;

/** Test helper of the mydeclare tests: screens started with an application. */
public final class MyDeclareTests {
    /**
     * The private constructor prevents instances, since the class has only static helpers.
     */
    private MyDeclareTests() {
    }

    /** Starts a screen with "data" = an application of the seed (insId, insState). */
    public static <T extends Activity> T start(Class<T> type, String insId, String insState) {
        JsonObject row = new JsonObject();
        row.addProperty("insId", insId);
        row.addProperty("insState", insState);
        Bundle bundle = new Bundle();
        // If insState is null, addProperty stores a JSON null, so the model's state field comes
        // out null.
        bundle.putSerializable("data", new Gson().fromJson(row, MyDeclareListModel.class));
        return Robolectric.buildActivity(type, new Intent().putExtras(bundle)).setup().get();
    }
}
