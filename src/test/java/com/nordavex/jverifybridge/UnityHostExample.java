package com.nordavex.jverifybridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part, and no more: puts an activity in UnityPlayer.currentActivity and calls the
 * bridge as a Unity script would. What Unity receives is printed as "object.method: message".
 * Run: mvn -q test -Dtest=UnityHostExample -Dobject=GameRoot -DtimeoutMs=5000 "-Dsim=China Mobile"
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        // Sends Log output to the console, including the "Unity" lines, so the run prints each
        // message Unity would get.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String sim = System.getProperty("sim");
        // Without -Dsim the operator name stays at Robolectric's default.
        if (sim != null) {
            shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperatorName(sim);
        }
        UnityPlayer.currentActivity = activity;

        JVerifyBridge.setUnityObjectName(System.getProperty("object", "PlatformAndroid"));
        JVerifyBridge.init();
        System.out.println("checkVerifyEnable: " + JVerifyBridge.checkVerifyEnable());
        // A -DtimeoutMs that is not a number makes parseInt throw.
        JVerifyBridge.preLogin(Integer.parseInt(System.getProperty("timeoutMs", "5000")));
        JVerifyBridge.loginAuth();
        JVerifyBridge.dismissLoginAuth(true);
        JVerifyBridge.clearPreLoginCache();
    }
}
