/*
 * Runs one question of a quiz whose last question is number 16: onCreate reads the question number
 * and three lifeline flags from default SharedPreferences, draws a random question of that level
 * from DSThaiMillionaire, marks it used and shows its four choices in a random order from
 * getPattern. The question's first choice is treated as the right one, so sCh_order maps each
 * on-screen slot to an original choice number and the value "1" marks the correct slot. A Timer
 * posts Timer_Countdown to the UI thread each second; picking a choice stops it and opens
 * showConfirmDialog, whose OK leads to showResultDialog, which moves on to another activity,
 * grants the one retry of the answer-twice lifeline, or resets the saved progress. Lifecycle
 * methods stop and restart the countdown, the database connection, the music and the ad view
 * around these steps.
 */
package com.norradex.thaimillionaire;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for the four choice panels; the lifeline icons get their own
 * anonymous listeners in onCreate.
 */
public class QuestionActivity extends Activity implements OnClickListener {
	/**
	 * Opened in onCreate and onResume, closed in onPause and onDestroy; it supplies the question,
	 * the prize for a level and the used-question flags.
	 */
	DSThaiMillionaire dsThaiMillionaire;
	TextView tv_timer;
	/**
	 * Background loop, created only when the enableSound preference is true; onStop releases it
	 * and onRestart creates a new one, and its calls elsewhere are guarded by isEnableSound or a
	 * null check.
	 */
	MediaPlayer player;
	static final String TAG = "NARIS";
	private SharedPreferences setting;
	private TextView tv_title, tv_question, tv_ch1, tv_ch2, tv_ch3, tv_ch4;
	private RelativeLayout rl_question, rl_ch1, rl_ch2, rl_ch3, rl_ch4;
	private ImageView iv_option_change_question, iv_option_cut_choice, iv_option_answer2, iv_clock;
	/**
	 * iRunningNo is the current question number from the RunningNo preference, defaulting to 0,
	 * with 16 treated as the last question; iQ_id is the database id of the question shown.
	 */
	private int iRunningNo, iQ_id;
	/**
	 * Four strings from getPattern, one per on-screen slot, each naming the original choice shown
	 * there; e.g. {"3","1","4","2"} puts the correct choice in slot 2.
	 */
	private String[] sCh_order;
	/**
	 * sQ_ch1..sQ_ch4 hold text per on-screen slot, not per original choice; the three lifeline
	 * strings are "Y" once used and "N" otherwise, as loaded from preferences.
	 */
	private String sQ_question, sQ_ch1, sQ_ch2, sQ_ch3, sQ_ch4, sQ_correct,
			sChangeQuestion, sCut2Choice, sAnswer2;
	private Timer onCountdownTimer = null;
	private TimerTask onCountdownSchedule;
	/**
	 * Remaining time in milliseconds; each tick takes 1000 off before it is shown, so a fresh
	 * question first shows 59.
	 */
	private int iTime_milli = 60000;
	// False while a confirm or result dialog holds the countdown, so onResume does not restart it.
	private boolean isCountdown_running = true;
	/**
	 * The flag_bt_chN fields follow whether each choice panel is enabled; flag_option_answer2
	 * turns true once the answer-twice lifeline is used on this question.
	 */
	boolean isTimer_countdown_stage = true, flag_bt_ch1 = true,
			flag_bt_ch2 = true, flag_bt_ch3 = true, flag_bt_ch4 = true,
			flag_option_answer2 = false;
	/**
	 * ibutton_no is the slot (1-4) awaiting confirmation, 0 when none. icounter_answer2 is 1 until
	 * the retry from the answer-twice lifeline is taken and 2 afterwards, which also changes what
	 * the cut lifeline removes.
	 */
	private int ibutton_no = 0,icounter_answer2=1;
	/**
	 * Created with a single stream, so at most one effect sounds at a time.
	 */
	private SoundPool soundPool;
	/**
	 * Effect volume as the fraction of the music stream's current level to its maximum.
	 */
	private float volume;
	/**
	 * Sample ids returned by SoundPool.load; these name the loaded sounds and are what play takes.
	 */
	private int s_confirm, s_correct, s_wrong, s_change_question, s_10second;
	/**
	 * Stream ids returned by SoundPool.play; each names one playing instance and is what stop and
	 * setVolume act on.
	 */
	private int i_s_confirm, i_s_correct, i_s_wrong, i_s_change_question, i_s_10second;
	/**
	 * Text of the slot picked last, echoed in the confirm and result dialogs.
	 */
	private String sAnswer = "";
	/**
	 * Original choice number of the last wrong pick, which the cut lifeline keeps on screen once
	 * the retry is taken; empty until a wrong pick is made.
	 */
	String sCheckChoice = "";
	/**
	 * Copy of sCheckChoice taken when a result dialog opens; cancelling a later confirm dialog
	 * restores it, so an unconfirmed pick does not change what the cut lifeline keeps.
	 */
	String sCheckChoice_Temp = "";

	/**
	 * From the enableSound preference; gates the background music and, through loaded, every
	 * effect.
	 */
	private boolean isEnableSound = false;

	private FirebaseAnalytics mFirebaseAnalytics;

