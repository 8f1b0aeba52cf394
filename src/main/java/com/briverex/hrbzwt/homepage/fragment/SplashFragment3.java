/*
 * Last intro page: it swaps in its own layout and image, then adds a click handler on btn_enter
 * that starts HomePageActivity and finishes the hosting activity.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.HomePageActivity;

/**
 * 引导页第三页，“立即体验”进入首页
 */
public class SplashFragment3 extends SplashFragment1 {

    public static SplashFragment3 newInstance(String param1, String param2) {
        return withArgs(new SplashFragment3(), param1, param2);
    }

    @Override
    protected int imageId() {
        return R.mipmap.splash3;
    }

    @Override
    protected int layoutId() {
        // This layout needs both iv_splash for the base class and btn_enter for the click handler
        // below.
        return R.layout.fragment_splash3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout and sets the image first, so only the button wiring
        // is added here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomePageActivity.class));
                // Finishing the host keeps Back on the home page from returning to the intro
                // pages.
                getActivity().finish();
            }
        });
        return view;
    }
}
