package com.briverex.hrbzwt.homepage.fragment;

import com.briverex.hrbzwt.R;

/**
 * 引导页第三页
 */
public class SplashFragment3 extends SplashFragment1 {

    public static SplashFragment3 newInstance(String param1, String param2) {
        return withArgs(new SplashFragment3(), param1, param2);
    }

    @Override
    protected int imageId() {
        return R.mipmap.splash3;
    }
}
