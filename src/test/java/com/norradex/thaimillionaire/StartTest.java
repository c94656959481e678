/*
 * Robolectric tests of the entry path: launching from the launch intent, entering a profile,
 * starting a new game and turning sound on. The first test takes one user through MainActivity,
 * ProfileActivity and LevelActivity, checking the database and preferences between steps with its
 * own DSThaiMillionaire. The second checks that the sound setting stored by MainActivity makes the
 * level screen play.
 */
package com.norradex.thaimillionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);

    /** Starts the app the way a launcher does: through the manifest's launcher activity. */
    private MainActivity launch() {
        // Resolving the launch intent also checks that the manifest names MainActivity as the
        // launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void playAsksForTheProfileOnceThenStartsANewGame() {
        MainActivity main = launch();
        main.bt_play.performClick();
        Intent toProfile = next(main);
        assertEquals(ProfileActivity.class.getName(), toProfile.getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, toProfile).setup().get();
        ((EditText) profile.findViewById(R.id.et_name)).setText("  ");
        // A name of only spaces must raise the toast and save no profile.
        profile.bt_addprofile.performClick();
        assertEquals(context.getString(R.string.msg_input_name2), ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
        DSThaiMillionaire ds = new DSThaiMillionaire(context);
        ds.open();
        assertFalse(ds.isHasProfileRecord());

        ((EditText) profile.findViewById(R.id.et_name)).setText("สมชาย");
        ((Spinner) profile.findViewById(R.id.spinner1)).setSelection(8);
        // Spinner position 8 must be stored as province 9.
        profile.bt_addprofile.performClick();
        assertTrue(profile.isFinishing());
        PJProfile stored = ds.getProfile();
        assertEquals("สมชาย", stored.getPf_name());
        assertEquals(9, stored.getPf_province());
        assertEquals("ชลบุรี", ds.getProvinceName((int) stored.getPf_province()));
        assertNotNull(stored.getPf_id());

        // Seeds a mid-game state and uses up both level-1 questions so Play's reset can be seen.
        // Afterwards Cut2Choice is back to "N", a level-1 question can be drawn, and the level
        // screen offers question 1 with the cut lifeline enabled.
        setting.edit().putInt("RunningNo", 9).putString("Cut2Choice", "Y").commit();
        ds.setQuestionFlagY((int) ds.getRandomQuestionByLevel(1).getQ_id());
        ds.setQuestionFlagY((int) ds.getRandomQuestionByLevel(1).getQ_id());
        main.bt_play.performClick();
        assertEquals("N", setting.getString("Cut2Choice", ""));
        assertNotNull(ds.getRandomQuestionByLevel(1).getQ_question());
        Intent toLevel = next(main);
        assertEquals(LevelActivity.class.getName(), toLevel.getComponent().getClassName());
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, toLevel).setup().get();
        assertTrue(level.bt_start.getText().toString().endsWith(" 1"));
        assertTrue(level.findViewById(R.id.iv_option_cut_choice).isEnabled());
    }

    @Test
    public void soundSwitchTurnsOnTheMusic() {
        // Robolectric's MediaPlayer needs media info for each data source. A 1000 ms clip with no
        // preparation delay lets playback start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = launch();
        main.iv_sound.performClick();
        assertTrue(setting.getBoolean("enableSound", false));
        assertEquals(R.drawable.iv_sound_on,
                shadowOf(main.iv_sound.getDrawable()).getCreatedFromResId());

        LevelActivity level = Robolectric.setupActivity(LevelActivity.class);
        // LevelActivity reads enableSound on its own start and must be playing through its player
        // field.
        assertTrue(level.player.isPlaying());
    }
}
