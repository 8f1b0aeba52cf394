/*
 * Second intro page: the same layout as SplashFragment1 with a different image.
 */
package com.briverex.hrbzwt.homepage.fragment;

import com.briverex.hrbzwt.R;

/**
 * 引导页第二页
 */
public class SplashFragment2 extends SplashFragment1 {

    public static SplashFragment2 newInstance(String param1, String param2) {
        return withArgs(new SplashFragment2(), param1, param2);
    }

    @Override
    protected int imageId() {
        return R.mipmap.splash2;
    }
}
