/*
 * Robolectric tests of the end-of-game summary: the level and prize shown, the offline winner, and
 * the score post. RunningNo 16 marks a winner; a lower level shows the summary with tv_winner
 * hidden. The posting test points the app at a local service through the thaimillionaire.base_url
 * system property and clears it afterwards so later tests see no override.
 */
package com.norradex.thaimillionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import webservice.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void summaryNamesLevelAndPrize() {
        setting.edit().putInt("RunningNo", 7).commit();
        SummaryActivity activity = Robolectric.setupActivity(SummaryActivity.class);
        String summary = ((TextView) activity.findViewById(R.id.tv_summary)).getText().toString();
        // Level 7 must show 35,000 with its separator. The level is matched with a space on each
        // side, so 17 or 70 would not pass.
        assertTrue(summary, summary.contains(" 7 ") && summary.contains("35,000"));
        assertEquals(View.INVISIBLE, activity.tv_winner.getVisibility());
    }

    @Test
    public void offlineWinnerIsToldTheScoreCannotBeSent() {
        setting.edit().putInt("RunningNo", 16).commit();
        // With no active network, the winner text still shows and a toast says the score cannot be
        // sent.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        SummaryActivity activity = Robolectric.setupActivity(SummaryActivity.class);
        assertEquals(View.VISIBLE, activity.tv_winner.getVisibility());
        assertEquals(context.getString(R.string.msg_send_score), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void winnerSessionIsPostedEncryptedToTheWebService() throws Exception {
        WebServiceStandIn service = new WebServiceStandIn();
        System.setProperty("thaimillionaire.base_url", service.getBaseUrl());
        try {
            DSThaiMillionaire ds = new DSThaiMillionaire(context);
            ds.open();
            ds.addNewUserProfile("id-7", "สมหญิง", 14);
            setting.edit().putInt("RunningNo", 16).commit();
            Robolectric.setupActivity(SummaryActivity.class);
            List<String> sessions = service.getSessions();
            // The post completes off the main thread, so the test polls for up to about 10
            // seconds.
            for (int i = 0; i < 200 && sessions.isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals(1, sessions.size());
            // The session passed through TestHelloWorld.d_helloworld splits on '|'. Fields 1 to 4
            // are id, name, province and "1", field 5 must equal toSHA1 of fields 0 to 4 joined
            // with '|', and field 6 is "Y".
            String[] fields = TestHelloWorld.d_helloworld(sessions.get(0)).split("\\|");
            assertEquals(Arrays.asList("id-7", "สมหญิง", "14", "1"), Arrays.asList(fields).subList(1, 5));
            String data = String.join("|", Arrays.copyOf(fields, 5));
            assertEquals(SummaryActivity.toSHA1(data.getBytes()), fields[5]);
            assertEquals("Y", fields[6]);
        } finally {
            // Runs even when an assertion fails, so the property is cleared and the service
            // stopped in every case.
            System.clearProperty("thaimillionaire.base_url");
            service.stop();
        }
    }
}
