/*
 * Holds an Activity through a weak reference, so the holder does not keep it from being garbage
 * collected. Callers check availability before they use it.
 */
package com.briverex.hrbzwt.base.weakreferences;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WeakReferenceActivity {
    private WeakReference<Activity> mReference;
    public WeakReferenceActivity(Activity activity){
        this.mReference = new WeakReference<>(activity);
    }

    public Activity getActivity(){
        if(this.mReference == null){
            return null;
        }
        return this.mReference.get();
    }

    public boolean checkActivityAvailable(){
        Activity activity = this.getActivity();
        // A finishing activity counts as unavailable even while it is still reachable.
        if(activity == null || activity.isFinishing()){//拿不到实例或者，这个实例正在结束时
            return false;
        }
        return true;
    }
}
