/*
 * Replacement for the SwipeBackLayout library's SwipeBackActivity (not served by a registry):
 * an AppCompatActivity; the swipe-to-close gesture is not reproduced.
 */
package nsu.edu.com.library;

import android.support.v7.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {
}