	private AdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);



		//AdMOB & Test Devices
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});		List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1), getString(R.string.ad_test_device2),getString(R.string.ad_test_device3),getString(R.string.ad_test_device4),getString(R.string.ad_test_device5));
		// The test device ids come from string resources and are set on MobileAds before the
		// banner request below, so those devices receive test ads.
		RequestConfiguration configuration =
				new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);

		// The banner is loaded once here; onPause, onResume and onDestroy forward the lifecycle to
		// it.
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// prevent screen sleep
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//get keys
		setting = PreferenceManager.getDefaultSharedPreferences(QuestionActivity.this);
		// Progress and lifeline state live in default SharedPreferences, written by this screen
		// and read again by each new instance, so a restarted activity sees lifelines already
		// spent.
		iRunningNo = setting.getInt("RunningNo", 0);
		sChangeQuestion = setting.getString("ChangeQuestion", "N");
		sCut2Choice = setting.getString("Cut2Choice", "N");
		sAnswer2 = setting.getString("Answer2", "N");
		// Check if enable sound or not
		isEnableSound = setting.getBoolean("enableSound", false);
		// play sound
		if (isEnableSound==true) {
			// Music starts before the views are set up; it is paused when a confirm dialog opens
			// or time runs out and started again when play continues.
			player = MediaPlayer.create(QuestionActivity.this,
					R.raw.s_question);
			player.setLooping(true); // Set looping
			player.setVolume(100, 100);
			player.start();
		}


		// Get volume setting
		AudioManager audioManager = (AudioManager)
				getSystemService(Context.AUDIO_SERVICE);
		float actualVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// E.g. a current level of 9 on a maximum of 15 gives 0.6, so effects follow the user's
		// media volume.
		volume = actualVolume / maxVolume;
		// set Volume Controls
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Load sound effects
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// Each finished load sets loaded to isEnableSound, whatever the sample or its status; with
		// sound off it stays false and no effect is played.
		soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
									   int status) {
				loaded = isEnableSound;
			}
		});
		// Loads run in the background; the play calls below check loaded rather than waiting on
		// these ids.
		s_confirm = soundPool.load(this, R.raw.s_confirm, 1);
		s_correct = soundPool.load(this, R.raw.s_correct, 1);
		s_wrong = soundPool.load(this, R.raw.s_wrong, 1);
		s_change_question = soundPool.load(this, R.raw.s_change_question, 1);
		s_10second = soundPool.load(this, R.raw.s_10second, 1);
		//get views
		iv_option_change_question=findViewById(R.id.iv_option_change_question);
		iv_option_cut_choice=findViewById(R.id.iv_option_cut_choice);
		iv_option_answer2=findViewById(R.id.iv_option_answer2);
		rl_question=findViewById(R.id.rl_question);
		rl_ch1=findViewById(R.id.rl_ch1);
		rl_ch2=findViewById(R.id.rl_ch2);
		rl_ch3=findViewById(R.id.rl_ch3);
		rl_ch4=findViewById(R.id.rl_ch4);
		tv_question=findViewById(R.id.tv_question);
		tv_ch1=findViewById(R.id.tv_ch1);
		tv_ch2=findViewById(R.id.tv_ch2);
		tv_ch3=findViewById(R.id.tv_ch3);
		tv_ch4=findViewById(R.id.tv_ch4);
		tv_timer=findViewById(R.id.tv_timer);
		iv_clock=findViewById(R.id.iv_clock);
		tv_title=findViewById(R.id.tv_title);
		//set animation
		AlphaAnimation animation1=null;
		//Animation-Question
		rl_question.setVisibility(View.INVISIBLE);
		// Each block hides a panel and fades it from alpha 0 to 1; the rising durations (1 s for
		// the question, then 2, 2.5, 3 and 3.5 s for the choices) make the panels reach full view
		// one after another.
		animation1 = new AlphaAnimation(0, 1); // fade in
		rl_question.startAnimation(animation1);
		animation1.setDuration(1000); // for 1 second
		animation1.setFillAfter(true);
		rl_question.setVisibility(View.VISIBLE);	
		//Animation-Choice1
		rl_ch1.setVisibility(View.INVISIBLE);
		animation1 = new AlphaAnimation(0, 1); // fade in
		rl_ch1.startAnimation(animation1);
		animation1.setDuration(2000); // for 2 seconds
		animation1.setFillAfter(true);
		rl_ch1.setVisibility(View.VISIBLE);		
		//Animation-Choice2
		rl_ch2.setVisibility(View.INVISIBLE);
		animation1 = new AlphaAnimation(0, 1); // fade in
		rl_ch2.startAnimation(animation1);
		animation1.setDuration(2500); // for 2.5 seconds
		animation1.setFillAfter(true);
		rl_ch2.setVisibility(View.VISIBLE);			
		//Animation-Choice3
		rl_ch3.setVisibility(View.INVISIBLE);
		animation1 = new AlphaAnimation(0, 1); // fade in
		rl_ch3.startAnimation(animation1);
		animation1.setDuration(3000); // for 3 seconds
		animation1.setFillAfter(true);
		rl_ch3.setVisibility(View.VISIBLE);
		//Animation-Choice4
		rl_ch4.setVisibility(View.INVISIBLE);
		animation1 = new AlphaAnimation(0, 1); // fade in
		rl_ch4.startAnimation(animation1);
		animation1.setDuration(3500); // for 3.5 seconds
		animation1.setFillAfter(true);
		rl_ch4.setVisibility(View.VISIBLE);
		//check level?
		if(iRunningNo==16){
			tv_title.setText(getString(R.string.msg_last_question));
		}
		//check status
		if(sChangeQuestion.equals("Y")){
			// A lifeline already marked "Y" is shown greyed and disabled, which is what stops the
			// change-question lifeline from being used again on the reloaded screen.
			iv_option_change_question.setImageResource(R.drawable.iv_option_change_question_selected);
			iv_option_change_question.setEnabled(false);
		}
		if(sCut2Choice.equals("Y")){
			iv_option_cut_choice.setImageResource(R.drawable.iv_option_cut_choice_selected);
			iv_option_cut_choice.setEnabled(false);
		}
		if(sAnswer2.equals("Y")){
			iv_option_answer2.setImageResource(R.drawable.iv_option_answer2_selected);
			iv_option_answer2.setEnabled(false);
		}
		//open database
		dsThaiMillionaire = new DSThaiMillionaire(this);
		// The database must be open before the question query; onResume opens it again after each
		// pause.
		dsThaiMillionaire.open();
		PJQuestion question = dsThaiMillionaire.getRandomQuestionByLevel(iRunningNo);
		iQ_id = (int) question.getQ_id();
		sQ_question = question.getQ_question();
		// The drawn question is flagged by id; setQuestionFlagN in the result dialog clears the
		// flags when a round ends on a wrong answer or time out.
		dsThaiMillionaire.setQuestionFlagY(iQ_id); // update status property
		// Choice
		sQ_correct = question.getQ_ch1();
		sCh_order = getPattern();
		// Each slot looks up its text by the original number in sCh_order. With order
		// {"2","4","1","3"}, slot 1 shows choice 2, slot 2 choice 4, slot 3 the correct choice 1
		// and slot 4 choice 3.
		if (sCh_order[0].equals("1")) {
			sQ_ch1 = question.getQ_ch1();
		} else if (sCh_order[0].equals("2")) {
			sQ_ch1 = question.getQ_ch2();
		} else if (sCh_order[0].equals("3")) {
			sQ_ch1 = question.getQ_ch3();
		} else if (sCh_order[0].equals("4")) {
			sQ_ch1 = question.getQ_ch4();
		}
		if (sCh_order[1].equals("1")) {
			sQ_ch2 = question.getQ_ch1();
		} else if (sCh_order[1].equals("2")) {
			sQ_ch2 = question.getQ_ch2();
		} else if (sCh_order[1].equals("3")) {
			sQ_ch2 = question.getQ_ch3();
		} else if (sCh_order[1].equals("4")) {
			sQ_ch2 = question.getQ_ch4();
		}
		if (sCh_order[2].equals("1")) {
			sQ_ch3 = question.getQ_ch1();
		} else if (sCh_order[2].equals("2")) {
			sQ_ch3 = question.getQ_ch2();
		} else if (sCh_order[2].equals("3")) {
			sQ_ch3 = question.getQ_ch3();
		} else if (sCh_order[2].equals("4")) {
			sQ_ch3 = question.getQ_ch4();
		}
		if (sCh_order[3].equals("1")) {
			sQ_ch4 = question.getQ_ch1();
		} else if (sCh_order[3].equals("2")) {
			sQ_ch4 = question.getQ_ch2();
		} else if (sCh_order[3].equals("3")) {
			sQ_ch4 = question.getQ_ch3();
		} else if (sCh_order[3].equals("4")) {
			sQ_ch4 = question.getQ_ch4();
		}
		// set text
		tv_question.setText(iRunningNo+"."+sQ_question);
		tv_ch1.setText(sQ_ch1);
		tv_ch2.setText(sQ_ch2);
		tv_ch3.setText(sQ_ch3);
		tv_ch4.setText(sQ_ch4);
		//set onClick
		rl_ch1.setOnClickListener(this);
		rl_ch2.setOnClickListener(this);
		rl_ch3.setOnClickListener(this);
		rl_ch4.setOnClickListener(this);
		// set onClick Lifelines
		iv_option_change_question.setOnClickListener(new OnClickListener() {
			// Spends the change-question lifeline: the flag is saved with commit before the
			// activity restarts itself, so the new instance reads "Y", draws another question for
			// the same number and starts a fresh 60 s countdown.
			@Override
			public void onClick(View v) {
				//show help message
				Toast.makeText(QuestionActivity.this, getString(R.string.msg_help1), Toast.LENGTH_LONG).show();
				//stop the music when show dialog
				if(isEnableSound){
					player.pause();
				}
				//play sound effect
				if (loaded) {
					i_s_change_question = soundPool.play(s_change_question, volume, volume,
							1, 0, 1f);
				}
				iv_option_change_question.setImageResource(R.drawable.iv_option_change_question_selected);
				iv_option_change_question.setEnabled(false);
				//write save status
				SharedPreferences.Editor editor = setting.edit();
				editor.putString("ChangeQuestion", "Y");
				editor.commit();
				//reload question activity
				Intent intent = getIntent();
				// The same intent is reused with animations suppressed and
				// overridePendingTransition(0, 0), so the reload looks like an in-place swap;
				// finish comes first, and this instance's onDestroy releases its sounds.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				finish();
				overridePendingTransition(0, 0);
				startActivity(intent);
			}

		});
		// Removes two wrong choices by emptying their text and disabling their panels; in each
		// branch below original choice 1 is left in place.
		iv_option_cut_choice.setOnClickListener(new OnClickListener() { // check which answer's wrong
			@Override
			public void onClick(View v) {
				//show help message
				Toast.makeText(QuestionActivity.this, getString(R.string.msg_help2), Toast.LENGTH_LONG).show();
				if (loaded) {
					i_s_change_question = soundPool.play(s_change_question, volume, volume,
							1, 0, 1f);
				}
				iv_option_cut_choice.setImageResource(R.drawable.iv_option_cut_choice_selected);
				iv_option_cut_choice.setEnabled(false);
				//write save status
				SharedPreferences.Editor editor = setting.edit();
				editor.putString("Cut2Choice", "Y");
				editor.commit();
				//check condition
				if(icounter_answer2==1){  //before using answer2 option
					if(sCh_order[0].equals("3")){
						tv_ch1.setText("");
						rl_ch1.setEnabled(false); //disable clickable
						flag_bt_ch1=false;
					}else if(sCh_order[0].equals("4")){
						tv_ch1.setText("");
						rl_ch1.setEnabled(false);
						flag_bt_ch1=false;
					}	
					if(sCh_order[1].equals("3")){
						tv_ch2.setText("");
						rl_ch2.setEnabled(false);
						flag_bt_ch2=false;
					}else if(sCh_order[1].equals("4")){
						tv_ch2.setText("");
						rl_ch2.setEnabled(false);
						flag_bt_ch2=false;
					}
					if(sCh_order[2].equals("3")){
						tv_ch3.setText("");
						rl_ch3.setEnabled(false);
						flag_bt_ch3=false;
					}else if(sCh_order[2].equals("4")){
						tv_ch3.setText("");
						rl_ch3.setEnabled(false);
						flag_bt_ch3=false;
					}
					if(sCh_order[3].equals("3")){
						tv_ch4.setText("");
						rl_ch4.setEnabled(false);
						flag_bt_ch4=false;
					}else if(sCh_order[3].equals("4")){
						tv_ch4.setText("");
						rl_ch4.setEnabled(false);
						flag_bt_ch4=false;
					}
				}else if(icounter_answer2==2){ //after using answer2 option
					// After a wrong pick and the retry, the wrongly picked choice stays (already
					// disabled) and the other two wrong ones go. E.g. sCheckChoice "3" blanks the
					// slots holding 2 and 4, so only the correct slot remains clickable.
					if(sCheckChoice.equals("2")){ //check condition from results
						if(sCh_order[0].equals("3")){
							tv_ch1.setText("");
							rl_ch1.setEnabled(false); //disable clickable
							flag_bt_ch1=false;
						}else if(sCh_order[0].equals("4")){
							tv_ch1.setText("");
							rl_ch1.setEnabled(false);
							flag_bt_ch1=false;
						}	
						if(sCh_order[1].equals("3")){
							tv_ch2.setText("");
							rl_ch2.setEnabled(false);
							flag_bt_ch2=false;
						}else if(sCh_order[1].equals("4")){
							tv_ch2.setText("");
							rl_ch2.setEnabled(false);
							flag_bt_ch2=false;
						}
						if(sCh_order[2].equals("3")){
							tv_ch3.setText("");
							rl_ch3.setEnabled(false);
							flag_bt_ch3=false;
						}else if(sCh_order[2].equals("4")){
							tv_ch3.setText("");
							rl_ch3.setEnabled(false);
							flag_bt_ch3=false;
						}
						if(sCh_order[3].equals("3")){
							tv_ch4.setText("");
							rl_ch4.setEnabled(false);
							flag_bt_ch4=false;
						}else if(sCh_order[3].equals("4")){
							tv_ch4.setText("");
							rl_ch4.setEnabled(false);
							flag_bt_ch4=false;
						}
					}else if(sCheckChoice.equals("3")){
						if(sCh_order[0].equals("2")){
							tv_ch1.setText("");
							rl_ch1.setEnabled(false); //disable clickable
							flag_bt_ch1=false;
						}else if(sCh_order[0].equals("4")){
							tv_ch1.setText("");
							rl_ch1.setEnabled(false);
							flag_bt_ch1=false;
						}	
						if(sCh_order[1].equals("2")){
							tv_ch2.setText("");
							rl_ch2.setEnabled(false);
							flag_bt_ch2=false;
						}else if(sCh_order[1].equals("4")){
							tv_ch2.setText("");
							rl_ch2.setEnabled(false);
							flag_bt_ch2=false;
						}
						if(sCh_order[2].equals("2")){
							tv_ch3.setText("");
							rl_ch3.setEnabled(false);
							flag_bt_ch3=false;
						}else if(sCh_order[2].equals("4")){
							tv_ch3.setText("");
							rl_ch3.setEnabled(false);
							flag_bt_ch3=false;
						}
						if(sCh_order[3].equals("2")){
							tv_ch4.setText("");
							rl_ch4.setEnabled(false);
							flag_bt_ch4=false;
						}else if(sCh_order[3].equals("4")){
							tv_ch4.setText("");
							rl_ch4.setEnabled(false);
							flag_bt_ch4=false;
						}
					}else if(sCheckChoice.equals("4")){
						if(sCh_order[0].equals("2")){
							tv_ch1.setText("");
							rl_ch1.setEnabled(false); //disable clickable
							flag_bt_ch1=false;
						}else if(sCh_order[0].equals("3")){
							tv_ch1.setText("");
							rl_ch1.setEnabled(false);
							flag_bt_ch1=false;
						}	
						if(sCh_order[1].equals("2")){
							tv_ch2.setText("");
							rl_ch2.setEnabled(false);
							flag_bt_ch2=false;
						}else if(sCh_order[1].equals("3")){
							tv_ch2.setText("");
							rl_ch2.setEnabled(false);
							flag_bt_ch2=false;
						}
						if(sCh_order[2].equals("2")){
							tv_ch3.setText("");
							rl_ch3.setEnabled(false);
							flag_bt_ch3=false;
						}else if(sCh_order[2].equals("3")){
							tv_ch3.setText("");
							rl_ch3.setEnabled(false);
							flag_bt_ch3=false;
						}
						if(sCh_order[3].equals("2")){
							tv_ch4.setText("");
							rl_ch4.setEnabled(false);
							flag_bt_ch4=false;
						}else if(sCh_order[3].equals("3")){
							tv_ch4.setText("");
							rl_ch4.setEnabled(false);
							flag_bt_ch4=false;
						}
					}
				}
					
			}

		});
		// Spends the answer-twice lifeline: it only sets flag_option_answer2 and the title; the
		// extra try itself is granted by showResultDialog when the next confirmed answer is wrong.
		iv_option_answer2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(QuestionActivity.this, getString(R.string.msg_help3), Toast.LENGTH_LONG).show();

				if (loaded) {
					i_s_change_question = soundPool.play(s_change_question, volume, volume,
							1, 0, 1f);
				}
				iv_option_answer2.setImageResource(R.drawable.iv_option_answer2_selected);
				iv_option_answer2.setEnabled(false);
				//write save status
				SharedPreferences.Editor editor = setting.edit();
				editor.putString("Answer2", "Y");
				editor.commit();

				flag_option_answer2=true;
				tv_title.setText(getString(R.string.msg_help3_1));
				AlphaAnimation animation1=null;

				tv_title.setVisibility(View.INVISIBLE);
				animation1 = new AlphaAnimation(0, 1); // fade in
				tv_title.startAnimation(animation1);
				animation1.setDuration(1000); // for 1 second
				animation1.setFillAfter(true);
				tv_title.setVisibility(View.VISIBLE);

			}
		});
		
	}
	/**
	 * Handles a tap on a choice panel: records the slot, its text and whether it holds original
	 * choice 1, disables and highlights it, then pauses the music and asks for confirmation.
	 * flag_check_answer starts at 9 so a view that is none of the four panels opens no dialog.
	 */
	@Override
	public void onClick(View v) {
		int flag_check_answer=9;
		//Button ch1
		if (v.getId() == R.id.rl_ch1) {
			ibutton_no=1; //set button no is 1
			sAnswer=sQ_ch1; //get answer
			if(sCh_order[0].equals("1")){ // determine what answer choice
				flag_check_answer=1;		//if selected correct answer
				rl_ch1.setEnabled(false); //disable clickable
				flag_bt_ch1=false;
			}else{
				flag_check_answer=0; 		//if selected wrong answer
				rl_ch1.setEnabled(false); //disable clickable	
				flag_bt_ch1=false;
				// Only a wrong pick updates sCheckChoice, and the stored value is the original
				// choice number, not the slot.
				sCheckChoice=sCh_order[0]; 	//store history result
			}		
			rl_ch1.setBackgroundResource(R.drawable.bt_choice_on);
		}
		//Button ch2
		if (v.getId() == R.id.rl_ch2) {
			ibutton_no=2;
			sAnswer=sQ_ch2; //get answer
			if(sCh_order[1].equals("1")){ // determine what answer choice
				flag_check_answer=1;		//if selected correct answer
				rl_ch2.setEnabled(false); //disable clickable
				flag_bt_ch2=false;
			}else{
				flag_check_answer=0; 		//if selected wrong answer
				rl_ch2.setEnabled(false); //disable clickable
				flag_bt_ch2=false;
				sCheckChoice=sCh_order[1]; //store history result
			}		
			rl_ch2.setBackgroundResource(R.drawable.bt_choice_on);
		}
		//Button ch3
		if (v.getId() == R.id.rl_ch3) {
			ibutton_no=3;
			sAnswer=sQ_ch3; //get answer
			if(sCh_order[2].equals("1")){ // determine what answer choice
				flag_check_answer=1;		//if selected correct answer
				rl_ch3.setEnabled(false); //disable clickable
				flag_bt_ch3=false;
			}else{
				flag_check_answer=0; 		//if selected wrong answer
				rl_ch3.setEnabled(false); //disable clickable
				flag_bt_ch3=false;
				sCheckChoice=sCh_order[2]; //store history result
			}		
			rl_ch3.setBackgroundResource(R.drawable.bt_choice_on);
		}
		//Button ch4
		if (v.getId() == R.id.rl_ch4) {
			ibutton_no=4;
			sAnswer=sQ_ch4; //get answer
			if(sCh_order[3].equals("1")){ // determine what answer choice
				flag_check_answer=1;		//if selected correct answer
				rl_ch4.setEnabled(false); //disable clickable
				flag_bt_ch4=false;
			}else{
				flag_check_answer=0; 		//if selected wrong answer
				rl_ch4.setEnabled(false); //disable clickable
				flag_bt_ch4=false;
				sCheckChoice=sCh_order[3]; //store history result
			}		
			rl_ch4.setBackgroundResource(R.drawable.bt_choice_on);
		}
		//check selected answer
		if(flag_check_answer==1 || flag_check_answer==0){
			//stop the music when show dialog
			if(isEnableSound==true){
				// Music pauses so the confirm sound plays alone; the cancel and retry paths start
				// it again.
				if(player.isPlaying()){
					player.pause();
				}
			}
			showConfirmDialog(flag_check_answer);
		}
		
	}	
	/**
	 * Asks the player to confirm the picked text. The countdown is stopped first and stays stopped
	 * while the dialog is up; setCancelable(false) leaves the two buttons as the only way out.
	 */
	public void showConfirmDialog(final int flagAnswer) {
		stopTimeCountdown(); //stop countdown
		final Dialog dialog_confirm = new Dialog(this,R.style.ConfirmDialog);
		dialog_confirm.setContentView(R.layout.dialog_confirm);
		dialog_confirm.setCancelable(false);
		Button bt_confirm_ok=dialog_confirm.findViewById(R.id.bt_confirm_ok);
		bt_confirm_ok.setOnClickListener(new OnClickListener() { //confirm correct or incorrect answer
			@Override
			public void onClick(View v) {
				// OK passes the same verdict on to showResultDialog, which is opened before this
				// dialog is dismissed.
				soundPool.stop(i_s_confirm);
				showResultDialog(flagAnswer);				
				dialog_confirm.dismiss();
			}
		});
		Button bt_confirm_cancel=dialog_confirm.findViewById(R.id.bt_confirm_cancel);
		// Cancel undoes the pick: restarts the countdown from the time left, resumes the music,
		// re-enables and un-highlights the slot in ibutton_no and restores sCheckChoice from its
		// backup. The restarted timer ticks at once, so e.g. 42000 left becomes 41000 straight
		// away.
		bt_confirm_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				soundPool.stop(i_s_confirm);
				// (re)start countdown
				startTimeCountdown();
				// continue play sound
				if (isEnableSound) {
					player.start();
				}					
				if(ibutton_no==1){
					rl_ch1.setEnabled(true);
					flag_bt_ch1=true;
					rl_ch1.setBackgroundResource(R.drawable.bt_choice_off);
					
				}else if(ibutton_no==2){
					rl_ch2.setEnabled(true);
					flag_bt_ch2=true;
					rl_ch2.setBackgroundResource(R.drawable.bt_choice_off);
					
				}else if(ibutton_no==3){
					rl_ch3.setEnabled(true);
					flag_bt_ch3=true;
					rl_ch3.setBackgroundResource(R.drawable.bt_choice_off);
					
				}else if(ibutton_no==4){
					rl_ch4.setEnabled(true);
					flag_bt_ch4=true;
					rl_ch4.setBackgroundResource(R.drawable.bt_choice_off);
				}
				ibutton_no=0;
				sCheckChoice=sCheckChoice_Temp; // restore last choice result
				dialog_confirm.dismiss();			
			}
		});
		TextView tv_confirm2 = dialog_confirm.findViewById(R.id.tv_confirm2);
		tv_confirm2.setTextColor(Color.YELLOW);  
		tv_confirm2.setText("\""+sAnswer+"\"");
		dialog_confirm.show();
		// The confirm sound's stream id is kept so both buttons can stop it and showResultDialog
		// can mute it.
		if(loaded){
			i_s_confirm = soundPool.play(s_confirm, volume, volume, 1, 0, 1f); //play sound
		}
		
	}

	/**
	 * Shows the verdict for flagAnswer 1 (correct), 0 (wrong) or 2 (time out) and decides where
	 * play goes next. Texts and the OK label are set below from the verdict; the button handlers
	 * read flagAnswer, iRunningNo and the answer-twice state when tapped.
	 */
	public void showResultDialog(final int flagAnswer) { // Dialog for result display
		soundPool.setVolume(i_s_confirm, 0, 0); // mute confirm sound
		final Dialog dialog_result = new Dialog(this,R.style.ConfirmDialog);
		dialog_result.setContentView(R.layout.dialog_result);
		dialog_result.setCancelable(false);
		final Button bt_result_ok=dialog_result.findViewById(R.id.bt_result_ok);
		// OK: a correct answer opens SummaryActivity after question 16 and LevelActivity
		// otherwise. A wrong answer or a time out either grants the one retry or ends the round; a
		// time out never gets the retry because flag_option_answer2 is cleared for it below.
		bt_result_ok.setOnClickListener(new OnClickListener() { //confirm correct or incorrect answer
			@Override
			public void onClick(View v) {
				Intent intent;
				if(flagAnswer==1){
					soundPool.setVolume(i_s_correct,0, 0); // mute sound
					if (iRunningNo == 16) {
						// open summary activity
						intent = new Intent(QuestionActivity.this, SummaryActivity.class);
						finish();	
						startActivity(intent);

					}else{					
						//open level activity
						intent = new Intent(QuestionActivity.this, LevelActivity.class);
						finish();
						startActivity(intent);
					}
				}else{
					soundPool.setVolume(i_s_wrong,0, 0); // mute sound
					//check condition somebody click "ตอบแทน"
					if(flag_option_answer2==true && icounter_answer2==1){
						// Retry path: the counter moves to 2 so no further retry is given, the
						// countdown and music resume, and this activity stays open with the
						// wrongly picked slot still disabled.
						icounter_answer2+=1; //count +1
						// re-start countdown
						startTimeCountdown();
						// continue play sound
						if (isEnableSound) {
							player.start();
						}
						tv_title.setText(getString(R.string.msg_help3_2));
						AlphaAnimation animation1=null;

						tv_title.setVisibility(View.INVISIBLE);
						animation1 = new AlphaAnimation(0, 1); // fade in
						tv_title.startAnimation(animation1);
						animation1.setDuration(1000); // for 1 second
						animation1.setFillAfter(true);
						tv_title.setVisibility(View.VISIBLE);

					}else{ // normally , it was done
						//reset variable in memory
						SharedPreferences.Editor editor = setting.edit();
						// End of the round: progress and all three lifeline flags are reset and
						// committed, and the database flags are cleared, before LevelActivity
						// opens.
						editor.putInt("RunningNo", 0); //recount
						editor.putString("ChangeQuestion", "N");  //reset status
						editor.putString("Cut2Choice", "N"); //reset status
						editor.putString("Answer2", "N"); //reset status
						editor.commit();
						dsThaiMillionaire.setQuestionFlagN();	//reset status in database		
						//open level activity				
						intent = new Intent(QuestionActivity.this, LevelActivity.class);
						finish();
						startActivity(intent);
					}	
				}
				dialog_result.dismiss();
			}
		});
		final Button bt_result_cancel=dialog_result.findViewById(R.id.bt_result_cancel);
		bt_result_cancel.setOnClickListener(new OnClickListener() { //confirm correct or incorrect answer

			@Override
			public void onClick(View v) {
				// Cancel is hidden while a retry remains and after a correct question 16. For a
				// correct answer it opens SummaryActivity; otherwise it only finishes this
				// activity and leaves the saved progress and lifeline flags as they are.
				Intent intent;
				if(flagAnswer==1){ //correct
					soundPool.setVolume(i_s_correct,0, 0); // mute sound
					//open summary activity
					intent = new Intent(QuestionActivity.this, SummaryActivity.class);
					finish();
					startActivity(intent);
				}else{				
					soundPool.setVolume(i_s_wrong,0, 0); // mute sound
					finish();
				}

				dialog_result.dismiss();
			}
		});

		// Backup taken each time a result is shown, so it holds the last confirmed wrong pick.
		sCheckChoice_Temp=sCheckChoice; //backup result
		TextView tv_result=dialog_result.findViewById(R.id.tv_result);
		TextView tv_result1=dialog_result.findViewById(R.id.tv_result1);
		TextView tv_result2=dialog_result.findViewById(R.id.tv_result2);
		TextView tv_result3=dialog_result.findViewById(R.id.tv_result3);
		TextView tv_result4=dialog_result.findViewById(R.id.tv_result4);
		if(flagAnswer==1) //correct 
		{   //set text & color
			tv_result.setTextColor(Color.YELLOW);  
			tv_result.setText("\""+sAnswer+"\"");  
			tv_result2.setTextColor(Color.GREEN); 
			tv_result2.setText(getString(R.string.msg_result_1));
			// Line three gives the question number and its prize from getPrize, grouped by
			// ScoreFormat, e.g. 1000000 as "1,000,000".
			tv_result3.setText(getString(R.string.msg_result_3)+" "+iRunningNo+" "+getString(R.string.msg_result_4)+" "+ScoreFormat(dsThaiMillionaire.getPrize(iRunningNo))+" "+getString(R.string.msg_result_5)); 
			//play sound effect
			if (loaded) {
				i_s_correct = soundPool.play(s_correct, volume, volume,
						1, 0, 1f);
			}
			//check level
			if (iRunningNo == 16) {
				// On the last question only OK remains, and it leads to SummaryActivity.
				bt_result_cancel.setVisibility(View.INVISIBLE); //hide button cancel
				bt_result_ok.setText(getString(R.string.msg_result_6));
			}
				
		}else if(flagAnswer==0){ //incorrect
			tv_result.setTextColor(Color.YELLOW);  
			tv_result.setText("\""+sAnswer+"\"");  
			tv_result2.setTextColor(Color.RED);  
			tv_result2.setText(getString(R.string.msg_result_2)); 
			// play sound effect
			if (loaded) {
				i_s_wrong = soundPool.play(s_wrong, volume, volume, 1, 0, 1f);
			}

			// With the lifeline used and the retry not yet taken, OK is relabelled for retrying
			// and the correct answer stays hidden; otherwise the correct text and the question
			// number reached are shown.
			if(flag_option_answer2==true && icounter_answer2==1){ //still can re-answer
				bt_result_ok.setText(getString(R.string.msg_help3_2));
			}else{
				bt_result_ok.setText(getString(R.string.msg_result_7));  
				tv_result3.setText(getString(R.string.msg_result_8)+" \""+sQ_correct+"\"");
				tv_result4.setText(getString(R.string.msg_result_9)+" "+iRunningNo+" "+getString(R.string.msg_result_12));  
			}
		}else if(flagAnswer==2){ //countdown is out  
			// A time out clears flag_option_answer2, so neither the retry label nor the hidden
			// cancel applies and OK ends the round. tv_result is not set here, since no answer was
			// picked.
			flag_option_answer2=false;
			tv_result1.setText("");
			tv_result2.setTextColor(Color.RED);  
			tv_result2.setText(getString(R.string.msg_result_11));  
			// play sound effect
			if (loaded) {
				i_s_wrong = soundPool.play(s_wrong, volume, volume, 1, 0, 1f);
			}
			bt_result_ok.setText(getString(R.string.msg_result_7));  

		}

		//set button cancel
		if(flag_option_answer2==true && icounter_answer2==1){ //still can re-answer
			// Hiding cancel while a retry remains leaves OK as the only way forward.
			bt_result_cancel.setVisibility(View.INVISIBLE);
		}
			dialog_result.show();
	}
	/**
	 * Returns a random ordering of the original choice numbers "1" to "4" as four strings, one per
	 * on-screen slot.
	 */
	private String[] getPattern(){		
		// The table lists all 24 orderings of four items (4! = 24), each once, so each ordering is
		// equally likely.
		String[]sType = {"1,2,3,4","1,2,4,3","1,3,2,4","1,3,4,2","1,4,2,3","1,4,3,2","2,1,3,4","2,1,4,3","2,3,1,4","2,3,4,1","2,4,1,3","2,4,3,1","3,2,1,4","3,2,4,1","3,1,2,4","3,1,4,2","3,4,2,1","3,4,1,2","4,2,3,1","4,2,1,3","4,3,2,1","4,3,1,2","4,1,2,3","4,1,3,2"};
		Random random  = new Random();
		// nextInt(sType.length) covers every index of sType exactly, so no ordering is left out and
		// none can overflow the array.
		int iPattern=random.nextInt(sType.length);
		return sType[iPattern].split(","); //select pattern
		
	}
	/**
	 * Runs on the UI thread once per second through the TimerTask in startTimeCountdown, so it can
	 * touch views directly. Each run takes 1000 ms off, updates the seconds shown and swaps the
	 * clock image every 5 s.
	 */
	private Runnable Timer_Countdown = new Runnable() { // Countdown timer
		@Override
		public void run() {
			if (!isTimer_countdown_stage) {
				stopTimeCountdown();
			} else {
				// The first tick comes at once, so 60000 becomes 59000 before anything is shown.
				iTime_milli -= 1000;
				// At zero or below, the screen shows 0 and the last clock image and opens the
				// result dialog with verdict 2; the timer is then cancelled so no further tick
				// arrives.
				if (iTime_milli <= 0) { // Time is out?

					//stop the music when show dialog
					if(isEnableSound==true){
						if(player.isPlaying()){
							player.pause();
						}
					}
					iv_clock.setImageResource(R.drawable.iv_clock13);
					tv_timer.setText(Displaytime(0));
					showResultDialog(2);
					stopTimeCountdown();
				} else {
					tv_timer.setText(Displaytime(iTime_milli));
					// The 10 s warning plays its sound and shows a toast; the clock chain below
					// also switches to its eleventh image on the same tick.
					if(iTime_milli==10000){
						if(loaded){
							i_s_10second = soundPool.play(s_10second, volume, volume,
									1, 0, 1f);
						}							
						Toast.makeText(QuestionActivity.this, getString(R.string.msg_timer), Toast.LENGTH_LONG).show();
					}
					//Animation image
					if(iTime_milli==55000){
						// Images 2 to 12 follow from 55 s down to 5 s and image 13 is set only at
						// time out; counting down from 60000 in steps of 1000 hits each of these
						// values once.
						iv_clock.setImageResource(R.drawable.iv_clock2);
					}else if(iTime_milli==50000){
						iv_clock.setImageResource(R.drawable.iv_clock3);
					}else if(iTime_milli==45000){
						iv_clock.setImageResource(R.drawable.iv_clock4);
					}
					else if(iTime_milli==40000){
						iv_clock.setImageResource(R.drawable.iv_clock5);
					}
					else if(iTime_milli==35000){
						iv_clock.setImageResource(R.drawable.iv_clock6);
					}
					else if(iTime_milli==30000){
						iv_clock.setImageResource(R.drawable.iv_clock7);
					}
					else if(iTime_milli==25000){
						iv_clock.setImageResource(R.drawable.iv_clock8);
					}
					else if(iTime_milli==20000){
						iv_clock.setImageResource(R.drawable.iv_clock9);
					}
					else if(iTime_milli==15000){
						iv_clock.setImageResource(R.drawable.iv_clock10);
					}
					else if(iTime_milli==10000){
						iv_clock.setImageResource(R.drawable.iv_clock11);
					}
					else if(iTime_milli==5000){
						iv_clock.setImageResource(R.drawable.iv_clock12);
					}
				}
			}
		}
	};
	/**
	 * Starts the once-per-second tick only when no timer exists, so repeated calls do not stack
	 * ticks. A cancelled java.util.Timer cannot schedule again, which is why stopTimeCountdown
	 * drops it and a new one is made here.
	 */
	public void startTimeCountdown() {
		if (onCountdownTimer == null) {
			onCountdownTimer = new Timer();
			if (onCountdownSchedule != null) {
				onCountdownSchedule.cancel();
				onCountdownSchedule = null;
			}
			onCountdownSchedule = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(Timer_Countdown);
				}
			};
			// Delay 0 runs the first tick at once, taking a second off straight away.
			onCountdownTimer.schedule(onCountdownSchedule, 0, 1000);
		}
	}

	/**
	 * Whole seconds by integer division: 59000 gives "59", 500 gives "0".
	 */
	protected String Displaytime(int milli_second) {
		return "" + milli_second / 1000;
	}
	/**
	 * Cancels the tick and drops the timer; does nothing when none is running, which matters where
	 * it is reached twice, as after a time out followed by onPause.
	 */
	public void stopTimeCountdown() {
		if (onCountdownTimer != null) {
			onCountdownTimer.cancel();
			onCountdownTimer = null;
		}
	}
	/**
	 * Groups digits in threes with the default locale's separator, e.g. 250000 becomes "250,000".
	 */
	public static String ScoreFormat(int number) { // Score formatting
		DecimalFormat formatter = new DecimalFormat("###,###,###"); 
		return formatter.format(number);
	}

	@Override
	public void onBackPressed() {
		// custom dialog Exit
		final Dialog dialog_exit = new Dialog(QuestionActivity.this,R.style.ConfirmDialog);
		// Back opens an exit dialog instead of leaving at once, and the countdown keeps running
		// behind it. OK finishes the activity without touching the saved progress.
		dialog_exit.setContentView(R.layout.dialog_exit);
		dialog_exit.setCancelable(false);
		Button bt_confirm_ok=dialog_exit.findViewById(R.id.bt_confirm_ok);
		bt_confirm_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_exit.dismiss();
				finish();
			}
		});
		Button bt_confirm_cancel=dialog_exit.findViewById(R.id.bt_confirm_cancel);
		bt_confirm_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_exit.dismiss();
			}
		});
		dialog_exit.show();

	}
	/**
	 * The database is reopened here because onPause closes it. The countdown also starts here,
	 * after onCreate, since onResume always follows it, unless a dialog had stopped it before the
	 * pause.
	 */
	@Override
	protected void onResume() {
		dsThaiMillionaire.open();
		if (isCountdown_running) {
			startTimeCountdown(); //start timer
		}
		if (mAdView != null) {
			mAdView.resume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Closed here and reopened in onResume.
		dsThaiMillionaire.close();
		// Read before stopTimeCountdown clears the timer, otherwise it would always be false.
		isCountdown_running = onCountdownTimer != null;
		stopTimeCountdown(); //stop timer
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Closes the database, stops the tick and releases both audio resources; soundPool is null
		// afterwards, so no effect can be played once this runs.
		dsThaiMillionaire.close();
		stopTimeCountdown(); //stop timer
		if (player != null) {
			player.release();
		}
		soundPool.release(); //release sound asset
		soundPool = null;	//set sound is null
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		// After a restart the remaining time is set to 500 ms. The next tick subtracts 1000, which
		// gives -500. That is <= 0, so leaving the screen and coming back ends the question as
		// timed out once the countdown runs again (at once, unless a dialog holds it).
		iTime_milli=500;
		if(isEnableSound==true){ //get setting music
			// Start playing from start point
			player = MediaPlayer.create(QuestionActivity.this,R.raw.s_question);
			// A new player is needed because onStop released the previous one.
			player.setLooping(true); // Set looping
			player.setVolume(100, 100);
			player.start();
		}	
		super.onRestart();
	}

	@Override
	protected void onStop() {
		// The music player is released on every stop; onRestart builds a new one when sound is
		// enabled.
		if (player != null) {
			player.release();
		}
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * Set by the SoundPool load callback; every effect play call checks it first.
	 */
	boolean loaded=false;	
}
