/*
 * Exercises smart search in two ways. First, the "content" extra starts a search whose first
 * result opens the work guide with that matter's flow key, while the two hot-search columns fill
 * with 3 and 2 entries. Second, pressing the record button, writing a clip and its transcript
 * file, then releasing it must put the transcript in the search box and bring a new result list.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity;
import com.briverex.hrbzwt.hrb_v2.model.VoiceSearchResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Smart search: a typed phrase or a recorded clip (through the speech stand-in) gives the matters
 * that open their work guide; the hot searches fill both columns.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    /**
     * Builds a MotionEvent at (10, 10) with zero down and event times and no meta state, and
     * dispatches it straight to the view so its touch listener receives it.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void typedPhraseAndRecordedClipFindTheMatter() throws Exception {
        StandIn.server();
        // The phrase in the "content" extra starts a search as soon as the screen opens.
        Activity a = Robolectric.buildActivity(VoiceSearchActivity.class, new Intent().putExtra("content", "居住证办理")).setup().get();
        LinearLayout left = a.findViewById(R.id.ll_left);
        LinearLayout right = a.findViewById(R.id.ll_right);
        // The hot searches are split 3 to the left column and 2 to the right.
        StandIn.await(() -> left.getChildCount() == 3 && right.getChildCount() == 2);
        ListView results = a.findViewById(R.id.list);
        StandIn.await(() -> results.getAdapter() != null);
        // Row 0 of the typed search is the residence-permit matter, so the guide must carry its
        // flow key.
        Shadows.shadowOf(results).performItemClick(0);
        Intent guide = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WorkGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("i-jzz", guide.getStringExtra("flowkey"));

        View record = a.findViewById(R.id.startRecord);
        // The press begins recording; the files below are written while the button is still held.
        touch(record, MotionEvent.ACTION_DOWN);
        // The clip lives at audio.amr in external storage, and the text sharing its name plus
        // ".txt" is what the recognised speech must turn out to be.
        File clip = new File(Environment.getExternalStorageDirectory(), "audio.amr");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        Files.write(new File(clip.getPath() + ".txt").toPath(), "我要办居住证签注".getBytes(StandardCharsets.UTF_8));
        // Releasing the button is what hands the clip on, so both files have to exist before this
        // line.
        touch(record, MotionEvent.ACTION_UP);
        EditText box = a.findViewById(R.id.et_search_kt);
        // The wait holds only when the box shows the transcript and the result list's first row
        // has changed to the endorsement matter; a list left over from the typed search would fail
        // the last check.
        StandIn.await(() -> box.getText().toString().equals("我要办居住证签注") && results.getAdapter() != null
                && "居住证签注".equals(((VoiceSearchResultModel.ListBean) results.getAdapter().getItem(0)).getPowerNameChn()));
    }
}
