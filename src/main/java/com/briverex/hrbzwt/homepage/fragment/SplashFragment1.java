/*
 * Base page of the intro pager. onCreateView inflates layoutId() and puts imageId() into
 * iv_splash, so a subclass changes its page by overriding those two methods. Each class's
 * newInstance goes through withArgs, which stores the two string arguments in a Bundle set on the
 * fragment.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briverex.hrbzwt.R;

/**
 * 引导页第一页
 */
public class SplashFragment1 extends Fragment {
    /**
     * Bundle keys that withArgs writes under.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static SplashFragment1 newInstance(String param1, String param2) {
        return withArgs(new SplashFragment1(), param1, param2);
    }

    /**
     * Generic so every subclass's newInstance can reuse it and still return its own type without a
     * cast.
     */
    static <T extends Fragment> T withArgs(T fragment, String param1, String param2) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 本页的图片
     */
    protected int imageId() {
        // Subclasses override this to show their own picture in the same layout.
        return R.mipmap.splash1;
    }

    /**
     * 本页的布局
     */
    protected int layoutId() {
        // Whatever layout a subclass returns must contain iv_splash, because onCreateView looks it
        // up and sets the image on it.
        return R.layout.fragment_splash;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(layoutId(), container, false);
        ((ImageView) view.findViewById(R.id.iv_splash)).setImageResource(imageId());
        return view;
    }
}
