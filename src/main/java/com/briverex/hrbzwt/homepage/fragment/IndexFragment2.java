/*
 * Lets a nested ScrollView and the outer ScrollViewWithListener share each touch gesture. The
 * touch listener claims the gesture on ACTION_DOWN and hands it back to the outer view on release
 * or cancel. On moves it lets the outer view intercept unless the outer view has reported reaching
 * its bottom, and always when dragging downward while the inner view is at its top.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.ui.ScrollViewWithListener;

public class IndexFragment2 extends Fragment {

    private ScrollViewWithListener scrollListener;
    ScrollView scrollview_ima;
    /**
     * Set it with setSv before onCreateView, because the bottom listener is only registered if it
     * is non-null then; the touch listener reads it at event time.
     */
    private ScrollViewWithListener sv;
    private boolean isBottom = false;
    private boolean isparentBottom = false;
    private float oldy = 0;

    public void setSv(ScrollViewWithListener sv) {
        this.sv = sv;
    }

    public static IndexFragment2 instance(){
        return new IndexFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index2, null, false);
        Init(view);
        return view;
    }

    private void Init(View view) {
        scrollview_ima = (ScrollView)view.findViewById(R.id.scrollview_ima);
        scrollview_ima.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Without an outer container there is nothing to coordinate, and returning false
                // leaves the inner view to scroll on its own.
                if(sv == null){
                    return false;
                }
                if(action == MotionEvent.ACTION_UP){
                    sv.requestDisallowInterceptTouchEvent(false);
                }
                if(action == MotionEvent.ACTION_CANCEL){
                    sv.requestDisallowInterceptTouchEvent(false);
                }
                if(action == MotionEvent.ACTION_DOWN){
                    //禁止父节点拦截滑动事件
                    sv.requestDisallowInterceptTouchEvent(true);
                    oldy = event.getY();
                }
                if(action == MotionEvent.ACTION_MOVE){
                    if(!isparentBottom){
                        sv.requestDisallowInterceptTouchEvent(false);
                    }else{
                        sv.requestDisallowInterceptTouchEvent(true);
                    }
                    float dst = event.getY() - oldy;
                    if(dst > 0){
                        // A getScrollY of 0 means the inner view is at its top, so a downward
                        // drag, for example from y 150 to 180 with dst 30, goes to the outer view.
                        if(scrollview_ima.getScrollY() == 0){
                            sv.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        if(sv != null){
            sv.setOnToBottomListenr(new ScrollViewWithListener.onSrcollviewToBottomListener() {
                @Override
                public void onScrollToBottom(boolean canScroll) {
                    // Read on each ACTION_MOVE; while it is true the inner view keeps the gesture.
                    isparentBottom = canScroll;
                }
            });
        }
    }
}
