/*
 * Holds preference key names and opens one private preferences file through PrefsConfig. A stored
 * personal-info object is read back from that file.
 */
package org.bradarex.apprtc.util;

import android.content.Context;

import org.bradarex.apprtc.model.PersonalInfoModel;

public class SharedPreferenceUtil {
    public static final String SHARE_PER_INFO="hrbinfo";
    public static final String IDENTITY_INFO="identityInfo";
    public static final String USER_INFO="personinfo";
    public static final String DATE_FLAG_THIS_YEAR="thisYear";
    public static final String DATE_FLAG_LAST_YEAR="lastYear";
    public static final String DATE_FLAG_BEFORE_LAST_YEAR="beforeLastYear";
    public static final String LEVEL_TWO="levelTwo";
    public static final String LEVEL_THREE="levelThree";
    /**
     * Each call builds a new Config for the same private file and asks PrefsConfig for its
     * wrapper.
     */
    public static PrefsConfig getConfig(Context context){
        PrefsConfig.Config config=new PrefsConfig.Config(SHARE_PER_INFO,Context.MODE_PRIVATE);//要存的文件
        return PrefsConfig.getPrefsConfig(config,context);
    }


    /**
     * Casts whatever is stored under USER_INFO, so any other stored type throws
     * ClassCastException.
     */
    public static PersonalInfoModel getPernalInfoModel(Context context) {
        return (PersonalInfoModel) getConfig(context).getSerializable(USER_INFO);
    }
}
