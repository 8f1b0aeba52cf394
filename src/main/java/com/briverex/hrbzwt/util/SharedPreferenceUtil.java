/*
 * Reads the app's stored personal and identity models from one private preferences file named
 * "hrbinfo".
 */
package com.briverex.hrbzwt.util;

import android.content.Context;

import com.briverex.hrbzwt.idcard_face.model.IdentifyVariableInfoModel;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;

public class SharedPreferenceUtil {


    /**
     * Builds a new config on every call, and both getters go through it, so they share the same
     * file name and mode.
     */
    public static PrefsConfig getConfig(Context cxt){
        PrefsConfig.Config info = new PrefsConfig.Config(
                "hrbinfo", Context.MODE_PRIVATE);
        return PrefsConfig.getPrefsConfig(info, cxt);
    }

    public static PersonalInfoModel getPernalInfoModel(Context context) {
        PrefsConfig config = SharedPreferenceUtil.getConfig(context);
        // The cast throws ClassCastException if the value stored under this key has a different
        // type.
        return (PersonalInfoModel) config.getSerializable("personinfo");
    }

    public static IdentifyVariableInfoModel getIdentityInfo(Context context) {
        PrefsConfig config = SharedPreferenceUtil.getConfig(context);
        // Reads its object under a separate key from the same file, so the two models are stored
        // independently.
        return (IdentifyVariableInfoModel) config.getSerializable("identityInfo");
    }
}
