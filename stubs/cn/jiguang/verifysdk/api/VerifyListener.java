// Stand-in for the JVerification SDK's VerifyListener. Not shipped in the jar.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject data);
}
