/*
 * Shows the end-of-game summary screen. It reads the RunningNo and enableSound values from the
 * default shared preferences, plays a sound, loads a banner ad and shows the prize for RunningNo
 * from DSThaiMillionaire. When RunningNo is 16, it also shows the winner banner and, if a network
 * is active, posts an encrypted session record built from the stored profile. The data source is
 * opened in onCreate and onResume and closed in onPause and onDestroy, so every screen visit
 * reopens it.
 */
package com.norradex.thaimillionaire;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class SummaryActivity extends Activity {
    DSThaiMillionaire dsThaiMillionaire;
    Button bt_done;
    TextView tv_winner;
    ImageView iv_prize;
    private int iRunningNo;
    private SharedPreferences setting;
    private boolean isEnableSound = false;
    private AdView mAdView;
    MediaPlayer player;
    private int ifile_sound = 0;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Holds the Base64 ciphertext built in submitDataToServer; it is null until then, and stays
     * null if encryption throws.
     */
    String encryptedSession = null;
    /**
     * Static, so the last session string and its digest are shared by every instance of this
     * activity.
     */
    private static String sessionData;
    private static String sessionDigest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1)
                ,getString(R.string.ad_test_device2)
                ,getString(R.string.ad_test_device3)
                ,getString(R.string.ad_test_device4)
                ,getString(R.string.ad_test_device5));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);

        dsThaiMillionaire = new DSThaiMillionaire(this);
        dsThaiMillionaire.open();

        setting = PreferenceManager.getDefaultSharedPreferences(this);
        // RunningNo defaults to 0 when nothing was stored; only the value 16 selects the winner
        // sound and the winner branch below.
        iRunningNo = setting.getInt("RunningNo",0);
        isEnableSound = setting.getBoolean("enableSound",false);
        // The player is created only when sound is enabled and otherwise stays null, which is why
        // onStop and onDestroy check it before releasing.
        if(isEnableSound){
            if (iRunningNo == 16){
                ifile_sound = R.raw.s_winner;
            }else{
                ifile_sound = R.raw.s_intro;
            }
            player = MediaPlayer.create(this, ifile_sound);
            player.setLooping(false); // Set looping
            player.setVolume(100,100);
            player.start();
        }

        tv_winner = findViewById(R.id.tv_winner);
        iv_prize = findViewById(R.id.iv_prize);

        // Only the winner case submits anything; with no active network the player just gets the
        // msg_send_score toast and nothing is queued for later.
        if (iRunningNo == 16) {
            tv_winner.setTextColor(Color.GREEN);
            tv_winner.setVisibility(View.VISIBLE);
            iv_prize.setImageResource(R.drawable.iv_prize);
            // Submit Session No.
            if (this.isOnline())
                submitDataToServer();
            else
                Toast.makeText(SummaryActivity.this, getString(R.string.msg_send_score), Toast.LENGTH_LONG).show();
        } else {
            tv_winner.setVisibility(View.INVISIBLE);
        }

        TextView tv_summary = findViewById(R.id.tv_summary);
        // For example, with RunningNo 5 the text reads msg_result1, then 5, then msg_result2, then
        // getPrize(5) with grouping separators, then msg_result3, all joined by single spaces.
        tv_summary.setText(getString(R.string.msg_result1) + " " + iRunningNo + " " + getString(R.string.msg_result2) + " "
                + ScoreFormat(dsThaiMillionaire.getPrize(iRunningNo)) + " " + getString(R.string.msg_result3));

        bt_done = findViewById(R.id.bt_done);
        bt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



    }

    private void submitDataToServer() {
        PJProfile myProfile = dsThaiMillionaire.getProfile();
        String _id = myProfile.getPf_id();
        String _name = myProfile.getPf_name();
        int _province = (int) myProfile.getPf_province();
        // Builds a pipe-separated record of current epoch millis, profile id, name, province and a
        // constant 1, such as "<millis>|<id>|<name>|3|1".
        sessionData = System.currentTimeMillis() + "|" + _id + "|" + _name + "|" + _province + "|" + "1";
        // The SHA-1 hex digest is taken over the record's bytes in the platform default charset.
        sessionDigest = toSHA1(sessionData.getBytes());

        try {
            // The plaintext is the record, then its digest, then a constant Y, so the receiver can
            // split on the pipe character and recompute the digest.
            encryptedSession = TestHelloWorld.e_helloworld(sessionData + "|" + sessionDigest + "|" + "Y" );
        } catch (Exception e) {
            e.printStackTrace();
        }


        RequestParams params = new RequestParams("sessionno", encryptedSession);
        // Both handlers are empty, so the response and any failure are ignored and the post is
        // never retried.
        HttpRestClient.post("helloworld.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });

    }

    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String toSHA1(byte[] convertme) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        }
        catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // A SHA-1 digest is 20 bytes, so the result is 40 lowercase hex characters.
        return byteArrayToHexString(md.digest(convertme));
    }

    public static String byteArrayToHexString(byte[] b) {
        String result = "";
        for (int i=0; i < b.length; i++) {
            result +=
                    Integer.toString( ( b[i] & 0xff ) + 0x100, 16).substring( 1 );
        }
        return result;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is only connecting also counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static String ScoreFormat(int number) {
        // The pattern inserts grouping separators, so 1000000 becomes "1,000,000"; the separator
        // follows the default locale.
        DecimalFormat df = new DecimalFormat("###,###,###");
        return df.format(number);
    }

    @Override
    protected void onResume() {
        // The data source is reopened here because onPause closes it, and the activity can come
        // back without onCreate running again.
        dsThaiMillionaire.open();
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        dsThaiMillionaire.close();
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        dsThaiMillionaire.close();
        if (player != null) {
            player.release();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes this screen and returns to the previous activity; bt_done routes its click here
        // too.
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        if (player != null) {
            player.release();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
