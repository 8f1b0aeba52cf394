/*
 * Gates second- and third-level features on two boolean flags, "levelTwo" and "levelThree", kept
 * in the shared config. getAllRights sets both flags and makeUserLow clears them. Each
 * isLevel…Pass check reads one flag; when it is not true, the check opens the matching prompt
 * activity itself and returns false, so a caller only needs to stop on false.
 */
package com.briverex.hrbzwt.hrb_v2.activity

import android.content.Context
import android.content.Intent

import com.briverex.hrbzwt.util.SharedPreferenceUtil

class LevelJudgeHelper{
    companion object {
        fun initLevel(ctx : Context) {
            if(SharedPreferenceUtil.getConfig(ctx)==null){
                SharedPreferenceUtil.getConfig(ctx).putBoolean("levelTwo", false)
                SharedPreferenceUtil.getConfig(ctx).putBoolean("levelThree", false)
            }
        }

        /**
         * A missing "levelTwo" key reads as false, so a user with no stored flag gets
         * PopLevelTwoActivity and a false result.
         */
        fun isLevelTwoPass(ctx : Context) : Boolean {
            if(SharedPreferenceUtil.getConfig(ctx)==null){
                ctx.startActivity(Intent(ctx,PopLevelTwoActivity::class.java))
                return false
            }

            if(!SharedPreferenceUtil.getConfig(ctx).sharedPreferences.getBoolean("levelTwo",false)){
                ctx.startActivity(Intent(ctx,PopLevelTwoActivity::class.java))
                return false
            }
            return true
        }

        /**
         * Reads only "levelThree", so passing this check does not depend on the level-two flag.
         */
        fun isLevelThreePass(ctx: Context) : Boolean{
            if(SharedPreferenceUtil.getConfig(ctx)==null){
                ctx.startActivity(Intent(ctx,PopLevelThreeActivity::class.java))
                return false
            }

            if(!SharedPreferenceUtil.getConfig(ctx).sharedPreferences.getBoolean("levelThree",false)){
                ctx.startActivity(Intent(ctx,PopLevelThreeActivity::class.java))
                return false
            }
            return true
        }

        /**
         * Clears both flags together, so both checks return false and show their prompts
         * afterwards.
         */
        fun makeUserLow(ctx: Context){
            if(SharedPreferenceUtil.getConfig(ctx)!=null){
                SharedPreferenceUtil.getConfig(ctx).putBoolean("levelTwo", false)
                SharedPreferenceUtil.getConfig(ctx).putBoolean("levelThree", false)
            }
        }

        /**
         * Sets both flags together; this helper has no call that grants one level alone.
         */
        fun getAllRights(ctx : Context) {
            if(SharedPreferenceUtil.getConfig(ctx)!=null){
                SharedPreferenceUtil.getConfig(ctx).putBoolean("levelTwo", true)
                SharedPreferenceUtil.getConfig(ctx).putBoolean("levelThree", true)
            }
        }

    }

}
