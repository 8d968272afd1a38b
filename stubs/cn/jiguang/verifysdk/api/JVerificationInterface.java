// Stand-in for the JVerification SDK's entry point, the client of a one-click phone-number
// sign-in service that can't be had here. It reaches no server: it answers from the emulated
// device's SIM (ready or not, and its operator name) and hands out a random token. Not shipped in
// the jar.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Collections;
import java.util.UUID;

import org.json.JSONObject;

public class JVerificationInterface {

    private static final String TAG = "JVerificationStub";
    private static final int AUTH_PAGE_OPENED = 1;
    private static final int AUTH_PAGE_CLOSED = 2;

    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        debugLog("init");
        initialized = true;
        callback.onResult(8000, "init success");
    }

    public static boolean checkVerifyEnable(Context context) {
        debugLog("checkVerifyEnable");
        return unavailableReason(context) == null;
    }

    public static void preLogin(Context context, int timeOutMs, PreLoginListener listener) {
        debugLog("preLogin");
        String reason = unavailableReason(context);
        if (reason != null) {
            listener.onResult(7001, reason, null);
            return;
        }
        String operator = telephony(context).getSimOperatorName();
        listener.onResult(7000, "preLogin success", new JSONObject(Collections.singletonMap("operator", operator)));
    }

    public static void loginAuth(boolean isDialog, Context context, boolean autoFinish,
                                 VerifyListener listener, AuthPageEventListener eventListener) {
        debugLog("loginAuth");
        String reason = unavailableReason(context);
        if (reason != null) {
            listener.onResult(6001, reason, "", null);
            return;
        }
        eventListener.onEvent(AUTH_PAGE_OPENED, "auth page opened");
        // This stub answers at once with a random token, unlike the SDK, which shows the auth page
        // and reports only after the user acts.
        listener.onResult(6000, UUID.randomUUID().toString(), telephony(context).getSimOperatorName(), null);
        if (autoFinish) {
            eventListener.onEvent(AUTH_PAGE_CLOSED, "auth page closed");
        }
    }

    public static void clearPreLoginCache() {
        debugLog("clearPreLoginCache");
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        debugLog("dismissLoginAuthActivity");
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        debugLog("setCustomUIWithConfig");
    }

    /** Null when one-click sign-in can run: init has run and the SIM is ready. */
    private static String unavailableReason(Context context) {
        if (!initialized) {
            return "init has not run";
        }
        if (telephony(context).getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "SIM is not ready";
        }
        return null;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static void debugLog(String call) {
        if (debugMode) {
            Log.d(TAG, call);
        }
    }
}
