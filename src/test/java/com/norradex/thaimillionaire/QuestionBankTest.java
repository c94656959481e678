/*
 * Robolectric tests of DSThaiMillionaire against the app's SQLite database. They cover questions
 * for levels 1 to 16, reseeding on upgrade, the used-question flag, and the prize, province and
 * info-count lookups. Each test opens its own data source in the @Before method and reads through
 * it, while some checks change the database through a separate DBSQLiteHelper.
 */
package com.norradex.thaimillionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {
    private DSThaiMillionaire ds;

    @Before
    public void open() {
        ds = new DSThaiMillionaire(RuntimeEnvironment.getApplication());
        ds.open();
    }

    @Test
    public void freshDatabaseHoldsQuestionsForEveryLevel() {
        for (int level = 1; level <= 16; level++) {
            PJQuestion question = ds.getRandomQuestionByLevel(level);
            assertNotNull("level " + level, question.getQ_question());
            assertNotNull(question.getQ_ch4());
        }
        // A level with no rows still returns a PJQuestion, but with null text, so callers test
        // getQ_question for null.
        assertNull(ds.getRandomQuestionByLevel(17).getQ_question());
    }

    @Test
    public void upgradeReseedsQuestionsAndKeepsProfile() {
        ds.addNewUserProfile("id-1", "สมชาย", 9);
        DBSQLiteHelper helper = new DBSQLiteHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Emptying the question table through a second helper shows up at once in the data
        // source's next draw.
        db.execSQL("DELETE FROM tm_question");
        assertNull(ds.getRandomQuestionByLevel(1).getQ_question());

        // Calling onUpgrade from 15 to 16 must refill the questions while the saved profile's id,
        // name and province survive.
        helper.onUpgrade(db, 15, 16);

        assertNotNull(ds.getRandomQuestionByLevel(1).getQ_question());
        assertNotNull(ds.getRandomQuestionByLevel(16).getQ_question());
        PJProfile profile = ds.getProfile();
        assertEquals("id-1", profile.getPf_id());
        assertEquals("สมชาย", profile.getPf_name());
        assertEquals(9, profile.getPf_province());
    }

    @Test
    public void usedQuestionIsNotDrawnAgainUntilFlagsReset() {
        // Level 1 holds exactly two drawable questions here. Once both are flagged "Y" the draw
        // comes back empty, and setQuestionFlagN makes them drawable again.
        PJQuestion first = ds.getRandomQuestionByLevel(1);
        ds.setQuestionFlagY((int) first.getQ_id());
        PJQuestion second = ds.getRandomQuestionByLevel(1);
        assertNotEquals(first.getQ_id(), second.getQ_id());
        ds.setQuestionFlagY((int) second.getQ_id());
        assertNull(ds.getRandomQuestionByLevel(1).getQ_question());

        ds.setQuestionFlagN();
        assertNotNull(ds.getRandomQuestionByLevel(1).getQ_question());
    }

    @Test
    public void prizeTableProvincesAndInfoCount() {
        // The prize is 5000 at level 1 and 1,000,000 at 16. Levels 0 and 17 give 0, and province
        // code 0 gives an empty name while 77 still names a province.
        assertEquals(5000, ds.getPrize(1));
        assertEquals(1000000, ds.getPrize(16));
        assertEquals(0, ds.getPrize(0));
        assertEquals(0, ds.getPrize(17));

        assertEquals("กรุงเทพฯ", ds.getProvinceName(1));
        assertEquals("อำนาจเจริญ", ds.getProvinceName(77));
        assertEquals("", ds.getProvinceName(0));

        // Each setInfoCount call adds one to a stored counter, so two calls read back as 2.
        ds.setInfoCount();
        ds.setInfoCount();
        assertEquals(2, ds.getInfoCount());
    }
}
