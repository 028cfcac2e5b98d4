/*
 * Checks the facade end to end. Calls before init are only logged, and each login after init gives
 * a fresh account. A finishing activity gives one failure, update's cancel is logged, and review
 * opens an ACTION_VIEW intent carrying the client id.
 */
package com.fendatro.sdk.tabtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.fendatro.tabtab.projo.TabTabResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabTabCheckImpTest {

    /**
     * Counts lines under the fendatro tag that contain the text, so a message logged twice counts
     * 2.
     */
    private static long logged(String text) {
        return ShadowLog.getLogsForTag("fendatro").stream().filter(l -> l.msg.contains(text)).count();
    }

    /** The facade keeps its first instance for the whole run, so the calls before init come first. */
    @Test
    public void dropsCallsBeforeInitThenLogsInUpdatesAndOpensReview() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabTabCheckImp.login(activity);
        TabTabCheckImp.update(activity);
        TabTabCheckImp.openReview();
        assertEquals(3, logged("skipped: sdk not initialized"));
        // No dialog at all shows that update was skipped, not cancelled.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        List<TabTabResp> logins = new ArrayList<>();
        // An array, so the anonymous callback can change the count.
        int[] fails = {0};
        TabTabCheckImp.init(activity, "client1", "token1", new TabTabCheckUtil.TabTabApiCallback() {
            @Override
            public void onLoginSuccess(TabTabResp resp) {
                logins.add(resp);
            }

            @Override
            public void onLoginFail() {
                fails[0]++;
            }
        });
        TabTabCheckImp.login(activity);
        TabTabCheckImp.login(activity);
        assertEquals(2, logins.size());
        assertFalse(logins.get(0).getKid().isEmpty());
        // Each login draws new values, so kid and macKey differ.
        assertNotEquals(logins.get(0).getKid(), logins.get(1).getKid());
        assertNotEquals(logins.get(0).getMacKey(), logins.get(1).getMacKey());
        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        // finish() marks the activity finishing, so login fails: successes stay at 2 and fails
        // become 1.
        finishing.finish();
        TabTabCheckImp.login(finishing);
        assertEquals(2, logins.size());
        assertEquals(1, fails[0]);

        TabTabCheckImp.update(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button's click is posted to the main looper, so the looper is idled before the log
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("taptap update cancel"));

        TabTabCheckImp.openReview();
        // Review starts from the application context, so the intent is read from the application's
        // shadow.
        Intent review = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertTrue(review.getDataString().contains("client1"));
    }
}
