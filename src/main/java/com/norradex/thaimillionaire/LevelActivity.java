/*
 * Shows the question ladder between rounds of a quiz. onCreate reads the running question number
 * and three lifeline flags from the default SharedPreferences, advances and saves the number,
 * ticks the rows of questions already passed and highlights the current row. When the number is 1,
 * a 100 ms Timer sweeps a highlight up and down the rows, then reveals the start button and shows
 * an interstitial ad if one has loaded; for later numbers the button fades in at once. Pressing
 * start opens QuestionActivity and finishes this screen, while lifecycle methods manage the level
 * sound, the banner and the timer.
 */
package com.norradex.thaimillionaire;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LevelActivity extends Activity {
    /**
     * Log tag used by the Log.i calls and the "show ads" message.
     */
    static final String TAG = "NARIS";

    /**
     * Level sound; it is created only when sound is enabled, released in onStop and onDestroy, and
     * created again in onRestart.
     */
    MediaPlayer player;
    /**
     * Copy of the "enableSound" preference, read once in onCreate; onRestart and the start button
     * both check it before touching the player.
     */
    private boolean isEnableSound = false;
    private SharedPreferences setting;
    Button bt_start;
    private ImageView iv_option_change_question, iv_option_cut_choice, iv_option_answer2;
    private ImageView iv_r1_c2, iv_r2_c2, iv_r3_c2, iv_r4_c2,
            iv_r5_c2, iv_r6_c2, iv_r7_c2, iv_r8_c2, iv_r9_c2, iv_r10_c2,
            iv_r11_c2, iv_r12_c2, iv_r13_c2, iv_r14_c2, iv_r15_c2;
    TableRow tr_r1, tr_r2, tr_r3, tr_r4, tr_r5, tr_r6, tr_r7, tr_r8, tr_r9, tr_r10, tr_r11, tr_r12, tr_r13,
            tr_r14, tr_r15, tr_r16;

    /**
     * Question number stored under "RunningNo". After onCreate it is 1 on a first run and 2 to 16
     * on later visits, and it picks which rows are ticked and highlighted.
     */
    private int iRunningNo;

    /**
     * Lifeline flags from preferences; "Y" marks a lifeline as already used, and any other value,
     * including the default "N", leaves its icon as the layout draws it.
     */
    private String sChangeQuestion, sCut2Choice, sAnswer2;

    /**
     * Timer behind the first-run sweep; it is non-null only while startTime's schedule is live,
     * and stopTime sets it back to null.
     */
    private Timer onTimer = null;
    private TimerTask onSchedule;
    /**
     * Stays true while the sweep runs; the tick at 5100 ms sets it false, and the next tick then
     * stops the timer.
     */
    private boolean isTimer_stage = true;
    /**
     * Elapsed sweep time in milliseconds, raised by 100 on each tick, so a tick count of n gives n
     * * 100. Every animation step is keyed to an exact multiple of 100.
     */
    private int iTime_milli = 0;
    private AdView mAdView;
    /**
     * Loaded interstitial, or null until loading succeeds and again after it is dismissed or fails
     * to show; the sweep shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Builds the whole screen in one pass: ads and preferences first, then the saved number, then
     * the views, which are styled from that number and the lifeline flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The completion listener is empty, so nothing here waits for initialization before
        // requesting ads.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Test device ids come from five string resources. They are placed on the global request
        // configuration before any ad request below, so those requests are made under it.
        List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1),
                getString(R.string.ad_test_device2),
                getString(R.string.ad_test_device3),
                getString(R.string.ad_test_device4),
                getString(R.string.ad_test_device5));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The same AdRequest serves the banner and the interstitial. Loading runs asynchronously,
        // so mInterstitialAd may still be null when the sweep reaches 4500 ms, and then no ad is
        // shown.
        InterstitialAd.load(this, getString(R.string.ad_unit_id_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // The full-screen callback clears the reference after a dismissal or a
                        // failed show. A later check in the sweep then sees null, so one loaded ad
                        // is shown at most once.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load leaves the field null, and the sweep skips the ad.
                        mInterstitialAd = null;
                    }
                });
        // Preferences are read before the running number is changed, so iRunningNo starts from the
        // stored value, or 0 when none exists.
        setting = PreferenceManager.getDefaultSharedPreferences(this);
        iRunningNo = setting.getInt("RunningNo", 0);
        sChangeQuestion = setting.getString("ChangeQuestion", "N");
        sCut2Choice = setting.getString("Cut2Choice", "N");
        sAnswer2 = setting.getString("Answer2", "N");


        // The sound plays once per creation, and only when the setting is on; otherwise player
        // stays null.
        isEnableSound = setting.getBoolean("enableSound", false);
        if (isEnableSound) {
            player = MediaPlayer.create(this, R.raw.s_level);
            player.setLooping(false); // Play once
            player.setVolume(100, 100);
            player.start();
        }

        // The running number is incremented and stored before any view is set up, so each new
        // visit of this screen advances it by one; a recreation (rotation) keeps the stored value.
        // With no stored value it goes from 0 to 1, which selects the first-run path below.
        if (savedInstanceState == null) {
            iRunningNo++;
        }

        //Update running no
        SharedPreferences.Editor editor = setting.edit();
        // commit writes synchronously, so the new number is stored before the next screen can read
        // it.
        editor.putInt("RunningNo", iRunningNo);
        editor.commit();

        bt_start = findViewById(R.id.bt_start);
        // Hidden at first; it appears either right after setup (number above 1) or when the sweep
        // reaches 4500 ms (number 1).
        bt_start.setVisibility(View.INVISIBLE);

        iv_option_change_question = findViewById(R.id.iv_option_change_question);
        iv_option_cut_choice = findViewById(R.id.iv_option_cut_choice);
        iv_option_answer2 = findViewById(R.id.iv_option_answer2);
        iv_r1_c2 = findViewById(R.id.iv_r1_c2);
        iv_r2_c2 = findViewById(R.id.iv_r2_c2);
        iv_r3_c2 = findViewById(R.id.iv_r3_c2);
        iv_r4_c2 = findViewById(R.id.iv_r4_c2);
        iv_r5_c2 = findViewById(R.id.iv_r5_c2);
        iv_r6_c2 = findViewById(R.id.iv_r6_c2);
        iv_r7_c2 = findViewById(R.id.iv_r7_c2);
        iv_r8_c2 = findViewById(R.id.iv_r8_c2);
        iv_r9_c2 = findViewById(R.id.iv_r9_c2);
        iv_r10_c2 = findViewById(R.id.iv_r10_c2);
        iv_r11_c2 = findViewById(R.id.iv_r11_c2);
        iv_r12_c2 = findViewById(R.id.iv_r12_c2);
        iv_r13_c2 = findViewById(R.id.iv_r13_c2);
        iv_r14_c2 = findViewById(R.id.iv_r14_c2);
        iv_r15_c2 = findViewById(R.id.iv_r15_c2);
        tr_r1 = findViewById(R.id.tr_r1);
        tr_r2 = findViewById(R.id.tr_r2);
        tr_r3 = findViewById(R.id.tr_r3);
        tr_r4 = findViewById(R.id.tr_r4);
        tr_r5 = findViewById(R.id.tr_r5);
        tr_r6 = findViewById(R.id.tr_r6);
        tr_r7 = findViewById(R.id.tr_r7);
        tr_r8 = findViewById(R.id.tr_r8);
        tr_r9 = findViewById(R.id.tr_r9);
        tr_r10 = findViewById(R.id.tr_r10);
        tr_r11 = findViewById(R.id.tr_r11);
        tr_r12 = findViewById(R.id.tr_r12);
        tr_r13 = findViewById(R.id.tr_r13);
        tr_r14 = findViewById(R.id.tr_r14);
        tr_r15 = findViewById(R.id.tr_r15);
        tr_r16 = findViewById(R.id.tr_r16);

        //Display Running No.
        bt_start.setText(getString(R.string.msg_question_no) + " " + iRunningNo);

        //Change Question
        if (sChangeQuestion.equals("Y")) {
            // A used lifeline gets its selected image and is disabled, so it cannot be tapped on
            // this screen.
            iv_option_change_question.setImageResource(R.drawable.iv_option_change_question_selected);
            iv_option_change_question.setEnabled(false);
        }
        //Cut 2 Choice
        if (sCut2Choice.equals("Y")) {
            iv_option_cut_choice.setImageResource(R.drawable.iv_option_cut_choice_selected);
            iv_option_cut_choice.setEnabled(false);
        }
        //Answer2
        if (sAnswer2.equals("Y")) {
            iv_option_answer2.setImageResource(R.drawable.iv_option_answer2_selected);
            iv_option_answer2.setEnabled(false);
        }

        // Row k gets a tick when iRunningNo exceeds k. For example, with number 6, rows 1 to 5 are
        // ticked and row 6 is highlighted below. With number 1 no row is ticked.
        if (iRunningNo > 1) {
            iv_r1_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 2) {
            iv_r2_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 3) {
            iv_r3_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 4) {
            iv_r4_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 5) {
            // Rows 5 and 10 use the orange tick image instead of the plain one.
            iv_r5_c2.setImageResource(R.drawable.iv_correct_on_orange);
        }
        if (iRunningNo > 6) {
            iv_r6_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 7) {
            iv_r7_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 8) {
            iv_r8_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 9) {
            iv_r9_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 10) {
            iv_r10_c2.setImageResource(R.drawable.iv_correct_on_orange);
        }
        if (iRunningNo > 11) {
            iv_r11_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 12) {
            iv_r12_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 13) {
            iv_r13_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 14) {
            iv_r14_c2.setImageResource(R.drawable.iv_correct_on);
        }
        if (iRunningNo > 15) {
            // Only rows 1 to 15 have a tick image, so the number 16 ticks every row and there is
            // no tick for row 16.
            iv_r15_c2.setImageResource(R.drawable.iv_correct_on);
        }

        // Exactly one row, the one equal to the number, gets the highlight background; a number
        // above 16 highlights none. Number 1 also starts the sweep, which moves this highlight
        // over time.
        if (iRunningNo == 1) {
            startTime();
            tr_r1.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 2) {
            tr_r2.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 3) {
            tr_r3.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 4) {
            tr_r4.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 5) {
            tr_r5.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 6) {
            tr_r6.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 7) {
            tr_r7.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 8) {
            tr_r8.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 9) {
            tr_r9.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 10) {
            tr_r10.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 11) {
            tr_r11.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 12) {
            tr_r12.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 13) {
            tr_r13.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 14) {
            tr_r14.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 15) {
            tr_r15.setBackgroundResource(R.drawable.bt_level2);
        } else if (iRunningNo == 16) {
            tr_r16.setBackgroundResource(R.drawable.bt_level2);
        }

        if (iRunningNo > 1) {
            // Fades the button from fully transparent to opaque over 1000 ms; setFillAfter keeps
            // it opaque when the animation ends.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            bt_start.startAnimation(animation);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            bt_start.setVisibility(View.VISIBLE);
        }

        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops a second tap from starting QuestionActivity twice.
                bt_start.setEnabled(false);
                if (isEnableSound)
                    player.pause();
                // The timer is stopped so no tick can run against this screen's views after it
                // finishes, for instance when start is pressed during the sweep.
                stopTime();
                Intent intent = new Intent(LevelActivity.this, QuestionActivity.class);

                // This screen is finished before the next one starts, so it does not stay on the
                // back stack behind the question screen.
                finish();
                startActivity(intent);
            }
        });

    }

    /**
     * Starts the first-run sweep. A Timer fires every 100 ms from time 0, and each tick posts
     * Timer_Count to the UI thread, because views may only change there. The guard on onTimer
     * means a second call does not start a second schedule while one is running. stopTime leaves
     * iTime_milli and isTimer_stage as they are.
     */
    public void startTime() {
        if (null == onTimer) {
            onTimer = new Timer();
            final Runnable Timer_Count = new Runnable() {
                public void run() {
                    // Once the flag is false, the next tick cancels the timer and changes nothing
                    // else.
                    if (isTimer_stage == false) {
                        stopTime();
                    } else {

                        // Ticks land at 100, 200, 300 and so on. At 100 and 200 nothing changes,
                        // and 300 sets row 1, which onCreate already highlighted.
                        iTime_milli += 100;
                        if (iTime_milli == 300) {
                            tr_r1.setBackgroundResource(R.drawable.bt_level2);
                        } else if (iTime_milli == 400) {
                            // From 400 to 1800 ms the highlight climbs one row per tick, and the
                            // row below is cleared each time. For example, 700 lights row 5 and
                            // clears row 4.
                            tr_r2.setBackgroundResource(R.drawable.bt_level2);
                            tr_r1.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 500) {
                            tr_r3.setBackgroundResource(R.drawable.bt_level2);
                            tr_r2.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 600) {
                            tr_r4.setBackgroundResource(R.drawable.bt_level2);
                            tr_r3.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 700) {
                            tr_r5.setBackgroundResource(R.drawable.bt_level2);
                            tr_r4.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 800) {
                            tr_r6.setBackgroundResource(R.drawable.bt_level2);
                            tr_r5.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 900) {
                            tr_r7.setBackgroundResource(R.drawable.bt_level2);
                            tr_r6.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 1000) {
                            tr_r8.setBackgroundResource(R.drawable.bt_level2);
                            tr_r7.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 1100) {
                            tr_r9.setBackgroundResource(R.drawable.bt_level2);
                            tr_r8.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 1200) {
                            tr_r10.setBackgroundResource(R.drawable.bt_level2);
                            tr_r9.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 1300) {
                            tr_r11.setBackgroundResource(R.drawable.bt_level2);
                            tr_r10.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 1400) {
                            tr_r12.setBackgroundResource(R.drawable.bt_level2);
                            tr_r11.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 1500) {
                            tr_r13.setBackgroundResource(R.drawable.bt_level2);
                            tr_r12.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 1600) {
                            tr_r14.setBackgroundResource(R.drawable.bt_level2);
                            tr_r13.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 1700) {
                            tr_r15.setBackgroundResource(R.drawable.bt_level2);
                            tr_r14.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 1800) {
                            tr_r16.setBackgroundResource(R.drawable.bt_level2);
                            tr_r15.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 1900) {
                            // 1900 repeats the 1800 step. Then row 16 blinks every 100 ms, off at
                            // 2000, 2200, 2400, 2600 and 2800 and on between, and it ends on at
                            // 2900.
                            tr_r16.setBackgroundResource(R.drawable.bt_level2);
                            tr_r15.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 2000) {
                            tr_r16.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 2100) {
                            tr_r16.setBackgroundResource(R.drawable.bt_level2);
                        } else if (iTime_milli == 2200) {
                            tr_r16.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 2300) {
                            tr_r16.setBackgroundResource(R.drawable.bt_level2);
                        } else if (iTime_milli == 2400) {
                            tr_r16.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 2500) {
                            tr_r16.setBackgroundResource(R.drawable.bt_level2);
                        } else if (iTime_milli == 2600) {
                            tr_r16.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 2700) {
                            tr_r16.setBackgroundResource(R.drawable.bt_level2);
                        } else if (iTime_milli == 2800) {
                            tr_r16.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 2900) {
                            tr_r16.setBackgroundResource(R.drawable.bt_level2);
                        } else if (iTime_milli == 3000) {
                            // From 3000 to 4400 ms the highlight walks back down one row per tick
                            // and ends on row 1, which matches the row highlighted in onCreate.
                            tr_r15.setBackgroundResource(R.drawable.bt_level2);
                            tr_r16.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 3100) {
                            tr_r14.setBackgroundResource(R.drawable.bt_level2);
                            tr_r15.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 3200) {
                            tr_r13.setBackgroundResource(R.drawable.bt_level2);
                            tr_r14.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 3300) {
                            tr_r12.setBackgroundResource(R.drawable.bt_level2);
                            tr_r13.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 3400) {
                            tr_r11.setBackgroundResource(R.drawable.bt_level2);
                            tr_r12.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 3500) {
                            tr_r10.setBackgroundResource(R.drawable.bt_level2);
                            tr_r11.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 3600) {
                            tr_r9.setBackgroundResource(R.drawable.bt_level2);
                            tr_r10.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 3700) {
                            tr_r8.setBackgroundResource(R.drawable.bt_level2);
                            tr_r9.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 3800) {
                            tr_r7.setBackgroundResource(R.drawable.bt_level2);
                            tr_r8.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 3900) {
                            tr_r6.setBackgroundResource(R.drawable.bt_level2);
                            tr_r7.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 4000) {
                            tr_r5.setBackgroundResource(R.drawable.bt_level2);
                            tr_r6.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 4100) {
                            tr_r4.setBackgroundResource(R.drawable.bt_level2);
                            tr_r5.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 4200) {
                            tr_r3.setBackgroundResource(R.drawable.bt_level2);
                            tr_r4.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 4300) {
                            tr_r2.setBackgroundResource(R.drawable.bt_level2);
                            tr_r3.setBackgroundResource(R.drawable.blank);
                        } else if (iTime_milli == 4400) {
                            tr_r1.setBackgroundResource(R.drawable.bt_level2);
                            tr_r2.setBackgroundResource(R.drawable.blank);
                        }
                        // At 4500 ms the start button fades in as it does for later questions, and
                        // the interstitial, if it has loaded, is shown over this screen.
                        if (iTime_milli == 4500) {
                            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                            bt_start.startAnimation(animation);
                            animation.setDuration(1000);
                            animation.setFillAfter(true);
                            bt_start.setVisibility(View.VISIBLE);

                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(LevelActivity.this);
                                Log.d(TAG, "show ads");
                            }
                        }
                        // The first tick above 5000 is 5100; it ends the sweep through the flag,
                        // and stopTime runs on the following tick.
                        if (iTime_milli > 5000) {
                            isTimer_stage = false;
                        }
                    }

                }
            };
            // Any older task is cancelled before a new one is made. In this branch onTimer has
            // just been created, so the new task is the only one on it.
            if (onSchedule != null) {
                onSchedule.cancel();
                onSchedule = null;
            }
            onSchedule = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(Timer_Count);
                }
            };
            // Delay 0 and a 100 ms period give the 100 ms steps counted in iTime_milli.
            onTimer.schedule(onSchedule, 0, 100);
        }
    }

    /**
     * Cancels the timer and drops it, so onTimer is non-null again only after startTime. Calling
     * it when no timer is running does nothing.
     */
    public void stopTime() {
        if (null != onTimer) {
            onTimer.cancel();
            onTimer = null;
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once; it opens a confirmation dialog, and only OK finishes this
        // screen.
        final Dialog dialog_exit = new Dialog(this, R.style.ConfirmDialog);
        dialog_exit.setContentView(R.layout.dialog_exit);
        // Not cancelable, so back or an outside tap does not close the dialog; one of its two
        // buttons must be pressed.
        dialog_exit.setCancelable(false);
        Button bt_confirm_ok = dialog_exit.findViewById(R.id.bt_confirm_ok);
        bt_confirm_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_exit.dismiss();
                finish();
            }
        });

        Button bt_confirm_cancel = dialog_exit.findViewById(R.id.bt_confirm_cancel);
        bt_confirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_exit.dismiss();
            }
        });

        dialog_exit.show();
    }

    @Override
    protected void onRestart() {
        // The player was released in onStop, so a fresh one is created to play the level sound
        // again when the screen returns.
        if (isEnableSound) {
            player = MediaPlayer.create(this, R.raw.s_level);
            player.setLooping(false); // Play once
            player.setVolume(100, 100);
            player.start();
        }
        super.onRestart();
    }

    @Override
    protected void onStop() {
        // The player is released whenever the screen is no longer visible; onRestart creates a new
        // one if the screen comes back.
        if (player != null) {
            player.release();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // The banner is resumed and paused along with the activity, so it follows the screen's
        // visibility.
        if (mAdView != null)
            mAdView.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        // Stopping the timer here ends any sweep still running, so no tick posts view changes to a
        // destroyed activity.
        stopTime();
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }
}
