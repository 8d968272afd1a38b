/*
 * Checks the bridge's static calls inside a Robolectric activity by reading back what each call
 * sends to Unity, which the UnityPlayer stub writes to the log under the "Unity" tag. setUp gives
 * each test a ready activity with a SIM operator name, puts it in UnityPlayer.currentActivity and
 * sends results to object "Test". Tests then clear currentActivity or the SIM to reach the failure
 * codes. lastMessage reads only the newest "Unity" entry, so each assertion checks the message of
 * the call just before it.
 */
package com.nordavex.jverifybridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JVerifyBridgeTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The stub SDK reports this name as the operator, so the preLogin and loginAuth tests
        // compare against it.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperatorName("China Mobile");
        // Tests that null this field expect the "activity is null" or "application is null"
        // replies, so the field is set again before each test.
        UnityPlayer.currentActivity = activity;
        JVerifyBridge.setUnityObjectName("Test");
    }

    /** The last message Unity received, checked to be for object.method; returns its JSON. */
    private static JSONObject lastMessage(String object, String method) throws Exception {
        // If no Unity message was logged, the list is empty and get(-1) throws
        // IndexOutOfBoundsException instead of failing an assertion.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        String line = logs.get(logs.size() - 1).msg;
        // For example, "Test" and "OnJVerifyInit" give "Test.OnJVerifyInit: ", which matches the
        // stub's "gameObject.methodName: message" format.
        String prefix = object + "." + method + ": ";
        assertTrue(line, line.startsWith(prefix));
        return new JSONObject(line.substring(prefix.length()));
    }

    private static void assertMessage(String method, int code, String content) throws Exception {
        JSONObject json = lastMessage("Test", method);
        assertEquals(code, json.getInt("code"));
        assertEquals(content, json.getString("content"));
    }

    @Test
    public void setUnityObjectNameRoutesResultsAndIgnoresEmptyNames() throws Exception {
        JVerifyBridge.setUnityObjectName("Knight");
        JVerifyBridge.init();
        lastMessage("Knight", "OnJVerifyInit");

        // An empty or null name must leave "Knight" in place, which the second init proves by
        // still reaching Knight.
        JVerifyBridge.setUnityObjectName("");
        JVerifyBridge.setUnityObjectName(null);
        JVerifyBridge.init();
        lastMessage("Knight", "OnJVerifyInit");
    }

    @Test
    public void initReportsSdkResultOrMissingApplication() throws Exception {
        JVerifyBridge.init();
        assertMessage("OnJVerifyInit", 8000, "init success");

        UnityPlayer.currentActivity = null;
        JVerifyBridge.init();
        assertMessage("OnJVerifyInit", -1, "application is null");
    }

    @Test
    public void checkVerifyEnableNeedsInitAndActivity() {
        // The stub reports available only after its init has run and while the SIM is ready.
        JVerifyBridge.init();
        assertTrue(JVerifyBridge.checkVerifyEnable());

        UnityPlayer.currentActivity = null;
        assertFalse(JVerifyBridge.checkVerifyEnable());
    }

    @Test
    public void preLoginSendsSdkDataAsOperatorString() throws Exception {
        JVerifyBridge.init();
        JVerifyBridge.preLogin(5000);
        JSONObject json = lastMessage("Test", "OnJVerifyPreLogin");
        assertEquals(7000, json.getInt("code"));
        // The operator field holds the SDK's JSON data as a string, so it is parsed a second time.
        assertEquals("China Mobile", new JSONObject(json.getString("operator")).getString("operator"));

        // With an absent SIM the stub replies 7001 with null data, and the bridge then sends an
        // empty operator string.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        JVerifyBridge.preLogin(5000);
        json = lastMessage("Test", "OnJVerifyPreLogin");
        assertEquals(7001, json.getInt("code"));
        assertEquals("", json.getString("operator"));

        UnityPlayer.currentActivity = null;
        JVerifyBridge.preLogin(5000);
        assertMessage("OnJVerifyPreLogin", -1, "activity is null");
    }

    @Test
    public void loginAuthSendsTokenAndOperator() throws Exception {
        JVerifyBridge.init();
        JVerifyBridge.loginAuth();
        JSONObject json = lastMessage("Test", "OnJVerifyLoginAuth");
        assertEquals(6000, json.getInt("code"));
        // The stub's token is a random UUID, so only its presence is checked.
        assertFalse(json.getString("content").isEmpty());
        assertEquals("China Mobile", json.getString("operator"));

        UnityPlayer.currentActivity = null;
        JVerifyBridge.loginAuth();
        assertMessage("OnJVerifyLoginAuth", 6001, "activity is null");
    }

    @Test
    public void clearPreLoginCacheAndDismissLoginAuthReachTheSdk() {
        JVerifyBridge.init();
        JVerifyBridge.clearPreLoginCache();
        JVerifyBridge.dismissLoginAuth(true);
        // These two calls send nothing to Unity, so the test reads the stub SDK's log instead. The
        // stub writes it only in debug mode, so the test relies on the bridge enabling debug mode.
        List<ShadowLog.LogItem> sdkLogs = ShadowLog.getLogsForTag("JVerificationStub");
        assertEquals("dismissLoginAuthActivity", sdkLogs.get(sdkLogs.size() - 1).msg);
        // Second-to-last entry: clearPreLoginCache must reach the SDK before
        // dismissLoginAuthActivity.
        assertEquals("clearPreLoginCache", sdkLogs.get(sdkLogs.size() - 2).msg);
    }
}
