/*
 * Robolectric tests for the level ladder screen, set up through the same default SharedPreferences
 * keys the game screens share. One test seeds a mid-game state and checks the ladder rows, the
 * used lifeline and the start button. One waits out the first-run sweep, and one checks the back
 * confirmation. The helpers compare drawables by the resource id Robolectric records when a
 * drawable is created from a resource.
 */
package com.norradex.thaimillionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void ladderMarksPassedRowsAndUsedLifeline() {
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // RunningNo 4 means four questions are done. The screen must move it to 5, mark row 4 as
        // passed and row 5 as current, and show the cut-two-choices lifeline as used and disabled.
        setting.edit().putInt("RunningNo", 4).putString("Cut2Choice", "Y").commit();

        ActivityController<LevelActivity> controller = Robolectric.buildActivity(LevelActivity.class).setup();
        // After a recreate the value must still be 5, so the level advances once rather than on
        // every creation.
        controller.recreate();
        LevelActivity activity = controller.get();

        assertEquals(5, setting.getInt("RunningNo", 0));
        assertEquals(activity.getString(R.string.msg_question_no) + " 5", activity.bt_start.getText().toString());
        assertEquals(R.drawable.iv_correct_on, drawableOf(activity.findViewById(R.id.iv_r4_c2)));
        assertEquals(R.drawable.iv_correct_off, drawableOf(activity.findViewById(R.id.iv_r5_c2)));
        assertEquals(R.drawable.bt_level2, backgroundOf(activity.findViewById(R.id.tr_r5)));
        assertEquals(R.drawable.iv_option_cut_choice_selected, drawableOf(activity.findViewById(R.id.iv_option_cut_choice)));
        assertFalse(activity.findViewById(R.id.iv_option_cut_choice).isEnabled());

        activity.bt_start.performClick();
        assertEquals(QuestionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunSweepsThenShowsStartAndTheInterstitial() throws InterruptedException {
        // With no saved progress, the start button stays invisible while the ladder animates.
        LevelActivity activity = Robolectric.setupActivity(LevelActivity.class);
        assertEquals(View.INVISIBLE, activity.bt_start.getVisibility());
        boolean swept = false;
        // The sweep runs on real time, so the loop sleeps 100 ms between main-looper idles for up
        // to about 10 seconds. It records whether the top row, 16, was ever highlighted on the
        // way.
        for (int i = 0; i < 100 && activity.bt_start.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            swept |= activity.tr_r16.getBackground() != null
                    && backgroundOf(activity.tr_r16) == R.drawable.bt_level2;
        }
        assertTrue(swept);
        assertEquals(View.VISIBLE, activity.bt_start.getVisibility());
        assertEquals(R.drawable.bt_level2, backgroundOf(activity.tr_r1));
        // The interstitial is observed only through a "show ads" log line under LevelActivity.TAG.
        assertTrue(ShadowLog.getLogsForTag(LevelActivity.TAG).stream().anyMatch(log -> log.msg.equals("show ads")));
    }

    @Test
    public void backAsksBeforeLeaving() {
        LevelActivity activity = Robolectric.setupActivity(LevelActivity.class);
        // Cancel must keep the screen open; only OK finishes it.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm_cancel).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
