/*
 * Replacement for the SwipeBackLayout library's activity (not served by a registry): a page that
 * closes when the user swipes from the left edge to the right.
 */
package nsu.edu.com.library;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

public class SwipeBackActivity extends AppCompatActivity {
    private float downX = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float edge = 24 * getResources().getDisplayMetrics().density;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX() < edge ? ev.getX() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0
                && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
            finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
