/*
 * Holds a View weakly, so the holder never keeps it in memory. getView returns null once the view
 * has been collected.
 */
package com.briverex.hrbzwt.base.weakreferences;

import android.view.View;

import java.lang.ref.WeakReference;

public class WeakReferenceView {
    private WeakReference<View> mReference;
    public WeakReferenceView(View view){
        this.mReference = new WeakReference<>(view);
    }

    public View getView(){
        if(this.mReference == null){
            return null;
        }
        return this.mReference.get();
    }

    public boolean checkViewAvailable(){
        // Only collection is checked here, not any state of the view.
        if(this.getView() == null){
            return false;
        }
        return true;
    }
}
