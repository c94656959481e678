/*
 * Launcher screen. It keeps the enableSound preference in step with the sound image. It sends Play
 * either to profile entry or to a fresh game on LevelActivity. The DSThaiMillionaire data source
 * is created in onCreate but opened only in onResume and closed in onPause, so the Play handler's
 * isHasProfileRecord and setQuestionFlagN calls run while it is open. Game progress lives in the
 * default SharedPreferences under RunningNo and three lifeline flags, and Play resets all four
 * before the level screen opens.
 */
package com.norradex.thaimillionaire;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * The launcher screen. Play asks for the player's profile once, then starts a new game; the sound
 * image switches the "enableSound" setting that every screen reads.
 */
public class MainActivity extends Activity {
    DSThaiMillionaire dsThaiMillionaire;
    private SharedPreferences setting;
    private boolean isEnableSound = false;
    Button bt_play;
    ImageView iv_sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dsThaiMillionaire = new DSThaiMillionaire(this);

        setting = PreferenceManager.getDefaultSharedPreferences(this);
        // Sound defaults to off when the key has never been written.
        isEnableSound = setting.getBoolean("enableSound", false);

        iv_sound = findViewById(R.id.iv_sound);
        iv_sound.setImageResource(isEnableSound ? R.drawable.iv_sound_on : R.drawable.iv_sound_off);
        iv_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEnableSound = !isEnableSound;
                SharedPreferences.Editor editor = setting.edit();
                editor.putBoolean("enableSound", isEnableSound);
                // commit writes synchronously, so the new value is stored before the click handler
                // returns and before any screen started later reads it.
                editor.commit();
                iv_sound.setImageResource(isEnableSound ? R.drawable.iv_sound_on : R.drawable.iv_sound_off);
            }
        });

        bt_play = findViewById(R.id.bt_play);
        bt_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // ProfileActivity saves a row and finishes back to this screen without starting a
                // game, so it takes a second Play click to reach the else branch.
                if (!dsThaiMillionaire.isHasProfileRecord()) {
                    intent = new Intent(MainActivity.this, ProfileActivity.class);
                } else {
                    // A new game starts the way a lost game does.
                    SharedPreferences.Editor editor = setting.edit();
                    // RunningNo 0 with every lifeline at "N" is the starting state. StartTest
                    // expects LevelActivity's start button to end in " 1" after this reset, and
                    // setQuestionFlagN makes every used question drawable again.
                    editor.putInt("RunningNo", 0);
                    editor.putString("ChangeQuestion", "N");
                    editor.putString("Cut2Choice", "N");
                    editor.putString("Answer2", "N");
                    editor.commit();
                    dsThaiMillionaire.setQuestionFlagN();
                    intent = new Intent(MainActivity.this, LevelActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // open runs before super.onResume and close before super.onPause, so each resume reopens
        // the data source that the last pause closed.
        dsThaiMillionaire.open();
        super.onResume();
    }

    @Override
    protected void onPause() {
        dsThaiMillionaire.close();
        super.onPause();
    }
}
