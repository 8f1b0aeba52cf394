/*
 * Shows a static layout with no behavior of its own, inflated without attaching to the container,
 * which the fragment manager adds.
 */
package com.briverex.hrbzwt.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briverex.hrbzwt.R;

public class ModfiedDataFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modfied_data, container, false);
    }
}
