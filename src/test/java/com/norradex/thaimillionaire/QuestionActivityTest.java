/*
 * Robolectric tests for the question screen: right and wrong answers, the three lifelines, the
 * countdown, walking away and the final question. Each test sets RunningNo, starts
 * QuestionActivity and reads the shown question back from tm_question to learn which text is
 * right. This way the test never assumes which slot shows which stored choice. The countdown posts
 * from its Timer thread, so helpers sleep and then idle the main looper before reading the timer.
 * A game reset means RunningNo 0, every lifeline flag "N" and a return to LevelActivity.
 */
package com.norradex.thaimillionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    /**
     * Parallel arrays: index i names both the clickable slot and the text view of the same
     * on-screen choice.
     */
    private static final int[] SLOTS = {R.id.rl_ch1, R.id.rl_ch2, R.id.rl_ch3, R.id.rl_ch4};
    private static final int[] TEXTS = {R.id.tv_ch1, R.id.tv_ch2, R.id.tv_ch3, R.id.tv_ch4};

    /**
     * These are the same preferences the activity reads, so writes here set the game state it
     * starts from.
     */
    private final SharedPreferences setting =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private ActivityController<QuestionActivity> controller;
    private QuestionActivity activity;

    private void start(int runningNo) {
        // The level is written first because the activity reads RunningNo when it is created.
        setting.edit().putInt("RunningNo", runningNo).commit();
        start(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class));
    }

    private void start(Intent intent) {
        // setup runs create, start and resume, and tick then lets the first countdown ticks reach
        // the screen.
        controller = Robolectric.buildActivity(QuestionActivity.class, intent).setup();
        activity = controller.get();
        tick();
    }

    /** Lets the countdown's Timer thread post its pending ticks, then runs them. */
    private static void tick() {
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int timer() {
        // Each read ticks first, so two reads in a row differ only while the clock is running.
        tick();
        return Integer.parseInt(text(R.id.tv_timer));
    }

    /** The shown question's stored choices, q_ch1 (the right one) first, read from the bank. */
    private String[] storedChoices() {
        // The shown question begins with its number and a dot, such as "1.". Everything after the
        // first '.' is matched exactly against q_question, and the row must exist. Index 4 of the
        // result is q_flag.
        String question = text(R.id.tv_question).substring(text(R.id.tv_question).indexOf('.') + 1);
        DBSQLiteHelper helper = new DBSQLiteHelper(activity);
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT q_ch1, q_ch2, q_ch3, q_ch4, q_flag FROM tm_question WHERE q_question=?",
                new String[]{question});
        assertTrue(c.moveToFirst());
        String[] row = {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)};
        c.close();
        helper.close();
        return row;
    }

    /** Index 0 to 3 of the on-screen slot that shows the given choice. */
    private int slotOf(String choice) {
        for (int i = 0; i < 4; i++) {
            if (text(TEXTS[i]).equals(choice)) {
                return i;
            }
        }
        // Several tests call slotOf and ignore the result, using this failure as the check that a
        // stored choice is on screen.
        throw new AssertionError("no slot shows " + choice);
    }

    private void pick(String choice) {
        activity.findViewById(SLOTS[slotOf(choice)]).performClick();
    }

    private static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, so a dismissed one cannot satisfy a later
        // check.
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    private static String dialogText(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    /**
     * A pick opens a confirm dialog, and OK commits the answer.
     */
    private void answer(String choice) {
        pick(choice);
        inDialog(R.id.bt_confirm_ok).performClick();
    }

    private String nextActivity(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private void assertGameReset() {
        assertEquals(0, setting.getInt("RunningNo", -1));
        assertEquals("N", setting.getString("ChangeQuestion", ""));
        assertEquals("N", setting.getString("Cut2Choice", ""));
        assertEquals("N", setting.getString("Answer2", ""));
        assertEquals(LevelActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void rightAnswerGoesOnAndWrongAnswerResetsTheGame() {
        // Cut2Choice starts at "Y" to show that a right answer leaves used lifelines as they were.
        setting.edit().putString("Cut2Choice", "Y").commit();
        start(1);
        String[] choices = storedChoices();
        assertTrue(text(R.id.tv_question).startsWith("1."));
        for (int i = 0; i < 4; i++) {
            slotOf(choices[i]);
        }
        answer(choices[0]);
        assertEquals(activity.getString(R.string.msg_result_1), dialogText(R.id.tv_result2));
        inDialog(R.id.bt_result_ok).performClick();
        assertEquals(LevelActivity.class.getName(), nextActivity(activity));
        assertEquals("Y", setting.getString("Cut2Choice", ""));

        start(1);
        // q_ch2 is a wrong answer; the result dialog's OK then resets the whole game.
        answer(storedChoices()[1]);
        assertEquals(activity.getString(R.string.msg_result_2), dialogText(R.id.tv_result2));
        inDialog(R.id.bt_result_ok).performClick();
        assertGameReset();
    }

    @Test
    public void backAsksBeforeLeaving() {
        start(1);
        activity.onBackPressed();
        inDialog(R.id.bt_confirm_cancel).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        inDialog(R.id.bt_confirm_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cutTwoChoicesBlanksStoredChoicesThreeAndFour() {
        start(3);
        String[] choices = storedChoices();
        // At level 3, the cut lifeline blanks and disables exactly two slots. The right answer
        // stays enabled and q_ch2 stays on screen.
        activity.findViewById(R.id.iv_option_cut_choice).performClick();
        assertEquals("Y", setting.getString("Cut2Choice", ""));
        assertFalse(activity.findViewById(R.id.iv_option_cut_choice).isEnabled());
        int blanked = 0;
        for (int i = 0; i < 4; i++) {
            if (text(TEXTS[i]).isEmpty()) {
                assertFalse(activity.findViewById(SLOTS[i]).isEnabled());
                blanked++;
            }
        }
        assertEquals(2, blanked);
        assertTrue(activity.findViewById(SLOTS[slotOf(choices[0])]).isEnabled());
        slotOf(choices[1]);
    }

    @Test
    public void changeQuestionReopensOnAnotherQuestionOfTheLevel() {
        start(5);
        String first = text(R.id.tv_question);
        // Changing the question finishes this activity and starts another; the test replays that
        // intent as the new activity.
        activity.findViewById(R.id.iv_option_change_question).performClick();
        assertEquals("Y", setting.getString("ChangeQuestion", ""));
        assertTrue(activity.isFinishing());
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        QuestionActivity old = activity;

        start(reopened);
        // The new question must differ, still be for level 5, and show the lifeline disabled.
        assertNotEquals(first, text(R.id.tv_question));
        assertTrue(text(R.id.tv_question).startsWith("5."));
        assertFalse(activity.findViewById(R.id.iv_option_change_question).isEnabled());
        // Switching back to the old activity lets storedChoices find the first question, whose
        // flag must now be "Y".
        activity = old;
        assertEquals("Y", storedChoices()[4]);
    }

    @Test
    public void answerTwiceGivesOneSecondTry() {
        start(2);
        String[] choices = storedChoices();
        activity.findViewById(R.id.iv_option_answer2).performClick();
        assertEquals("Y", setting.getString("Answer2", ""));
        // After the first wrong pick, the dialog offers only OK with msg_help3_2 and the clock
        // holds. After OK, the title changes and the clock counts down again. A second wrong pick,
        // q_ch3, ends the game.
        answer(choices[1]);
        assertEquals(activity.getString(R.string.msg_help3_2), dialogText(R.id.bt_result_ok));
        assertEquals(View.INVISIBLE, inDialog(R.id.bt_result_cancel).getVisibility());
        int stopped = timer();
        inDialog(R.id.bt_result_ok).performClick();
        assertEquals(activity.getString(R.string.msg_help3_2), text(R.id.tv_title));
        assertTrue(timer() < stopped);

        answer(choices[2]);
        assertEquals(activity.getString(R.string.msg_result_7), dialogText(R.id.bt_result_ok));
        inDialog(R.id.bt_result_ok).performClick();
        assertGameReset();
    }

    @Test
    public void cancelledConfirmReenablesThePickAndRestartsTheClock() {
        start(4);
        // q_ch3 is wrong, but this test cancels before committing it.
        String wrong = storedChoices()[2];
        View slot = activity.findViewById(SLOTS[slotOf(wrong)]);
        pick(wrong);
        assertFalse(slot.isEnabled());
        // Two equal reads show the clock is paused while the confirm dialog is up. After cancel,
        // the slot is enabled with its off background and the count resumes lower.
        int stopped = timer();
        assertEquals(stopped, timer());
        inDialog(R.id.bt_confirm_cancel).performClick();
        assertTrue(slot.isEnabled());
        assertEquals(R.drawable.bt_choice_off, shadowOf(slot.getBackground()).getCreatedFromResId());
        assertTrue(timer() < stopped);
    }

    @Test
    public void comingBackTimesTheQuestionOut() {
        start(6);
        answer(storedChoices()[0]);
        // Leaving and returning runs pause, stop, restart and resume. After a committed right
        // answer the result still reads msg_result_1 and RunningNo stays 6. With no answer, the
        // return shows msg_result_11 and resets the game.
        controller.pause().stop().restart().resume();
        tick();
        assertEquals(activity.getString(R.string.msg_result_1), dialogText(R.id.tv_result2));
        inDialog(R.id.bt_result_ok).performClick();
        assertEquals(6, setting.getInt("RunningNo", 0));

        start(6);
        controller.pause().stop().restart().resume();
        tick();
        assertEquals(activity.getString(R.string.msg_result_11), dialogText(R.id.tv_result2));
        inDialog(R.id.bt_result_ok).performClick();
        assertGameReset();
    }

    @Test
    public void cancelAfterRightAnswerWalksAwayWithThePrize() {
        start(7);
        answer(storedChoices()[0]);
        // Cancel on a right answer's result goes to SummaryActivity and keeps RunningNo at 7.
        inDialog(R.id.bt_result_cancel).performClick();
        assertEquals(SummaryActivity.class.getName(), nextActivity(activity));
        assertEquals(7, setting.getInt("RunningNo", 0));
    }

    @Test
    public void rightAnswerAtLevelSixteenWinsTheGame() {
        // Level 16 is the last. The title reads msg_last_question, and the win dialog hides cancel
        // and leads only to SummaryActivity.
        start(16);
        assertEquals(activity.getString(R.string.msg_last_question), text(R.id.tv_title));
        answer(storedChoices()[0]);
        assertEquals(View.INVISIBLE, inDialog(R.id.bt_result_cancel).getVisibility());
        assertEquals(activity.getString(R.string.msg_result_6), dialogText(R.id.bt_result_ok));
        inDialog(R.id.bt_result_ok).performClick();
        assertEquals(SummaryActivity.class.getName(), nextActivity(activity));
    }
}
