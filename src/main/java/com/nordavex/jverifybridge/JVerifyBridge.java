/*
 * Bridges Unity C# code and the JVerification one-tap phone login SDK through static methods that
 * Unity calls directly. Most entry points return nothing; their results arrive later as
 * UnitySendMessage calls to the GameObject named in unityObjectName, using the methods
 * OnJVerifyInit, OnJVerifyPreLogin or OnJVerifyLoginAuth. Each of those messages carries a JSON
 * string with the keys code, content and operator. checkVerifyEnable is the one call that answers
 * synchronously. loginAuth builds the auth page's UI config on the UI thread before opening the
 * page, so page styling is applied per login.
 */
package com.nordavex.jverifybridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光认证 Unity ⇄ Android 原生桥（静态类）。
 */
public class JVerifyBridge {

    private static final String TAG = "JVerifyBridge";
    /**
     * Target GameObject for every UnitySendMessage. It is static and shared by all calls, so
     * changing it redirects every later callback.
     */
    private static String unityObjectName = "PlatformAndroid";

    public static void setUnityObjectName(String name) {
        // Null or empty names are ignored, so the previous target stays in effect.
        if (!TextUtils.isEmpty(name)) {
            unityObjectName = name;
        }
    }

    private static Activity getActivity() {
        // Throwable is caught so that a failure reading Unity's activity yields null instead of a
        // crash; every caller treats null as a failure.
        try {
            return UnityPlayer.currentActivity;
        } catch (Throwable t) {
            Log.e(TAG, "getActivity failed", t);
            return null;
        }
    }

    private static Application getApplication() {
        Activity a = getActivity();
        return a == null ? null : a.getApplication();
    }

    private static void sendToUnity(String method, String payload) {
        try {
            // A null payload is sent as an empty string. Failures are only logged, so an SDK
            // callback thread never sees an exception from here.
            UnityPlayer.UnitySendMessage(unityObjectName, method, payload == null ? "" : payload);
        } catch (Throwable t) {
            Log.e(TAG, "UnitySendMessage failed", t);
        }
    }

