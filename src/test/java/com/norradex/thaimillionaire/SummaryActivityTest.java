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

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void summaryNamesLevelAndPrize() {
        setting.edit().putInt("RunningNo", 7).commit();
        SummaryActivity activity = Robolectric.setupActivity(SummaryActivity.class);
        String summary = ((TextView) activity.findViewById(R.id.tv_summary)).getText().toString();
        assertTrue(summary, summary.contains(" 7 ") && summary.contains("35,000"));
        assertEquals(View.INVISIBLE, activity.tv_winner.getVisibility());
    }

    @Test
    public void offlineWinnerIsToldTheScoreCannotBeSent() {
        setting.edit().putInt("RunningNo", 16).commit();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        SummaryActivity activity = Robolectric.setupActivity(SummaryActivity.class);
        assertEquals(View.VISIBLE, activity.tv_winner.getVisibility());
        assertEquals(context.getString(R.string.msg_send_score), ShadowToast.getTextOfLatestToast());
    }
}
