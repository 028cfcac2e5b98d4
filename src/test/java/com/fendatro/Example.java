/*
 * Runs both host paths in one Robolectric test and prints what each produced. First come the
 * facade's login, update dialog and review intent, then the bridge's init, events and open log,
 * ending with every request the server kept.
 */
package com.fendatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fendatro.sdk.tabtab.TabTabCheckImp;
import com.fendatro.sdk.tabtab.TabTabCheckUtil;
import com.fendatro.tabtab.projo.TabTabResp;
import com.taptap.sdk.core.unity.BridgeCoreServiceImpl;
import com.taptap.sdk.server.TapServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Does the hosts' part: a game calling the facade, then an engine calling the bridge with JSON.
 * Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // setup() brings the activity to resumed, so it is not finishing and login succeeds.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Init comes first; the facade test shows that login, update and review are skipped before
        // it.
        TabTabCheckImp.init(activity, "demo_client_id", "demo_client_token", new TabTabCheckUtil.TabTabApiCallback() {
            @Override
            public void onLoginSuccess(TabTabResp resp) {
                System.out.println("login: kid=" + resp.getKid() + " macKey=" + resp.getMacKey());
            }

            @Override
            public void onLoginFail() {
                System.out.println("login failed");
            }
        });
        TabTabCheckImp.login(activity);
        TabTabCheckImp.update(activity);
        // getLatestAlertDialog gives the dialog that update just showed.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("update dialog: " + dialog.getTitle() + " / " + dialog.getMessage());
        TabTabCheckImp.openReview();
        // Review starts from the application context, so the intent is read from the application's
        // shadow.
        Intent review = shadowOf(activity.getApplication()).getNextStartedActivity();
        System.out.println("review intent: " + review.getAction() + " " + review.getDataString());

        BridgeCoreServiceImpl bridge = new BridgeCoreServiceImpl();
        // Added before init, so this callback hears the init's result.
        bridge.addInitCallback(result -> System.out.println("init callback: " + result));
        // Region 0 and the other fields take CoreInitConfig's defaults.
        String session = bridge.initWithSession(activity,
                "{\"clientId\":\"demo_client_id\",\"clientToken\":\"demo_client_token\",\"region\":0}", null);
        System.out.println("session id: " + session);
        bridge.setPlatformAndVersion("Unity", "2022.3.1");
        // Code 2 is EN.
        bridge.updateLanguage(2);
        bridge.setUserID("player_1");
        bridge.logEvent("level_up", "{\"level\":3}");
        System.out.println("device id: " + bridge.getDeviceId());
        bridge.sendOpenLog("game", "1.0", "open_shop", "{\"shop\":\"main\"}");
        // Prints every request kept in this run, in arrival order.
        for (TapServer.Request request : TapServer.INSTANCE.getReceived()) {
            System.out.println("server received: " + request);
        }
    }
}