    /**
     * Nulls become empty strings. For example, makeJson(-1, "application is null", "") gives
     * {"code":-1,"content":"application is null","operator":""}. On a JSONException it returns
     * whatever keys were added before the error.
     */
    private static String makeJson(int code, String content, String operator) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
            obj.put("content", content == null ? "" : content);
            obj.put("operator", operator == null ? "" : operator);
        } catch (JSONException e) {
            Log.e(TAG, "makeJson error", e);
        }
        return obj.toString();
    }

    // ────────────────────────────────────────────────────────────────
    // init
    // ────────────────────────────────────────────────────────────────
    public static void init() {
        Application app = getApplication();
        // Without an Application the SDK is never called; Unity gets code -1 instead.
        if (app == null) {
            sendToUnity("OnJVerifyInit", makeJson(-1, "application is null", ""));
            return;
        }
        try {
            // Debug mode is switched on for every init.
            JVerificationInterface.setDebugMode(true);
            JVerificationInterface.init(app, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String result) {
                    Log.d(TAG, "init code=" + code + " content=" + result);
                    // The SDK's code and result text are forwarded as they are, with an empty
                    // operator.
                    sendToUnity("OnJVerifyInit", makeJson(code, result, ""));
                }
            });
        } catch (Throwable t) {
            Log.e(TAG, "init error", t);
            // A synchronous throw from the SDK is reported as code -2 with the exception text as
            // content.
            sendToUnity("OnJVerifyInit", makeJson(-2, t.toString(), ""));
        }
    }

    // ────────────────────────────────────────────────────────────────
    // checkVerifyEnable
    // ────────────────────────────────────────────────────────────────
    public static boolean checkVerifyEnable() {
        // Returns false in three cases: no activity, the SDK answers false, or an exception. The
        // caller cannot tell these apart.
        try {
            Activity a = getActivity();
            if (a == null) return false;
            boolean r = JVerificationInterface.checkVerifyEnable(a);
            Log.d(TAG, "checkVerifyEnable = " + r);
            return r;
        } catch (Throwable t) {
            Log.e(TAG, "checkVerifyEnable error", t);
            return false;
        }
    }

    // ────────────────────────────────────────────────────────────────
    // preLogin
    // ────────────────────────────────────────────────────────────────
    public static void preLogin(int timeOutMs) {
        Activity a = getActivity();
        if (a == null) {
            sendToUnity("OnJVerifyPreLogin", makeJson(-1, "activity is null", ""));
            return;
        }
        try {
            // timeOutMs is passed to the SDK unchanged; no range check is made here.
            JVerificationInterface.preLogin(a, timeOutMs, new PreLoginListener() {
                @Override
                public void onResult(int code, String content, JSONObject data) {
                    // The whole data object's JSON text goes into the operator field; a null
                    // object becomes an empty string.
                    String operator = data == null ? "" : data.toString();
                    Log.d(TAG, "preLogin code=" + code + " content=" + content + " operator=" + operator);
                    sendToUnity("OnJVerifyPreLogin", makeJson(code, content, operator));
                }
            });
        } catch (Throwable t) {
            Log.e(TAG, "preLogin error", t);
            sendToUnity("OnJVerifyPreLogin", makeJson(-2, t.toString(), ""));
        }
    }

    // ────────────────────────────────────────────────────────────────
    // loginAuth
    // ────────────────────────────────────────────────────────────────
    public static void loginAuth() {
        Activity a = getActivity();
        if (a == null) {
            // loginAuth reports its failures with 6001 and 6002 rather than -1 and -2, so Unity
            // handlers must check for these codes separately.
            sendToUnity("OnJVerifyLoginAuth", makeJson(6001, "activity is null", ""));
            return;
        }

        // Runs asynchronously on the UI thread, so loginAuth returns at once and the result comes
        // only through OnJVerifyLoginAuth.
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fixed at false, so the dialog branch in getPortraitConfig is never reached
                    // from this path.
                    final boolean isDialog = false;
                    // The UI config is installed before loginAuth so that the page opened next
                    // uses it.
                    setUIConfig(isDialog);
                    JVerificationInterface.loginAuth(
                        isDialog,
                        a,
                        true,
                        new VerifyListener() {
                            @Override
                            public void onResult(int code, String content, String operator, JSONObject data) {
                                Log.d(TAG, "loginAuth code=" + code + " content=" + content + " operator=" + operator);
                                sendToUnity("OnJVerifyLoginAuth", makeJson(code, content, operator));
                            }
                        },
                        new AuthPageEventListener() {
                            @Override
                            public void onEvent(int cmd, String msg) {
                                // Auth page events are only logged and never forwarded to Unity.
                                Log.d(TAG, "authPage event cmd=" + cmd + " msg=" + msg);
                            }
                        }
                    );
                } catch (Throwable t) {
                    // Catches exceptions thrown inside the runnable; they are reported to Unity as
                    // 6002.
                    Log.e(TAG, "loginAuth error", t);
                    sendToUnity("OnJVerifyLoginAuth", makeJson(6002, t.toString(), ""));
                }
            }
        });
    }

    // ────────────────────────────────────────────────────────────────
    // clearPreLoginCache / dismiss
    // ────────────────────────────────────────────────────────────────
    public static void clearPreLoginCache() {
        try {
            // Failures are only logged, and Unity receives no message either way.
            JVerificationInterface.clearPreLoginCache();
        } catch (Throwable t) {
            Log.e(TAG, "clearPreLoginCache error", t);
        }
    }

    public static void dismissLoginAuth(boolean need) {
        try {
            // Passes a null callback, so no completion is reported.
            JVerificationInterface.dismissLoginAuthActivity(need, null);
        } catch (Throwable t) {
            Log.e(TAG, "dismissLoginAuth error", t);
        }
    }

    // ────────────────────────────────────────────────────────────────
    // UI 配置
    // ────────────────────────────────────────────────────────────────
    private static int dp2Pix(Context ctx, float dp) {
        try {
            final float scale = ctx.getResources().getDisplayMetrics().density;
            // Adds 0.5 before truncating so the result rounds to the nearest pixel. For example,
            // 14 dp at density 2.625 gives 36.75 + 0.5 = 37.25, which becomes 37. If reading the
            // density throws, the dp value is returned truncated.
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    private static void setUIConfig(boolean isDialog) {
        // Portrait and landscape are two separate objects built from the same settings, so both
        // orientations look alike.
        JVerifyUIConfig portrait = getPortraitConfig(isDialog);
        JVerifyUIConfig landscape = getPortraitConfig(isDialog); // 简单复用一份
        // A null pair is passed first, and only then the new configs are set.
        JVerificationInterface.setCustomUIWithConfig(null, null);
        JVerificationInterface.setCustomUIWithConfig(portrait, landscape);
    }

    private static JVerifyUIConfig getPortraitConfig(boolean isDialog) {
        Activity a = getActivity();
        // With no activity this returns null, and setUIConfig then passes null for both
        // orientations.
        if (a == null) return null;

        // Two agreement entries, each with a display name, a URL and an empty third argument.
        List<PrivacyBean> privacies = new ArrayList<>();
        privacies.add(new PrivacyBean("《用户协议》", "https://www.example.com/user", ""));
        privacies.add(new PrivacyBean("《隐私政策》", "https://www.example.com/privacy", ""));

        // Image settings take names as strings rather than resource ids, so a renamed image is not
        // caught at compile time.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
            .setAuthBGImgPath("jv_bg")
            .setNavColor(0xFFE28C57)
            .setNavText("统一认证")
            .setNavTextColor(Color.WHITE)
            .setNavReturnImgPath("jv_back")
            .setLogoHidden(false)
            .setLogoImgPath("jv_logo")
            .setLogoWidth(60)
            .setLogoHeight(60)
            .setLogoOffsetY(50)
            .setNumberColor(0xFF333333)
            .setNumberSize(18)
            .setNumFieldOffsetY(190)
            .setSloganTextColor(0xFF999999)
            .setSloganOffsetY(220)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnImgPath("jv_btn_bg")
            .setLogBtnWidth(260)
            .setLogBtnHeight(44)
            .setLogBtnOffsetY(254)
            .setPrivacyNameAndUrlBeanList(privacies)
            .setPrivacyWithBookTitleMark(false)
            .setPrivacyUnderlineText(false)
            .setPrivacyText("登录即同意", "并授权使用本机号码登录")
            .setPrivacyTextSize(10)
            .setAppPrivacyColor(0xFF666666, 0xFF3B8CFF)
            .setUncheckedImgPath("jv_uncheck")
            .setCheckedImgPath("jv_checked")
            .setPrivacyCheckboxSize(14)
            .setPrivacyState(true)
            .setPrivacyOffsetY(30)
            .setPrivacyCheckboxInCenter(true)
            .setPrivacyMarginL(20)
            .setPrivacyMarginR(20)
            .setPrivacyMarginB(30)
            .setNavTransparent(false)
            .setStatusBarTransparent(true)
            .setStatusBarDarkMode(false)
            .setNavBarDarkMode(false);

        if (isDialog) {
            // Dialog sizing is applied only when isDialog is true; the sole caller in this class
            // always passes false.
            builder.setDialogTheme(300, 390, 0, 0, false);
        }

        // A fresh config is built on every call, since nothing is cached between logins.
        return builder.build();
    }
}
