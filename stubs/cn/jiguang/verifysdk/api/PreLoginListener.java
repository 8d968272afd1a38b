// Stand-in for the JVerification SDK's PreLoginListener. Not shipped in the jar.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject data);
}
