// Stand-in for the Unity engine's UnityPlayer, the host that loads the bridge: it holds the
// activity Unity runs and logs each message Unity would receive. Not shipped in the jar.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    /**
     * Only logs the message, unlike Unity, which calls the method on the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
